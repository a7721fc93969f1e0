package com.melberix.cmlog

import com.melberix.cmlog.network.NetworkConfigHelper
import okhttp3.OkHttpClient

object CMLog {
    /**
     * Accepts a nullable builder and passes it straight to NetworkConfigHelper.
     */
    fun bindHttpLogInterceptor(builder: OkHttpClient.Builder?) {
        NetworkConfigHelper.bindHttpLogInterceptor(builder)
    }
}
