package com.melberix.toolssdk.model.dsbridge

import com.google.gson.annotations.SerializedName

/**
 * The reply the page and the SDK exchange: {"status": code, "body": data}. 2000 is success.
 */
data class IResult<T>(@SerializedName("status") val code: Int, @SerializedName("body") val data: T? = null) {
    val status get() = code
    val body get() = data
}
