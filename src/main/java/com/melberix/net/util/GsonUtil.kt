/*
 * Holds one shared Gson instance, created lazily on first access.
 */
package com.melberix.net.util

import com.google.gson.Gson

object GsonUtil {

    val gson by lazy { Gson() }

}
