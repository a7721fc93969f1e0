/*
 * Handles storage and record-audio permission requests and single-image album picking, using the
 * context held in CMToolsManager.contextReference. Each permission request is first offered to an
 * optional PermissionRequestListener; if the listener declines, PermissionX asks the system, and
 * only when the context is a FragmentActivity. Album picking stores the caller's callback,
 * launches the ISNav list activity with REQUEST_ALBUM_CODE, and relies on the host forwarding its
 * onActivityResult here so the first returned path reaches that callback. Both callbacks live in
 * this process-wide object until destroy clears them.
 */
package com.melberix.toolssdk.permissionx

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.R
import com.melberix.toolssdk.image_selector.ISNav
import com.melberix.toolssdk.image_selector.config.ISListConfig
import com.melberix.toolssdk.utils.AppUtils
import java.util.ArrayList

object PermissionManager {

    // 自定义权限申请回调
    private var permissionRequestListener: PermissionRequestListener? = null
    // 返回图片
    private var selectImageCallback: ((uri: String) -> Unit)? =null


    // 设置自定义权限申请回调
    fun setPermissionRequestListener(listener: PermissionRequestListener?) {
        permissionRequestListener = listener
    }

    /**
     * After this, album results are dropped and permission requests skip the listener and go
     * straight to PermissionX.
     */
    fun destroy() {
        selectImageCallback = null
        permissionRequestListener = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any other request code is ignored.
            CMToolsManager.REQUEST_ALBUM_CODE -> {
                // 相册
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val resultUris = data.getStringArrayListExtra("result") ?: return
                    // Only the first entry is delivered, which fits the single-select setup in
                    // toAlbum.
                    selectImageCallback?.invoke(resultUris[0])
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestExternalStoragePermission(callback: ((granted: Boolean) -> Unit)) {
        if (permissionRequestListener != null) {
            // A listener that returns true owns the request and must call the callback itself;
            // false falls through to the default flow below.
            val used = permissionRequestListener!!.onRequestExternalStoragePermission(callback)
            if (used) {
                return
            }
        }
        val context = CMToolsManager.contextReference?.get()
        // With no live context the request fails at once with false.
        if (context == null) {
            callback.invoke(false)
            return
        }
        // 储存权限申请，若未授予则添加进数组
        val permissionList = ArrayList<String>()
        // Example: if WRITE is granted but READ is not, the list holds only READ_EXTERNAL_STORAGE
        // and only that is requested.
        if (!PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // PermissionX needs a FragmentActivity. Any other context, or an empty list, takes the
        // else branch, which reports granted only when nothing was missing.
        if (context is FragmentActivity && permissionList.isNotEmpty()) {
            // If the user has permanently denied, PermissionX shows a dialog leading to app
            // settings, using the texts below.
            PermissionX.init(context)
                .permissions(permissionList)
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        AppUtils.getAppName(CMToolsManager.contextReference?.get()) + "请求相册权限",
                        "需要相册访问以添加自定义图片元素",
                        "去设置",
                        "取消"
                    )
                }.request { allGranted: Boolean, _: List<String>, _: List<String> ->
                    if (allGranted) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                        // The callback already received false, so the toast below is only an extra
                        // notice when no rationale would be shown.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            // 权限被拒绝且不再询问，提示前往设置页开启
                            Toast.makeText(context, "相册权限获取失败，请前往设置页开启", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
        } else {
            // Example: both already granted gives an empty list and true; a plain Context with
            // anything missing gives false.
            callback.invoke(permissionList.isEmpty())
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestRecordAudioPermission(callback: ((granted: Boolean) -> Unit)) {
        if (permissionRequestListener != null) {
            val used = permissionRequestListener!!.onRequestRecordAudioPermission(callback)
            if (used) {
                return
            }
        }
        val context = CMToolsManager.contextReference?.get()
        if (context == null) {
            callback.invoke(false)
            return
        }
        // An existing grant returns true without PermissionX, so this path works with any context
        // type.
        if (PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            callback.invoke(true)
            return
        }
        if (context is FragmentActivity) {
            PermissionX.init(context)
                .permissions(
                    Manifest.permission.RECORD_AUDIO
                )
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        AppUtils.getAppName(CMToolsManager.contextReference?.get()) + "请求录音权限",
                        "录音可以往作品中添加自定义声音内容",
                        "去设置",
                        "取消"
                    )
                }.request { allGranted: Boolean, _: List<String>, _: List<String> ->
                    if (allGranted) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                        // Unlike the storage flow, this toast appears on every denial, not only
                        // when further prompts are blocked.
                        Toast.makeText(context, "录音权限获取失败，请前往设置页开启", Toast.LENGTH_LONG)
                            .show()
                    }
                }
        } else {
            // A context that is not a FragmentActivity cannot host the request, so it reports
            // false.
            callback.invoke(false)
        }
    }

    fun toAlbum(callback: ((uri: String) -> Unit)?) {
        // The object keeps one callback, so a later call replaces this one and only the latest
        // caller gets the result.
        selectImageCallback = callback
        // Single-select with no camera and no crop, so one image path comes back in the result
        // list.
        val listConfig: ISListConfig = ISListConfig.Builder()
            // 是否多选
            .multiSelect(false)
            // 确定按钮文字
            .btnText("确定")
            // 确定按钮文字颜色
            .btnTextColor(Color.WHITE)
            // 状态栏颜色
            .statusBarColor(Color.BLACK)
            // 是否为深色状态栏模式
            .isDarkStatusStyle(true)
            // 返回图标ResId
            .backResId(R.drawable.back)
            // 标题
            .title("相册")
            // 标题文字颜色
            .titleColor(Color.WHITE)
            // titlebar背景色
            .titleBgColor(Color.BLACK)
            // 第一个是否显示相机
            .needCamera(false)
            // 单选模式下是否裁剪
            .needCrop(false)
            .allImagesText("所有图片")
            .build()
        // The picked path returns through the host's onActivityResult with REQUEST_ALBUM_CODE,
        // which has to be passed on to onActivityResult here.
        ISNav.getInstance()
            .toListActivity(
                CMToolsManager.contextReference?.get(),
                listConfig,
                CMToolsManager.REQUEST_ALBUM_CODE
            )
    }

}
