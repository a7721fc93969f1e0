/*
 * Lets a host take over permission requests; each default returns false, so PermissionManager runs
 * its own request.
 */
package com.melberix.toolssdk.permissionx

// 自定义申请权限回调
interface PermissionRequestListener {

    // 申请读写文件权限
    fun onRequestExternalStoragePermission(callback: (hasAgreed: Boolean) -> Unit): Boolean {
        return false
    }

    // 申请录音权限
    fun onRequestRecordAudioPermission(callback: (hasAgreed: Boolean) -> Unit): Boolean {
        return false
    }
}
