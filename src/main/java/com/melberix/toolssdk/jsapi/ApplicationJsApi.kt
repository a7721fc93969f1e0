/*
 * Sends commands from native code into the web page through ToolsWebView.callHandlerWithTimeOut.
 * Each command has a fixed handler name and a single JSONObject argument. Typed inputs are
 * serialized with Gson and rebuilt as a JSONObject, while configuration calls build the object
 * directly from maps. visibleUploadButton and visibleSaveButton both funnel into
 * setConfigurations. Success callbacks either drop the reply or parse it, and fail is passed
 * through unchanged.
 */
package com.melberix.toolssdk.jsapi

import com.melberix.toolssdk.ToolsWebView
import com.melberix.toolssdk.model.dsbridge.SaveOption
import com.melberix.toolssdk.model.dsbridge.SaveResult
import com.melberix.toolssdk.model.dsbridge.UserData
import com.google.gson.Gson
import org.json.JSONObject

class ApplicationJsApi(private var toolsWebView: ToolsWebView) {

    private val gson = Gson()

    fun setUserData(data: UserData?, success: () -> Unit, fail: (code: Int, msg: String) -> Unit) {
        // A null data returns at once without calling success or fail, so the caller gets no
        // callback at all.
        data ?: return
        val json = gson.toJson(data)
        toolsWebView.callHandlerWithTimeOut(
            "application.setUserData",
            arrayOf(JSONObject(json)),
            { success() },
            fail
        )
    }

    fun saveWork(
        successMsg: String?,
        success: (result: SaveResult) -> Unit,
        fail: (code: Int, msg: String) -> Unit
    ) {
        // As with setUserData, a null message ends the call without invoking either callback.
        successMsg ?: return
        val option = SaveOption(successMsg)
        val json = gson.toJson(option)
        toolsWebView.callHandlerWithTimeOut(
            "application.saveWork",
            arrayOf(JSONObject(json)),
            { jo ->
                val result = gson.fromJson<SaveResult>(jo.toString(), SaveResult::class.java)
                success(result)
            },
            fail
        )
    }

    /**
     * 设置配置项
     *
     */
    fun setConfigurations(
        option: Map<String, Any>,
        success: () -> Unit,
        fail: (code: Int, msg: String) -> Unit
    ) {
        toolsWebView.callHandlerWithTimeOut(
            "application.setConfigurations",
            arrayOf(JSONObject(option)),
            { success() },
            fail
        )
    }

    /**
     * 显示/隐藏上传作品按钮
     *
     */
    fun visibleUploadButton(
        visible: Boolean,
        success: () -> Unit,
        fail: (code: Int, msg: String) -> Unit
    ) {
        // With visible = true the page receives {"uploadWork":true}.
        setConfigurations(mapOf("uploadWork" to visible), success, fail)
    }

    /**
     * 显示/隐藏保存按钮
     *
     */
    fun visibleSaveButton(
        visible: Boolean,
        showButton: Boolean,
        success: () -> Unit,
        fail: (code: Int, msg: String) -> Unit
    ) {
        // With visible = true and showButton = false the payload is {"save":{"showButton":false}}.
        // With visible = false it is {"save":false}, and showButton is ignored.
        if (visible) {
            setConfigurations(
                mapOf(
                    "save" to
                        JSONObject(mapOf("showButton" to showButton))
                ), success, fail
            )
        } else {
            setConfigurations(
                mapOf(
                    "save" to
                        visible
                ), success, fail
            )
        }
    }

    fun setMaterialConfigs(
        scene: String,
        actor: String,
        success: () -> Unit,
        fail: (code: Int, msg: String) -> Unit
    ) {
        // scene and actor are sent as two string fields of one object, for example
        // {"scene":"a","actor":"b"}.
        toolsWebView.callHandlerWithTimeOut(
                "application.setMaterialConfigs",
                arrayOf(
                        JSONObject(
                                mapOf(
                                        "scene" to scene,
                                        "actor" to actor
                                )
                        )
                ),
                { success() },
                fail
        )
    }

}
