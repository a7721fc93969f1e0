package com.melberix.net.api

import com.melberix.net.network.ERROR

/**
 * A failed request as the caller sees it: the error code and the message to show or log.
 */
class ApiException(val errCode: String, val errMsg: String, cause: Throwable? = null) : Exception(errMsg, cause) {

    constructor(error: ERROR, cause: Throwable? = null) : this(error.code.toString(), error.msg, cause)
}
