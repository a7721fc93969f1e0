/*
 * Hosts a DWebView that loads an SDK tool page, exposes native JS APIs to it, and reports load
 * start, finish and failure to CMToolsManager. The page counts as loaded only after its script
 * sends a CONFIG_SDK event through the syncInternal API within 60 seconds of onPageFinished.
 * Errors matter only when their URL equals CMToolsManager.lastLoadUrl. Requests for files under
 * the app cache's CMTools folder are answered from disk. callHandlerWithTimeOut runs native-to-JS
 * calls with the same timeout, and destroy tears everything down.
 */
package com.melberix.toolssdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.melberix.toolssdk.dsbridge.DWebView
import com.melberix.toolssdk.jsapi.ApplicationJsApi
import com.melberix.toolssdk.jsapi.EventJsApi
import com.melberix.toolssdk.jsapi.FileJsApi
import com.melberix.toolssdk.jsapi.RecordJsApi
import com.melberix.toolssdk.jsapi.SyncInternalJsApi
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.utils.MimeTypeMapUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class ToolsWebView : FrameLayout {
    /**
     * Property initializers run after the FrameLayout constructor, so context is already set here;
     * they also run in declaration order before the init block, which is why the JS API objects
     * below exist when init registers them.
     */
    val dWebView = DWebView(context)
    private val gson = Gson()
    /**
     * 60 * 1000 = 60000 ms, used both as the CONFIG_SDK deadline and as the limit for each
     * callHandlerWithTimeOut call.
     */
    private val jsCallTimeoutMillis = 60 * 1000L
    /**
     * Posted from onPageFinished and removed when CONFIG_SDK arrives or on destroy, so it fires
     * only if the page never reports its configuration.
     */
    private val configSdkTimeoutRunnable = Runnable {
        CMToolsManager.toolLoadDidFail(IResult(7055, ToolsError(CMTStatus.getDescription(7055))))
    }

    val applicationJsApi = ApplicationJsApi(this)
    private val recordJsApi = RecordJsApi(this)

    /**
     * Both constructors pass straight to FrameLayout, and the init block runs for either one.
     */
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)

    init {
        dWebView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val webSettings = dWebView.settings
        // Keeps the platform default user agent and appends the SDK marker to it.
        webSettings.userAgentString = WebSettings.getDefaultUserAgent(context) + " MelberixTools/Tools Android SDK v1.0.0"

        // Each object is registered under the name passed as the second argument.
        dWebView.addJavascriptObject(applicationJsApi, "application")
        dWebView.addJavascriptObject(FileJsApi(this), "files")
        dWebView.addJavascriptObject(recordJsApi, "recorder")
        dWebView.addJavascriptObject(EventJsApi { event ->
            CMToolsManager.toolSessionEvent(event)
        }, "events")
        // Only events named CONFIG_SDK are acted on; any other event name is ignored here. The
        // timeout is removed first so it cannot report a failure after a result has arrived. A
        // missing status or message falls back to 7001 and its CMTStatus description.
        dWebView.addJavascriptObject(SyncInternalJsApi(this) { jsApi, event ->
            if (event.name == "CONFIG_SDK") {
                this.removeCallbacks(configSdkTimeoutRunnable)
                if (event.value?.isSuccess == true) {
                    CMToolsManager.toolLoadDidFinish()
                    jsApi.startHeartBeat()
                } else {
                    CMToolsManager.toolLoadDidFail(IResult(event.value?.status
                            ?: 7001, ToolsError(event.value?.message
                                    ?: CMTStatus.getDescription(7001))))
                }
            }
        }, "syncInternal")

        // This setting is static on WebView, so in debug builds it turns on remote debugging for
        // every WebView in the process.
        if (CMToolsManager.isDebug) {
            DWebView.setWebContentsDebuggingEnabled(true)
        }

        dWebView.webViewClient = object : WebViewClient() {
            // Reset on each page start and set by checkReceivedUrlError, so a page that already
            // failed does not also start the CONFIG_SDK timer.
            private var loadFailed = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // If the SDK configuration is not reported in time, the loading fails; a load
                // already reported as failed is not timed again
                if (!loadFailed) this@ToolsWebView.postDelayed(configSdkTimeoutRunnable, jsCallTimeoutMillis)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val url = request?.url ?: return super.shouldInterceptRequest(view, request)
                if (url.path != null && url.path?.startsWith("https://codemaotools") == true || (url.path != null && url.path?.startsWith("file://") == true)) {
                    val index = url.path?.indexOf("https://codemaotools") ?: -1
                    val filePath = url.path?.substring(index + 1)
                    return interceptRequest(Uri.parse(filePath))
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Older string-based overload. It tests the raw URL, not only its path, for the
            // prefix.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                val uri = Uri.parse(url)
                if (url != null && url.startsWith("https://codemaotools") || (uri.path != null && uri.path?.startsWith("file://") == true)) {
                    val index = uri.path?.indexOf("https://codemaotools") ?: -1
                    val filePath = uri.path?.substring(index + 1)
                    return interceptRequest(Uri.parse(filePath))
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadFailed = false
                // onPageStarted tells CMToolsManager that a load has begun, after the failure flag
                // is cleared.
                CMToolsManager.toolLoadDidStart()
            }

            // The HTTP, SSL and legacy error callbacks below all pass the failing URL to
            // checkReceivedUrlError.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                checkReceivedUrlError(request?.url?.toString())
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                checkReceivedUrlError(error?.url)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                checkReceivedUrlError(request?.url?.toString())
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                checkReceivedUrlError(failingUrl)
            }

            // Errors for subresources are ignored. For example, a broken image URL differs from
            // lastLoadUrl and leaves the load alive, while an error on the main page URL marks it
            // failed and reports 7001.
            private fun checkReceivedUrlError(url: String?) {
                if (url == null) return
                if (url == CMToolsManager.lastLoadUrl) {
                    loadFailed = true
                    CMToolsManager.toolLoadDidFail(IResult(7001, ToolsError(CMTStatus.getDescription(7001))))
                }
            }

            fun interceptRequest(uri: Uri?): WebResourceResponse? {
                try {
                    // Any path containing ".js" is served as text/javascript. Any other path gets
                    // its MIME type from its extension, and an empty result means the file is not
                    // served.
                    val isJS = uri?.path != null && uri.path?.contains(".js") == true
                    val mimeType = if (isJS) "text/javascript"
                    else MimeTypeMapUtils.getMimeTypeFromUrl(uri.toString())
                    val path = uri?.path ?: ""
                    // Only the SDK's own cache files (picked images, recordings) are served
                    val folder = File(context.cacheDir, "CMTools").canonicalPath + File.separator
                    if (!TextUtils.isEmpty(mimeType) && File(path).canonicalPath.startsWith(folder)) {
                        // These CORS headers let page scripts from any origin read the file.
                        val header: MutableMap<String, String> = mutableMapOf("Access-Control-Allow-Origin" to "*", "Access-Control-Allow-Headers" to "Content-Type")
                        return WebResourceResponse(mimeType, "", 200, "ok", header, FileInputStream(path))
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // Returning null lets the WebView load the request normally.
                return null
            }
        }

        this.addView(dWebView)
    }

    /**
     * Calls a JavaScript handler. A returned status up to 2000 counts as success and passes the
     * optional "body"; otherwise, or when no value returns within the timeout, [fail] is invoked.
     */
    fun callHandlerWithTimeOut(method: String?, jsObjects: Array<JSONObject>, success: (JSONObject?) -> Unit, fail: (Int, String) -> Unit) {
        // Shared by the timeout runnable and the reply callback, so a reply that comes after the
        // timeout is dropped instead of reporting twice.
        var timedOut = false
        val timeoutRunnable = Runnable {
            timedOut = true
            fail(7052, "call js method time out!!")
        }
        // The timer starts before the call is made, so it also covers a handler that never
        // answers.
        this.postDelayed(timeoutRunnable, jsCallTimeoutMillis)
        dWebView.callHandler(method, jsObjects) { value ->
            this.removeCallbacks(timeoutRunnable)
            // A value arriving after the timeout was already reported as a failure
            if (timedOut) return@callHandler
            try {
                // Example: {"status":1000,"body":{...}} calls success with the body.
                // {"status":3001,...} is parsed into IResult<ToolsError>, and fail gets its status
                // and message. A status or body of another type throws and is reported as 7054.
                if (value.has("status") && (value.get("status") as Int) <= 2000) {
                    if (value.has("body")) {
                        val body = value.get("body") as JSONObject
                        success(body)
                    } else {
                        success(null)
                    }
                } else {
                    val resultType = object : TypeToken<IResult<ToolsError>>() {}.type
                    val result = gson.fromJson<IResult<ToolsError>>(value.toString(), resultType)
                    fail(result.status, result.body?.message ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fail(7054, "js method: $method, OnReturnValue error ")
            }
        }
    }

    /**
     * Only forwards the URL; the error checks compare against CMToolsManager.lastLoadUrl, which
     * this method does not set.
     */
    fun loadUrl(url: String) {
        dWebView.loadUrl(url)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * The CONFIG_SDK timer is cancelled first so no failure is reported after teardown. The view
     * is detached and JavaScript turned off before destroy. Recording cache files are cleared
     * last. An exception skips the remaining steps and is only printed.
     */
    fun destroy() {
        try {
            this.removeCallbacks(configSdkTimeoutRunnable)
            (dWebView.parent as? ViewGroup)?.removeView(dWebView)
            dWebView.stopLoading()
            dWebView.settings.javaScriptEnabled = false
            dWebView.clearHistory()
            dWebView.clearView()
            dWebView.removeAllViews()
            dWebView.destroy()
            recordJsApi.clearCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
