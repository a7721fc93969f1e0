/*
 * Receives events from page script through the JavaScript bridge. on casts its argument to
 * JSONObject, maps it to ToolsEvent with Gson, logs it and runs eventCallback synchronously. It
 * then returns a serialized IResult with code 2000.
 */
package com.melberix.toolssdk.jsapi

import android.util.Log
import android.webkit.JavascriptInterface
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.ToolsEvent
import com.google.gson.Gson
import org.json.JSONObject

class EventJsApi(private val eventCallback: (ToolsEvent) -> Unit) {

    @JavascriptInterface
    fun on(msg: Any): JSONObject {
        val gson = Gson()
        val toolsEvent =
            gson.fromJson((msg as JSONObject).toString(), ToolsEvent::class.java)
        Log.d("TAG", "on: $toolsEvent")
        eventCallback.invoke(toolsEvent)
        return JSONObject(gson.toJson(IResult(2000, null)))
    }
}
