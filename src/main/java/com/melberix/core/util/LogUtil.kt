/*
 * Logs a message at error level under the given tag, writing the text null when the message is
 * null.
 */
package com.melberix.core.util

import android.util.Log

fun loge(msg: String?, tag: String) {
    Log.e(tag, msg ?: "null")
}

@JvmName("logeSelf")
fun String?.loge(tag: String) = loge(this, tag)
