/*
 * Callback pair that reports whether a permission check succeeded or failed.
 */
package com.callera.cutils.listener

/**
 * 验证权限的监听结果
 */
interface PermissionListener {

    fun permissionSuccess()

    fun permissionFail()

}
