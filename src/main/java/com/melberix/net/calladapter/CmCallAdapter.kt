/*
 * Adapts a Retrofit call by executing it synchronously on the caller's thread. A 2xx response with
 * a body becomes a BaseResult. Any other response throws an ApiException built from the parsed
 * error body.
 */
package com.melberix.net.calladapter

import com.melberix.net.api.ApiException
import com.melberix.net.api.BaseResult
import com.melberix.net.response.getErrorCodeAndMsg
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class CmCallAdapter<R>(private val type: Type): CallAdapter<R, BaseResult<R>> {
    override fun responseType(): Type {
        return type
    }

    override fun adapt(call: Call<R>): BaseResult<R> {
        val res = call.execute()
        // A 2xx response with a null body, such as a 204, also takes the error branch.
        return if (res.code() in 200..299 && res.body() != null){
            // The status code is passed as a string, so 200 gives "200", followed by an empty
            // string and the body.
            BaseResult(res.code().toString(),"",res.body()!!)
        }else{
            val errorCodeAndMsg = getErrorCodeAndMsg(res.code(), res.errorBody())
            throw ApiException(errorCodeAndMsg.code, errorCodeAndMsg.message ?: "")
        }
    }
}
