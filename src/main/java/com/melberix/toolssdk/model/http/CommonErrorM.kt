/*
 * Serializable holder for an Int and a String given at construction.
 */
package com.melberix.toolssdk.model.http

import java.io.Serializable

class CommonErrorM(d: Int, p: String) : Serializable {
    private var d = 1
    private var p: String

    init {
        this.d = d
        this.p = p
    }
}
