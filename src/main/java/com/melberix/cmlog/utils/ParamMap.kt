/*
 * Wraps an insertion-ordered LinkedHashMap of string pairs behind a private constructor.
 */
package com.melberix.cmlog.utils

import java.util.LinkedHashMap

class ParamMap private constructor() {
    private var map: MutableMap<String, String>? = LinkedHashMap()

    companion object
}
