/*
 * Holds the SDK's configuration and builds the device, app and device-state strings sent with
 * logs, caching each in a private field. init must run before getDeviceState, which dereferences
 * application with !!. Getters that read config fall back to false, 0 or an empty string when
 * config is null. The statistics switches read remoteConfig and count as enabled while it is null.
 */
package com.melberix.cmlog.helper

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.melberix.cmlog.config.CMConfig
import com.melberix.cmlog.data.resp.InitConfigResp
import com.melberix.cmlog.utils.UserInfoHelper
import java.util.Calendar

internal object CMLogConfigHelper {

    internal var config: CMConfig? = null
        private set

    private var remoteConfig: InitConfigResp? = null

    private var application: Application? = null
    private var device_info = ""
    private var app_info = ""
    private var device_state = ""
    private var device_state_last_update: Long = 0

    internal fun init(application: Application, config: CMConfig) {
        this.application = application
        this.config = config
    }

    /**
     * Built once and then cached. The result looks like "brand;release;model;hardware;name", and
     * the last part is left off when reading the secure setting throws.
     */
    internal val deviceInfo: String get() {
        if (TextUtils.isEmpty(device_info)) {
            device_info = (Build.BRAND + ';' +
                    Build.VERSION.RELEASE + ';' +
                    Build.MODEL + ';' +
                    Build.HARDWARE +
                    try {
                        ";${Settings.Secure.getString(application?.contentResolver, "bluetooth_name")}"
                    } catch (e: Throwable) {
                        ""
                    })
        }
        return device_info
    }

    internal val appInfo: String get() {
        if (TextUtils.isEmpty(app_info)) {
            app_info = AppUtils.getAppVersionName() + ";" + AppUtils.getAppVersionCode()
        }
        return app_info
    }

    /**
     * Midnight at the start of the current day in the device's default time zone, as seconds since
     * the epoch. The upload passes it to the DBHelper queries and to NetworkHelper.
     */
    internal val todayMorning: Long get() {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis / 1000 // 当前毫秒数 / 1000 得到当前秒数
    }

    internal val isDebug: Boolean get() {
        return config?.isDebug == true
    }

    internal val isPrintNetworkLog: Boolean get() {
        return config?.isPrintHttpLog == true
    }

    /**
     * A debug config maps to 1. Anything else, including a null config, maps to 0.
     */
    internal val versionType: Int get() {
        return if (isDebug) {
            1 // 测试
        } else {
            0 //正式
        }
    }

    /**
     * The result is cached for 30 seconds. A call within 30_000 ms of the last rebuild returns the
     * old string even when getStorageInfo differs, so the storage part depends on the call that
     * built it. The format is network type, then optional storage, then memory.
     */
    internal fun getDeviceState(getStorageInfo: Boolean? = true): String {
        val currentTimeMillis = System.currentTimeMillis()
        if (TextUtils.isEmpty(device_state) || (currentTimeMillis - device_state_last_update) >= 30_000) {
            device_state_last_update = currentTimeMillis
            device_state = NetworkUtils.getNetworkType()
                .toString() + ';' + (if (getStorageInfo == true) UserInfoHelper.getStorageInfo(
                application
            ) + ";" else "") +
                    UserInfoHelper.getMemoryInfo(application!!)
        }
        return device_state
    }

    internal fun getPid(): String {
        return config?.appId ?: ""
    }

    internal val userId: String get() {
        return config?.userId ?: ""
    }

    internal val uniqueId: String get() {
        return config?.uniqueId ?: ""
    }

    /**
     * With no remote configuration, page statistics count as enabled.
     */
    internal fun isPageStatistics(): Boolean {
        return remoteConfig?.isPageStatistics() ?: true
    }

    internal val isLaunchStatistics: Boolean get() {
        return remoteConfig?.isLaunchStatistics() ?: true
    }
}
