/*
 * Maps any throwable from a network call to an ApiException, choosing its code and message by the
 * exception's type. An ApiException passes through unchanged. HTTP errors take their code and
 * message from the error body. Parse, connection, SSL, timeout and unknown-host failures map to
 * fixed ERROR entries. Anything else keeps its own message under the unknown code.
 */
package com.melberix.net.network

import android.net.ParseException
import com.melberix.net.api.ApiException
import com.melberix.net.response.getErrorCodeAndMsg
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 *    异常统一处理
 */
object ExceptionHandle {
    fun handleException(e: Throwable): ApiException {
        // The first matching branch wins, so an existing ApiException is returned before any
        // wrapping could happen.
        return when (e) {
            is ApiException -> e
            is HttpException -> { //HTTP错误
                // The error body's code and message, in whichever of its three shapes it comes
                val body = getErrorCodeAndMsg(e.code(), e.response()?.errorBody())
                // The code from the error body is always kept. A null or empty body message falls
                // back to the HTTP_ERROR text.
                ApiException(body.code, body.message.takeUnless { it.isNullOrEmpty() } ?: ERROR.HTTP_ERROR.msg, e)
            }
            is JsonParseException, //解析错误
            is JSONException,
            is ParseException,
            is MalformedJsonException -> {
                ApiException(ERROR.PARSE_ERROR, e)
            }
            is ConnectException -> { //连接错误
                ApiException(ERROR.NETWORD_ERROR, e)
            }
            is SSLException -> { //证书错误
                ApiException(ERROR.SSL_ERROR, e)
            }
            is SocketTimeoutException -> { //连接超时
                ApiException(ERROR.TIMEOUT_ERROR, e)
            }
            is UnknownHostException -> { //主机地址未知
                ApiException(ERROR.TIMEOUT_ERROR, e)
            }
            else -> {
                // A non-empty message becomes the text, with the UNKNOWN code turned into a
                // string. A null or empty message uses the ERROR.UNKNOWN entry as it is.
                if (e.message?.isNotEmpty() == true) {
                    ApiException(ERROR.UNKNOWN.code.toString(), e.message!!, e)
                } else {
                    ApiException(ERROR.UNKNOWN, e)
                }

            }
        }
    }
}
