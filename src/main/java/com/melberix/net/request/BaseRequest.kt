/*
 * Runs suspend Retrofit requests and turns each response into either its body or a thrown
 * ApiException. call hands a 2xx body to onSuccess and returns it. For other codes it parses the
 * error body, posts a login-failure event for a 401 or either of two listed codes, then throws.
 * cacheNetCall reads the cache first, then runs call, and lets useCache choose between the cached
 * and network results.
 */
package com.melberix.net.request

import com.melberix.net.api.ApiException
import com.melberix.net.network.ERROR
import com.melberix.net.response.getErrorCodeAndMsg
import com.jeremyliao.liveeventbus.LiveEventBus
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseRequest {
    suspend fun <T> call(request: suspend () -> Response<T>, onSuccess: ((T) -> Unit)? = null): T {
        val response = request()
        if (response.code() in 200..299) {
            response.body()?.let {
                onSuccess?.invoke(it)
            }
            // A 2xx response with a null body, such as a 204, skips onSuccess and throws
            // ERROR.UNKNOWN.
            return response.body() ?: throw ApiException(ERROR.UNKNOWN)
        } else {
            val errorCodeAndMsg = getErrorCodeAndMsg(response.code(), response.errorBody())
            // Any non-2xx response carrying a listed body code counts too, so a 400 with code
            // "40100005" also posts the event.
            when (response.code() == 401 || when (errorCodeAndMsg.code) {
                "User-Not-Authentication@User-Authorization" -> true
                "40100005" -> true
                else -> false
            }) {
                true -> {
                    // 登陆信息过期
                    LiveEventBus.get("LOGIN_STATUS_FAILED", String::class.java).post("")
                }
                false -> {}
            }
            throw ApiException(errorCodeAndMsg.code, errorCodeAndMsg.message ?: "")
        }
    }

    suspend fun <T> cacheNetCall(request: suspend () -> Response<T>, getCache: (() -> T?)? = null, onSuccess: ((T) -> Unit)? = null, useCache: (T, Exception?) -> Boolean = { _, ex -> ex != null }): T? {
        var hasError: Exception? = null
        // The cache is read before the request, so any cache update made inside onSuccess is not
        // seen here.
        val cache = getCache?.invoke()
        val netResponse = try {
            call(request, onSuccess)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of falling back to the
            // cache.
            if (e is CancellationException) throw e
            e.printStackTrace()
            hasError = e
            null
        }
        return when {
            // With the default useCache, the cache is returned only when the request failed. If
            // the request failed and there is no cache, null is returned.
            cache != null && useCache(cache, hasError) -> cache
            else -> netResponse
        }
    }
}
