/*
 * Times each call and builds an HttpLogModel from the URL, parameters, masked headers and, when
 * needed, a peeked response body. Calls whose status falls outside 200–300, or that throw, are
 * reported through AliyunLogHelper. In debug the call is also printed to Logcat when network
 * printing is on, and stored through DBHelper unless tagged remote. Exceptions are logged with
 * code and elapsed time of -1 and then rethrown.
 */
package com.melberix.cmlog.network

import android.util.Log
import com.melberix.cmlog.data.HttpLogModel
import com.melberix.cmlog.db.DBHelper
import com.melberix.cmlog.helper.CMLogConfigHelper
import com.melberix.cmlog.helper.aliyun.AliyunLogHelper
import java.io.IOException
import java.net.URI
import java.nio.charset.Charset
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class OkhttpLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Elapsed time covers the whole downstream chain, including the network round trip.
        val startTime = System.currentTimeMillis()
        var response: Response? = null
        try {
            response = chain.proceed(request)
            val elapsedTime = (System.currentTimeMillis() - startTime)
            val url = request.url().toString()
            val currUrl = URI(url)
            // Bodyless requests log the URL query string (null when there is none); other requests
            // log the text from bodyToString.
            val param = if (null == request.body()) {
                currUrl.query
            } else {
                bodyToString(request.body())
            }
            //请求头
            val headerMap = HashMap<String, String?>()
            for (name in request.headers().names()) {
                // One value is kept per header name, with credential headers replaced by a fixed
                // mask.
                headerMap[name] = headerValueForLog(name, request.headers().get(name))
            }
            var responseValue = ""
            val stateCode = response.code()
            // Body text is read only for non-200 codes or in debug, from a peeked copy of at most
            // 102,400 bytes (1024 * 100) so the caller still receives the unread body; otherwise the
            // response is logged as an empty string.
            if (stateCode != 200 || CMLogConfigHelper.isDebug) {
                responseValue = response.peekBody(1024L * 100).source().readString(UTF8)
            }
            val logModel = HttpLogModel(stateCode, elapsedTime, currUrl.host, currUrl.path, request.method(), headerMap.toString(), param, responseValue, startTime)
            // 使用阿里云日志上报
            if (stateCode < 200 || stateCode > 300) {// 请求状态异常才上传
                AliyunLogHelper.addHttpExceptionLog(logModel)
            }
            if (CMLogConfigHelper.isDebug && CMLogConfigHelper.isPrintNetworkLog) { //测试
                val httpTagStr = StringBuilder(" \n")
                httpTagStr.append("================request start================")
                httpTagStr.append("\nmethod -> ").append(request.method())
                httpTagStr.append("\nstate_code -> ").append(response.code())
                httpTagStr.append("\nurl -> ").append(request.url())
                httpTagStr.append("\nelapsed_time -> ").append(elapsedTime).append(" ms")
                httpTagStr.append("\nheaders -> ").append(headerMap)
                httpTagStr.append("\nparams -> ").append(param)
                httpTagStr.append("\nresponse -> ").append(responseValue)
                httpTagStr.append("\n================request end================\n\n")
                Log.e("CMHttpLog", httpTagStr.toString())
            }
            // Requests tagged remote are never written to the local database; all others are
            // written only in debug.
            val list = request.headers("request_type")
            //远程请求不写入本地数据库
            if (!list.isNullOrEmpty() && "remote" == list[0]) {

            } else {
                if (CMLogConfigHelper.isDebug) {
                    DBHelper.addHttpLogData(logModel)
                }
            }
            return response
        } catch (e: Exception) {
            // Response is still null if proceed itself threw, so closing only applies when the
            // failure came after a response arrived.
            response?.close()
            val url = request.url().toString()
            val curUrl = URI(url)
            //请求头
            val headerMap = HashMap<String, String?>()
            for (name in request.headers().names()) {
                headerMap[name] = headerValueForLog(name, request.headers().get(name))
            }
            val param = if (null == request.body()) {
                curUrl.query
            } else {
                bodyToString(request.body())
            }
            // The exception message takes the response slot, and -1 marks both code and elapsed
            // time as unavailable.
            AliyunLogHelper.addHttpExceptionLog(HttpLogModel(-1, -1, curUrl.host, curUrl.path, request.method(), headerMap.toString(), param, e.message, startTime))
            // Rethrown so the OkHttp caller still receives the original failure.
            throw e
        }
    }

    companion object {
        private val UTF8 = Charset.forName("utf8")

        /**
         * Matched against the lowercased header name, so "Authorization" and "COOKIE" both match.
         */
        private val CREDENTIAL_HEADERS = setOf("authorization", "proxy-authorization", "cookie")

        private fun headerValueForLog(name: String, value: String?): String? {
            // The mask replaces credential values everywhere the header map goes: Logcat, database
            // and Aliyun records.
            return if (name.toLowerCase() in CREDENTIAL_HEADERS) "██" else value
        }

        private fun bodyToString(body: RequestBody?): String { //判断请求参数是否包含是文件上传,假如包含则不打印
            // Bodies over 102,400 bytes get a fixed message and are not read; an unknown length of
            // -1 passes this check, and that body is read.
            if (null != body && body.contentLength() > 1024 * 100) {
                return "您可能在上传文件，不输出请求参数"
            }
            if (null == body) {
                return "无request实体"
            }
            var bodyText: String
            try {
                val buffer = Buffer()
                body.writeTo(buffer)
                bodyText = buffer.readUtf8()
            } catch (e: IOException) {
                // If writing the body fails, fixed text stands in for the parameters.
                bodyText = "did not work"
            }
            return bodyText
        }
    }
}
