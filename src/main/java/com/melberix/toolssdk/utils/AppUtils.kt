package com.melberix.toolssdk.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {
    /**
     * The app's version code; -1 without a context.
     */
    fun getVersionCode(context: Context?): Long {
        context ?: return -1
        return try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    /**
     * The app's label as the launcher shows it; empty without a context.
     */
    fun getAppName(context: Context?): String {
        context ?: return ""
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
