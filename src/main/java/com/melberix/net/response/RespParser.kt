/*
 * Turns an HTTP error response into a CmaoHttpException with an error code and message. The body
 * text is read once and matched against marker substrings to pick one of three error layouts. That
 * text then goes to the matching private Gson parser, which returns null instead of throwing.
 */
package com.melberix.net.response

import android.text.TextUtils

import cn.melberix.android.http.model.CmaoHttpException
import cn.melberix.android.http.model.HttpErrorBodyV0
import cn.melberix.android.http.model.HttpErrorBodyV1
import cn.melberix.android.http.model.HttpErrorBodyV2

import com.melberix.net.util.GsonUtil

import okhttp3.ResponseBody

/**
 * 获取网络错误的原始信息：错误码，错误消息
 */
fun getErrorCodeAndMsg(code: Int, body: ResponseBody?): CmaoHttpException {
    // Defaults survive when the body is null or unparseable, e.g. status 404 yields code "404"
    // with an empty message.
    var errorCode = "$code"
    var errorMsg = ""
    try {
        val json = body?.string()
        json?.let {
            // Check order decides overlaps: text containing both "domain" and "catastrophe" is
            // read as v2, and text with neither falls to v0.
            if (json.contains("domain")) {
                // v2 版本json
                val body: HttpErrorBodyV2? = errorBodyV2FromJsonStr(json)
                if (null != body) {
                    errorCode = body.error_code
                    errorMsg = body.error_message
                    // Uses the first domain entry's message only when the top-level message is
                    // empty.
                    if (TextUtils.isEmpty(errorMsg) && (body.domain != null) && (body.domain.size > 0)) {
                        errorMsg = body.domain[0].message
                    }
                }
            } else if (json.contains("catastrophe")) {
                // v1 版本json
                val body: HttpErrorBodyV1? = errorBodyV1FromJsonStr(json)
                if (null != body) {
                    errorCode = body.error_code
                    if ((body.catastrophe != null) && (body.catastrophe != null) && (body.catastrophe.error != null)) {
                        errorMsg = body.catastrophe.error.description
                    }
                }
            } else {
                // v0 版本 json
                val body = errorBodyV0FromJsonStr(json)
                if (null != body) {
                    errorCode = body.code
                    errorMsg = body.msg
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return CmaoHttpException(errorCode, errorMsg)
}

private fun errorBodyV0FromJsonStr(json: String): HttpErrorBodyV0? {
    return try {
        GsonUtil.gson.fromJson(json, HttpErrorBodyV0::class.java)
    } catch (e: Exception) {
        null
    }
}

private fun errorBodyV1FromJsonStr(json: String): HttpErrorBodyV1? {
    return try {
        GsonUtil.gson.fromJson(json, HttpErrorBodyV1::class.java)
    } catch (e: Exception) {
        null
    }
}

private fun errorBodyV2FromJsonStr(json: String): HttpErrorBodyV2? {
    return try {
        GsonUtil.gson.fromJson(json, HttpErrorBodyV2::class.java)
    } catch (e: Exception) {
        null
    }
}
