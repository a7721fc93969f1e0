/*
 * Keeps a heartbeat with the page over dsBridge and forwards internal events from page script to
 * the owner. startHeartBeat arms a three-second failure timer and a two-second handshake; when
 * page script answers the handshake, startHeartBeat runs again and resets the timer, so the loop
 * continues while replies keep coming.
 */
package com.melberix.toolssdk.jsapi

import android.webkit.JavascriptInterface

import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.ToolsWebView
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.InternalEvent
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * 内部同步
 */
class SyncInternalJsApi(
    private var toolsWebView: ToolsWebView,
    private val internalEventCallback: (SyncInternalJsApi, event: InternalEvent) -> Unit
) {

    private val gson = Gson()

    // dsBridge 连接被断开
    private var heartBeatDeadCallback = Runnable {
        CMToolsManager.toolLoadDidFail(
            IResult(
                code = 7052,
                data = ToolsError("dsBridge断开链接")
            )
        )
    }

    private val heartBeatRunnable = Runnable {
        dispatchHandshake()
    }

    /**
     * 开启心跳
     * dsBridge建立连接后可以调用，传递给工具，让工具能知道dsBridge已经建立连接，可以与原生进行通信
     */
    fun startHeartBeat() {
        // 心跳超时三秒的话，dsBridge连接会被断开
        toolsWebView.removeCallbacks(heartBeatDeadCallback)
        toolsWebView.postDelayed(heartBeatDeadCallback, 3 * 1000L)
        toolsWebView.postDelayed(heartBeatRunnable, 2 * 1000L)
    }

    // 分发握手信号，让工具知道可以通信了
    private fun dispatchHandshake() {
        toolsWebView.dWebView.callHandler("syncInternal.dispatchHandshake", arrayOf()) {  // 先把心跳停掉，然后再进行心跳
            startHeartBeat()
        }
    }

    /**
     * 工具内部事件回调
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun on(msg: Any): JSONObject {
        // The callback runs on the calling thread before the 2000 reply with null data goes back
        // to page script.
        val event = gson.fromJson((msg as JSONObject).toString(), InternalEvent::class.java)
        // 回调
        internalEventCallback(this, event)
        // 返回成功
        val obj = IResult<String>(code = 2000, data = null)
        return JSONObject(gson.toJson(obj))
    }

}
