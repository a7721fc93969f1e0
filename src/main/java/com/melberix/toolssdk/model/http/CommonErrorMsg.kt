/*
 * Captures an error's name, message and stack at construction, together with the current user from
 * CMToolsManager and device details.
 */
package com.melberix.toolssdk.model.http

import android.os.Build
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.utils.AppUtils
import java.io.Serializable
import java.net.URLEncoder

class CommonErrorMsg(
    private var name: String?,
    private var message: String?,
    private var stack: String?,
) : Serializable {
    private var userId: String?
    private var userNickName: String?
    private val platform: String = "android"
    private var model: String
    private var appVersion: String
    private var androidVer: String


    init {
        // Both user fields stay null when CMToolsManager has no user data.
        userId = CMToolsManager.userData?.userId?.toString()
        userNickName = CMToolsManager.userData?.username
        model = try {
            URLEncoder.encode(Build.BRAND + ' ' + Build.MODEL, "utf-8")
        } catch (e: Exception) {
            "unknown"
        }
        appVersion = "${AppUtils.getVersionCode(CMToolsManager.contextReference?.get())}"
        // This replaces the encoded brand-and-model value above, so the object keeps the raw
        // Build.MODEL.
        model = Build.MODEL
        androidVer = Build.VERSION.RELEASE
    }
}
