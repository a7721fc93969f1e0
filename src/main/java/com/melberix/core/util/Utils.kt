package com.melberix.core.util

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.ActivityUtils

object Utils {

    /**
     * The activity on top of the app's task, or null when none is alive.
     */
    fun getCurrentActivity(): Activity? = ActivityUtils.getTopActivity()

    fun getApp(): Application = com.blankj.utilcode.util.Utils.getApp()
}
