package cn.melberix.android.course

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.melberix.android.course.login.util.MelbeRixAccountHelper
import cn.melberix.android.course.personal.popup.WelcomePopup
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.base.BaseApplication
import com.melberix.core.util.SoftLightManager
import com.melberix.core.util.getSpValue

class KidsApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        application = this
        MelbeRixAccountHelper.init(this)
        // The first open starts the health manager when the welcome popup is confirmed; later
        // opens start it here, once per process, so a relaunch does not reset the study time.
        if (!SPUtils.getInstance().getBoolean("isFirstOpenApp", true)) {
            WelcomePopup.initHealthManager()
        }
        // Eye-care mode, as stored by the settings page, on every screen.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                SoftLightManager.get().toggleSlMode(activity, getSpValue(key = "key_soft_light", default = false) as Boolean)
            }

            override fun onActivityDestroyed(activity: Activity) {
                SoftLightManager.get().toggleSlMode(activity, false)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        /**
         * Set in onCreate, so it is there before any screen or popup reads it.
         */
        @get:JvmName("application")
        lateinit var application: KidsApplication
            private set

        fun getApplication() = application
    }
}
