/*
 * Writes messages to Logcat at error level under the tag CMLog, each prefixed with the current
 * time, and only while CMLogConfigHelper.isDebug is true.
 */
package com.melberix.cmlog.utils

import android.util.Log

import com.melberix.cmlog.helper.CMLogConfigHelper

import java.text.SimpleDateFormat
import java.util.Date

class LogUtils {
    companion object {
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        fun log(msg: String) {
            if (CMLogConfigHelper.isDebug) {
                Log.e("CMLog", format.format(Date()) + "：" + msg)
            }
        }
    }
}
