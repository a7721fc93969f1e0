/*
 * Keeps one process-wide list of registered activities so that finishAll can finish them together.
 */
package com.callera.cutils.util

import android.app.Activity

/**
 *Desc activity 栈管理类
 */
object ActivityCollectorUtils {

    private val sActivities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        sActivities.add(activity)
    }

    fun finishAll() {
        for (activity in sActivities) {
            // Skips activities already finishing so finish is not called twice.
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

}
