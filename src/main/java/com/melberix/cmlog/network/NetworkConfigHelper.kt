/*
 * Adds two interceptors to an OkHttp client builder: first one that redirects requests whose
 * request_type header is "remote" to a debug or release host, then OkhttpLogInterceptor for
 * logging. Builders are remembered by hash code, so binding the same builder again does not stack
 * a second pair of interceptors.
 */
package com.melberix.cmlog.network

import com.melberix.cmlog.config.CMLogConstant
import com.melberix.cmlog.helper.CMLogConfigHelper
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object NetworkConfigHelper {
    /**
     * Stores hash codes of builders already configured; a different builder with an equal hash
     * code would also be skipped.
     */
    private var builderSet: MutableSet<Int>? = HashSet()

    /**
     * 添加自定义拦截器
     */
    private fun addCustomInterceptor(httpClient: OkHttpClient.Builder?) {
        if (null == httpClient) {
            return
        }
        // A builder bound a second time returns here, keeping one pair of interceptors per
        // builder.
        if (builderSet?.contains(httpClient.hashCode()) == true) {
            return
        }
        httpClient.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val builder = request.newBuilder()
                val list = request.headers("request_type")
                // Only the first request_type value is checked.
                if (!list.isNullOrEmpty() && "remote" == list[0]) { // 替换请求url
                    val url = request.url()
                    val replaceHost = if (CMLogConfigHelper.isDebug) {
                        CMLogConstant.DEV_REMOTE_HOST
                    } else {
                        CMLogConstant.RELEASR_REMOTE_HOST
                    }
                    val currUrl = try {
                        HttpUrl.parse(url.toString().replace(url.scheme() + "://" + url.host(), replaceHost))
                    } catch (throwable: Throwable) {
                        // OkHttp returns null when parsing fails, so the check below keeps the
                        // original URL in that case.
                        HttpUrl.parse("")
                    }
                    if (null != currUrl) {
                        builder.url(currUrl)
                    }
                }
                return chain.proceed(builder.build())
            }
        })
        // Added after the rewrite interceptor, so logging sees the rewritten URL.
        httpClient.addInterceptor(OkhttpLogInterceptor())
        builderSet?.add(httpClient.hashCode())
    }

    /**
     * 注入http拦截器
     */
    fun bindHttpLogInterceptor(httpClient: OkHttpClient.Builder?) {
        addCustomInterceptor(httpClient)
    }
}
