/*
 * Adds the stored account token as the Authorization header on each outgoing request.
 */
package cn.melberix.android.course.common.net

import android.text.TextUtils
import cn.melberix.android.account.MelbeRixAccount
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器
 */
class ParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The token is sent as it is, with no scheme prefix, and a null or empty token leaves the
        // request unchanged.
        if (!TextUtils.isEmpty(MelbeRixAccount.getAccountToken())) {
            builder.addHeader("Authorization", MelbeRixAccount.getAccountToken() ?: "")
        }
        return chain.proceed(builder.build())
    }
}
