package com.melberix.cmlog.helper

import android.app.Activity
import com.melberix.cmlog.db.DBHelper

internal object AppLaunchHelper {

    private var activityCount = 0
    private var isRecreating = false

    internal fun onActivityCreated(activity: Activity) {
        // Counts a launch and starts upload only when no activity is alive and none is being
        // recreated for a configuration change, such as a rotation.
        if (activityCount == 0 && !isRecreating) {
            DBHelper.addAppLaunch()
            DataUploadHelper.uploadDataWhenLaunch()
        }
        isRecreating = false
        activityCount++
    }

    internal fun onActivityDestroyed(activity: Activity) {
        activityCount--
        isRecreating = activity.isChangingConfigurations
    }
}
