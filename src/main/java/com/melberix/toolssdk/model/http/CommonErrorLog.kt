/*
 * Wraps a CommonErrorData payload together with a type field that is always zero.
 */
package com.melberix.toolssdk.model.http

import java.io.Serializable

class CommonErrorLog(data: CommonErrorData) : Serializable {
    private var type = 0
    private var data: CommonErrorData

    init {
        this.data = data
    }
}
