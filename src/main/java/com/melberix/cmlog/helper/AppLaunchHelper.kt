package com.melberix.cmlog.helper

import android.app.Activity
import com.melberix.cmlog.db.DBHelper

internal object AppLaunchHelper {

    private var pageSize = 0

    internal fun onActivityCreated(activity: Activity) {
        // Counts a launch and starts upload only when no activity is alive.
        if (pageSize == 0) {
            DBHelper.addAppLaunch()
            DataUploadHelper.uploadDataWhenLaunch()
        }
        pageSize++
    }

    internal fun onActivityDestroyed(activity: Activity) {
        pageSize--
    }
}
