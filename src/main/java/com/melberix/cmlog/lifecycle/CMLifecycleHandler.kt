/*
 * Forwards activity created and destroyed events to AppLaunchHelper, and resumed and paused events
 * to PageStatisticsHelper; it only acts once registered on the Application. Every resume also
 * flushes the local log queue, so queued custom logs reach the database on each page switch.
 */
package com.melberix.cmlog.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.melberix.cmlog.helper.AppLaunchHelper
import com.melberix.cmlog.helper.PageStatisticsHelper
import com.melberix.cmlog.helper.local.LocalLogHelper

class CMLifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLaunchHelper.onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        PageStatisticsHelper.onActivityResumed(activity)
        // Runs after page statistics have recorded the resumed activity.
        LocalLogHelper.uploadCacheData()
    }

    override fun onActivityPaused(activity: Activity) {
        PageStatisticsHelper.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLaunchHelper.onActivityDestroyed(activity)
    }
}
