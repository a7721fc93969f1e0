package com.melberix.cmlog

import android.app.Application
import com.melberix.cmlog.config.CMConfig
import com.melberix.cmlog.db.DBHelper
import com.melberix.cmlog.helper.CMLogConfigHelper
import com.melberix.cmlog.network.NetworkConfigHelper
import okhttp3.OkHttpClient

object CMLog {
    /**
     * Keeps the application and config for the helpers and opens the log database.
     */
    fun init(application: Application, config: CMConfig) {
        CMLogConfigHelper.init(application, config)
        DBHelper.init(application)
    }

    /**
     * Accepts a nullable builder and passes it straight to NetworkConfigHelper.
     */
    fun bindHttpLogInterceptor(builder: OkHttpClient.Builder?) {
        NetworkConfigHelper.bindHttpLogInterceptor(builder)
    }
}
