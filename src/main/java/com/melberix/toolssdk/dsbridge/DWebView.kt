package com.melberix.toolssdk.dsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * A WebView speaking the DSBridge protocol with the page's dsbridge script.
 *
 * Page to native: the page calls `_dsbridge.call("namespace.method", '{"data": arg, "_dscbstub": cb}')`.
 * The method of the object added under that namespace is found by its form: (Any, CompletionHandler)
 * is asynchronous and answers through `window[cb]`, (Any) is synchronous and answers at once with
 * `{"code": 0, "data": ret}`. Only methods marked @JavascriptInterface are reachable.
 *
 * Native to page: callHandler runs `window._handleMessageFromNative({method, callbackId, data})`; the
 * page answers through `_dsb.returnValue({id, data, complete})`. Calls made before the page has
 * announced itself (`_dsb.dsinit`) wait and go out then.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class DWebView(context: Context) : WebView(context) {
    private val javaScriptNamespaceInterfaces = HashMap<String, Any>()
    private val handlerMap = HashMap<Int, OnReturnValue>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callInfoList: MutableList<String>? = ArrayList()
    private var callID = 0

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        super.addJavascriptInterface(object {
            @JavascriptInterface
            fun call(methodName: String, argStr: String?): String = this@DWebView.call(methodName, argStr)
        }, "_dsbridge")
        addJavascriptObject(object {
            @JavascriptInterface
            fun dsinit(args: Any?) {
                runOnMainThread {
                    callInfoList?.forEach { dispatchJavascriptCall(it) }
                    callInfoList = null
                }
            }

            @JavascriptInterface
            fun returnValue(obj: Any?) {
                val json = obj as JSONObject
                val id = json.getInt("id")
                val complete = json.optBoolean("complete", true)
                val handler = synchronized(handlerMap) {
                    if (complete) handlerMap.remove(id) else handlerMap[id]
                } ?: return
                val value = json.optJSONObject("data") ?: JSONObject()
                runOnMainThread { handler.onValue(value) }
            }
        }, "_dsb")
    }

    fun addJavascriptObject(obj: Any, namespace: String) {
        javaScriptNamespaceInterfaces[namespace] = obj
    }

    fun callHandler(method: String?, args: Array<out Any?>, handler: OnReturnValue?) {
        val info = synchronized(handlerMap) {
            val id = ++callID
            if (handler != null) handlerMap[id] = handler
            JSONObject().put("method", method).put("callbackId", id)
                .put("data", JSONArray(args.toList()).toString()).toString()
        }
        runOnMainThread {
            val waiting = callInfoList
            if (waiting != null) waiting.add(info) else dispatchJavascriptCall(info)
        }
    }

    override fun loadUrl(url: String) {
        runOnMainThread {
            // A new page has its own bridge script: calls wait again until it announces itself.
            if (!url.startsWith("javascript:")) callInfoList = ArrayList()
            super.loadUrl(url)
        }
    }

    private fun dispatchJavascriptCall(info: String) {
        evaluateJavascript("window._handleMessageFromNative($info)", null)
    }

    private fun call(methodName: String, argStr: String?): String {
        val ret = JSONObject().put("code", -1)
        val namespace = methodName.substringBeforeLast('.', "")
        val jsb = javaScriptNamespaceInterfaces[namespace] ?: return ret.toString()
        val name = methodName.substringAfterLast('.')
        val args = if (argStr.isNullOrEmpty()) JSONObject() else JSONObject(argStr)
        val arg = args.opt("data")
        val callback = args.optString("_dscbstub", "")
        val asyncMethod = jsb.javaClass.methods.firstOrNull {
            it.name == name && it.parameterTypes.contentEquals(arrayOf(Any::class.java, CompletionHandler::class.java))
        }
        val method = asyncMethod ?: jsb.javaClass.methods.firstOrNull {
            it.name == name && it.parameterTypes.contentEquals(arrayOf<Class<*>>(Any::class.java))
        }
        if (method == null || method.getAnnotation(JavascriptInterface::class.java) == null) {
            return ret.toString()
        }
        method.isAccessible = true
        try {
            if (asyncMethod != null) {
                method.invoke(jsb, arg, object : CompletionHandler<Any?> {
                    override fun complete(retValue: Any?) {
                        if (callback.isEmpty()) return
                        val reply = JSONObject().put("code", 0).put("data", retValue)
                        runOnMainThread {
                            evaluateJavascript("$callback($reply.data);delete window.$callback;", null)
                        }
                    }
                })
                ret.put("code", 0)
            } else {
                ret.put("code", 0).put("data", method.invoke(jsb, arg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret.toString()
    }

    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    companion object {
        fun setWebContentsDebuggingEnabled(enabled: Boolean) {
            WebView.setWebContentsDebuggingEnabled(enabled)
        }
    }
}
