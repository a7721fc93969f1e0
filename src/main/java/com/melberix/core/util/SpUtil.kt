/*
 * Reads and writes the default preferences through SPUtils. The runtime type of the value picks
 * the typed call, and any type other than Boolean, Int, Long or Float is written as its toString
 * text.
 */
package com.melberix.core.util

import com.blankj.utilcode.util.SPUtils

/**
 * Reads the app's default SharedPreferences; the type of default picks the getter.
 */
fun getSpValue(key: String, default: Any): Any {
    val sp = SPUtils.getInstance()
    // For example, a default of 0L reads with getLong. A Double default of 1.5 falls through to
    // getString and comes back as the text "1.5".
    return when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default.toString())
    }
}

fun putSpValue(key: String, value: Any) {
    val sp = SPUtils.getInstance()
    when (value) {
        is Boolean -> sp.put(key, value)
        is Int -> sp.put(key, value)
        is Long -> sp.put(key, value)
        is Float -> sp.put(key, value)
        else -> sp.put(key, value.toString())
    }
}
