/*
 * Holds one Gson with default settings, created with the object and returned by every get call.
 */
package com.melberix.cmlog.utils

import com.google.gson.Gson

object GsonGet {
    private val gson: Gson = Gson()

    fun get(): Gson {
        return gson
    }
}
