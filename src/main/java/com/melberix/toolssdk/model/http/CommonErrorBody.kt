/*
 * Holds one error's details in a CommonErrorMsg, tagged with a random UUID and a creation
 * timestamp.
 */
package com.melberix.toolssdk.model.http

import java.io.Serializable
import java.util.UUID

class CommonErrorBody(name: String?, message: String?, stack: String?) : Serializable {
    private var d: CommonErrorMsg
    private var i: String
    private var e = "nemo_error"
    private var t: String

    init {
        d = CommonErrorMsg(name, message, stack)
        i = UUID.randomUUID().toString()
        // Integer division drops the milliseconds, so this is epoch seconds stored as a string.
        t = "" + System.currentTimeMillis() / 1000
    }
}
