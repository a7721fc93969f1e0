/*
 * Holds the SDK's global state as a singleton and drives the embedded editor web view. A host
 * calls init first, chains setters for environment, web view, tool data and listeners, then calls
 * loadUrl, which builds the entry URL from the stored tool and user data. Editor commands are
 * forwarded to the web view's JS API. Load and session callbacks arrive through the listener
 * interface, go on to the host's listener and are reported with a summary of the current user,
 * tool data and URL.
 */
package com.melberix.toolssdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.melberix.toolssdk.http.ReportManager
import com.melberix.toolssdk.image_selector.ISNav
import com.melberix.toolssdk.jsapi.ApplicationJsApi
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.SaveResult
import com.melberix.toolssdk.model.dsbridge.ToolsData
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.model.dsbridge.ToolsEvent
import com.melberix.toolssdk.model.dsbridge.UserData
import com.melberix.toolssdk.permissionx.PermissionManager
import com.melberix.toolssdk.permissionx.PermissionRequestListener

import java.lang.ref.WeakReference

object CMToolsManager: CMToolSessionListener{
    var isDebug: Boolean = false
        private set

    /**
     * Held weakly so the singleton does not keep the host Context alive; destroy clears and nulls
     * it.
     */
    var contextReference: WeakReference<Context>? = null
        private set

    /**
     * Created on the main looper in init; destroy drops every pending callback and message on it
     * before nulling it.
     */
    var handler: Handler? = null
        private set

    private var toolsWebView: ToolsWebView? = null

    /**
     * Defaults to TEST and is read only by getEnvUrl, and only when the melberix.editor.url system
     * property is absent.
     */
    private var envMode = CMTEnvMode.TEST

    private var toolsData: ToolsData? = null

    var userData: UserData? = null
        private set

    private var cmToolSessionListener: CMToolSessionListener? = null

    /**
     * Set by loadUrl even when no web view is attached, and included in every report.
     */
    var lastLoadUrl:String? =null
        private set

    private var reportManager: ReportManager? = null

    var REQUEST_ALBUM_CODE = 1001
        private set

    /**
     * reportManager stays null until this runs, and the callbacks use ?. on it, so nothing is
     * reported before init. Also registers a Glide-backed image loader with ISNav and returns this
     * for chaining.
     */
    fun init(context: Context): CMToolsManager {
        contextReference = WeakReference(context)
        reportManager = ReportManager(context)
        ISNav.getInstance().init { ctx, path, view -> Glide.with(ctx).load(path).into(view) }
        handler = Handler(Looper.getMainLooper())
        return this
    }

    /**
     * Leaves envMode, toolsData and userData in place, so a later init and loadUrl reuse them
     * unless they are set again.
     */
    fun destroy() {
        toolsWebView?.destroy()
        contextReference?.clear()
        contextReference = null
        handler?.removeCallbacksAndMessages(null)
        reportManager?.destroy()
        PermissionManager.destroy()

        handler = null
        toolsWebView = null
        cmToolSessionListener = null
        lastLoadUrl = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PermissionManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 设置自定义WebView
         *
         * @param toolsWebView toolsWebView
     */
    fun setToolsWebView(toolsWebView: ToolsWebView?): CMToolsManager {
        this.toolsWebView = toolsWebView
        return this
    }


    fun envMode(envMode: CMTEnvMode): CMToolsManager {
        this.envMode = envMode
        return this
    }

    /**
     * 设置进入灵感编辑器和播放器的用户token
     *
     * @param appId     如果不为空，那么签名必传
     * @param signature appId不为空的时候必传,作为应用凭证
     */
    fun setToolsData(toolType: String, token: String?, appId: String?, signature: String?): CMToolsManager {
        // Rejects an appId without a signature with a RuntimeException before any state changes; a
        // signature without an appId is accepted.
        if (!TextUtils.isEmpty(appId) && TextUtils.isEmpty(signature)) {
            throw RuntimeException("appId存在时，signature不能为空")
        }
        // Keeps an existing userId and userName and only swaps the token; a fresh UserData starts
        // with userId -1 and an empty name.
        if (userData == null) {
            userData = UserData(token, -1, "")
        } else {
            userData!!.token = token
        }
        toolsData = ToolsData(toolType, appId, signature)
        return this
    }


    fun setSessionListener(cmToolSessionListener: CMToolSessionListener?): CMToolsManager{
        this.cmToolSessionListener = cmToolSessionListener
        return this
    }

    fun setPermissionRequestListener(permissionRequestListener: PermissionRequestListener): CMToolsManager{
        PermissionManager.setPermissionRequestListener(permissionRequestListener)
        return this
    }

    /**
     * 拼接url并在webView中加载
     *
     * @param workId workId
     * @param fileUrl fileUrl
     */
    fun loadUrl(workId: String? = null, fileUrl: String? = null) {
        // If setToolsData was never called, toolType, appId and signature are null, so spliceUrl
        // falls back to toolType EXAMPLE.
        val toolType = toolsData?.toolType
        val token = userData?.token
        val appId = toolsData?.appId
        val signature = toolsData?.signature
        val splicedUrl: String = spliceUrl(toolType, token, appId, signature, workId, fileUrl)

        lastLoadUrl = splicedUrl
        // With no web view nothing loads, but lastLoadUrl is still updated above.
        toolsWebView?.loadUrl(splicedUrl)
    }

    fun spliceUrl(toolType: String?, token: String?, appId: String?, signature: String?, workId: String?, fileUrl: String?): String {
        val builder = Uri.Builder().appendQueryParameter("toolType",toolType?:"EXAMPLE")
        // Empty and null values are both skipped, so the parameter is left out rather than sent
        // blank.
        if (!token.isNullOrEmpty()) {
            builder.appendQueryParameter("token", token)
        }
        if (!appId.isNullOrEmpty()) {
            builder.appendQueryParameter("appId", appId)
        }
        if (!signature.isNullOrEmpty()) {
            builder.appendQueryParameter("signature", signature)
        }
        if (!workId.isNullOrEmpty()) {
            builder.appendQueryParameter("workId", workId)
        }
        if (!fileUrl.isNullOrEmpty()) {
            builder.appendQueryParameter("fileUrl", fileUrl)
        }
        return this.getEnvUrl() + builder.build()
    }

    private fun getEnvUrl(): String {
        // A JVM system property named melberix.editor.url overrides envMode entirely.
        return System.getProperty("melberix.editor.url") ?: when (envMode) {
            CMTEnvMode.DEV -> "https://dev-entry.example"
            CMTEnvMode.TEST -> "https://test-entry.example"
            CMTEnvMode.STAGING -> "https://staging-entry.example"
            CMTEnvMode.RELEASE -> "https://entry.example"
        }
    }

    /**
     * If no web view or JS API is attached, the call is dropped and neither success nor fail runs;
     * the same holds for the other forwarding methods below.
     */
    fun saveWork(workName: String, success: (SaveResult?) -> Unit, fail: (statusCode: Int, description: String?) -> Unit){
        toolsWebView?.applicationJsApi?.let {
            it.saveWork(workName, success, fail)
        }
    }

    /**
     * 更新用户信息
     *
     * @param token       token
     * @param userId      userId
     * @param userName    userName
     * @param success     成功
     * @param fail 失败
     */
    fun setUserData(token: String?, userId: Long, userName: String?, success: () -> Unit, fail: (Int, String?) -> Unit) {
        // userData is replaced before the web view check, so the new token reaches the next
        // loadUrl even when no editor is attached.
        userData = UserData(token, userId, userName)
        toolsWebView?.applicationJsApi?.let {
            it.setUserData(userData, success, fail)
        }
    }

    /**
     * 控制编辑器右上解发布按钮
     *
     * @param isShow      isShow
     * @param success     成功
     * @param fail  失败
     */
    fun visibleUploadButton(isShow: Boolean, success: () -> Unit, fail: (Int, String?) -> Unit){
        toolsWebView?.applicationJsApi?.let {
            it.visibleUploadButton(isShow,success,fail)
        }
    }

    /**
     * 控制编辑器右上解保存按钮
     *
     * @param isShow 是否可见
     * @param isCopyWork 是否灰度
     * @param success     成功
     * @param fail 失败
     */
    fun visibleSaveButton(isShow: Boolean, isCopyWork: Boolean, success: () -> Unit, fail: (Int, String?) -> Unit){
        toolsWebView?.applicationJsApi?.let {
            it.visibleSaveButton(isShow,isCopyWork,success,fail)
        }
    }

    /**
     * 设置素材配置
     *
     * @param scene 背景素材
     * @param actor 角色/道具素材
     * @param success     成功
     * @param fail 失败
     */
    fun setMaterialConfigs(scene: String, actor: String, success: () -> Unit, fail: (Int, String?) -> Unit) {
        toolsWebView?.applicationJsApi?.let {
            it.setMaterialConfigs(scene,actor,success,fail)
        }
    }

    /**
     * Each callback first notifies the host listener, if any, then sends a report; with no
     * listener, or before init, each step is skipped silently.
     */
    override fun toolLoadDidStart() {
        cmToolSessionListener?.toolLoadDidStart()
        reportManager?.sendCollectionReport("webView开始加载",getCommonReportData())
    }

    override fun toolLoadDidFinish() {
        cmToolSessionListener?.toolLoadDidFinish()
        reportManager?.sendCollectionReport("作品加载完成",getCommonReportData())
    }

    override fun toolLoadDidFail(toolsError: IResult<ToolsError>, e: Exception?) {
        cmToolSessionListener?.toolLoadDidFail(toolsError,e)
        // Failures go to the error report together with the exception, not to the collection
        // report.
        reportManager?.sendErrorReport("$toolsError, ${getCommonReportData()}",e)
    }

    override fun toolSessionEvent(event: ToolsEvent) {
        cmToolSessionListener?.toolSessionEvent(event)
        reportManager?.sendCollectionReport("event事件通知","$event, ${getCommonReportData()}")
    }

    /**
     * Relies on the toString of UserData and ToolsData; before setToolsData both print as null.
     */
    private fun getCommonReportData(): String {
        return "$userData, $toolsData, url: $lastLoadUrl"
    }
}
