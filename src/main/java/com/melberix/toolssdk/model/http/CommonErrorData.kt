/*
 * Holds a fixed CommonErrorM header and a list of error bodies that starts empty.
 */
package com.melberix.toolssdk.model.http

import java.io.Serializable

class CommonErrorData : Serializable {

    private var m: CommonErrorM
    val b: MutableList<CommonErrorBody>

    init {
        m = CommonErrorM(1, "toolsAndroid")
        b = mutableListOf()
    }
}
