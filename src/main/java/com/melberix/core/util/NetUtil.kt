/*
 * Answers whether the device's active network is connected, and answers false when there is no
 * active network at all.
 */
package com.melberix.core.util

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {

    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
