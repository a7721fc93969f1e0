/*
 * Records audio for page script into timestamped AAC files in the app cache and reports each
 * file's URL and duration as JSON. startRecord and getPermission request the record-audio grant on
 * Android M and later through CMToolsManager.handler. startRecordInternal then hands the path to
 * RecordHelper and schedules endRecordRunnable as a timeout. That runnable stops recording and
 * answers the startRecord handler; stopRecord runs it early and cancels the timer, so the start
 * result arrives before the stop result.
 */
package com.melberix.toolssdk.jsapi

import android.os.Build
import android.webkit.JavascriptInterface

import com.melberix.toolssdk.CMTStatus
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.ToolsWebView
import com.melberix.toolssdk.dsbridge.CompletionHandler
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.RecordFileData
import com.melberix.toolssdk.model.dsbridge.RecordOption
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.permissionx.PermissionManager
import com.melberix.toolssdk.record.RecordHelper
import com.google.gson.Gson

import java.io.File

import org.json.JSONObject

class RecordJsApi(private var toolsWebView: ToolsWebView) {

    /**
     * Pending finish step of the newest recording, capturing its path and handler; null when
     * nothing is pending.
     */
    private var endRecordRunnable: Runnable? = null
    private val gson = Gson()

    /**
     * 清空录音缓存
     */
    fun clearCache() {
        // Removes the records folder and all its files; the next startRecordInternal recreates it
        // with mkdirs.
        File(getRecordParentFilePath()).deleteRecursively()
    }

    private fun getRecordParentFilePath(): String {
        val context = toolsWebView.context
        return context.cacheDir.path + "/CMTools/records/"
    }

    private fun startRecordInternal(msg: Any, handler: CompletionHandler<String>) {
        // msg must be a JSONObject or the cast throws; duration goes to postDelayed, so it is in
        // milliseconds, e.g. 5000 stops after five seconds.
        val recordOption = gson.fromJson<RecordOption>((msg as JSONObject).toString(), RecordOption::class.java)
        val duration = if (recordOption.duration == null) {
            60 * 1000L // 默认超时时间 1分钟
        } else if (recordOption.duration == 0L) {
            // 时长为 0 时不录音
            handler.complete(gson.toJson(IResult(7106, ToolsError(CMTStatus.getDescription(7106)))))
            return
        } else {
            recordOption.duration!!
        }

        // 生产文件名
        val file = File(getRecordParentFilePath())
        if (!file.exists()) {
            file.mkdirs()
        }
        val fileName = "record_${System.currentTimeMillis()}.aac"
        val path = file.path + "/" + fileName

        // 开始录制
        RecordHelper.updateRecordPath(path)
        RecordHelper.startRecordVoice()

        // 取消超时任务
        endRecordRunnable?.let {
            // Only the newest recording is tracked: an earlier start's runnable is unscheduled
            // here and replaced below, so the timer no longer answers that earlier handler.
            CMToolsManager.handler?.removeCallbacks(it)
        }

        // 发送超时回调，结束录音
        endRecordRunnable = Runnable {
            RecordHelper.stopRecordVoice()
            val result = gson.toJson(
                IResult(
                    code = 2000,
                    data = RecordFileData(
                        url = "https://codemaotools" + path,
                        duration = RecordHelper.getRecordFileDuration()
                    )
                )
            )
            handler.complete(result)
        }
        // The !! holds because the field was assigned just above; with a null
        // CMToolsManager.handler nothing is scheduled.
        CMToolsManager.handler?.postDelayed(endRecordRunnable!!, duration)
    }

    @JavascriptInterface
    fun startRecord(msg: Any, handler: CompletionHandler<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CMToolsManager.handler?.post {
                PermissionManager.requestRecordAudioPermission {
                    if (it) {
                        // 有录音权限
                        startRecordInternal(msg, handler)
                    } else {
                        // 没有录音权限
                        val toolsError = ToolsError(CMTStatus.getDescription(7102))
                        val result = IResult<ToolsError>(code = 7102, data = toolsError)
                        val json = gson.toJson(result)
                        handler.complete(json)
                    }
                }
            }
        } else {
            startRecordInternal(msg, handler)
        }
    }

    @JavascriptInterface
    fun stopRecord(msg: Any, handler: CompletionHandler<String>) {
        // Running the runnable directly stops recording and completes the startRecord handler
        // first; removing the callback keeps the timer from running it again, and clearing the
        // field makes a repeated stop reply 2000 without touching RecordHelper.
        endRecordRunnable?.run()
        endRecordRunnable?.let {
            CMToolsManager.handler?.removeCallbacks(it)
        }
        endRecordRunnable = null
        val result = IResult<Unit>(code = 2000)
        val json = Gson().toJson(result)
        handler.complete(json)
    }

    /**
     * Used by getPermission: 2000 with no data when granted, and below 7102 with its CMTStatus
     * description when refused.
     */
    private fun sendPermissionSuccess(handler: CompletionHandler<String>) {
        val result = IResult<Unit>(code = 2000)
        val json = gson.toJson(result)
        handler.complete(json)
    }

    private fun sendPermissionFailure(
        handler: CompletionHandler<String>
    ) {
        val toolsError = ToolsError(CMTStatus.getDescription(7102))
        val result = IResult<ToolsError>(code = 7102, data = toolsError)
        val json = gson.toJson(result)
        handler.complete(json)
    }

    @JavascriptInterface
    fun getPermission(msg: Any, handler: CompletionHandler<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CMToolsManager.handler?.post {
                PermissionManager.requestRecordAudioPermission {
                    if (it) {
                        sendPermissionSuccess(handler)
                    } else {
                        sendPermissionFailure(handler)
                    }
                }
            }
        } else {
            // Below Android M the grant comes at install time, so success is reported without
            // asking.
            sendPermissionSuccess(handler)
        }
    }
}
