package com.melberix.healthmanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melberix.core.util.Utils
import com.melberix.healthmanager.config.HMConfig
import java.util.Calendar

/**
 * Limits a child's use of the app: counts the seconds it is in the foreground and, past the study
 * time limit, lays the cover over the screen in use; inside the night window, the dialog. After
 * more than the allowed time in the background (a rest) the app starts again at the splash
 * activity, with the study time counted from zero.
 */
object HealthManager {
    private const val TAG = "HealthManager"

    private lateinit var app: Application
    private lateinit var config: HMConfig
    private val handler = Handler(Looper.getMainLooper())

    /** Activities started and not stopped yet: the app is in the foreground while there is one. */
    private val started = HashSet<Activity>()
    private var resumed: Activity? = null
    private var studied = 0
    private var backgroundAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            studied++
            if (config.debug) Log.d(TAG, "studied ${studied}s")
            refresh()
            handler.postDelayed(this, 1000)
        }
    }

    /** Called while the app is in use: counting starts at once, from zero. */
    fun init(application: Application, config: HMConfig) {
        if (this::app.isInitialized) app.unregisterActivityLifecycleCallbacks(callbacks)
        handler.removeCallbacks(tick)
        started.clear()
        resumed = null
        studied = 0
        backgroundAt = 0L
        app = application
        this.config = config
        Utils.getCurrentActivity()?.let {
            started.add(it)
            resumed = it
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        handler.postDelayed(tick, 1000)
        refresh()
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            val fromBackground = started.isEmpty() && backgroundAt != 0L
            started.add(activity)
            if (!fromBackground) return
            val away = (SystemClock.elapsedRealtime() - backgroundAt) / 1000
            backgroundAt = 0L
            if (config.debug) Log.d(TAG, "back after ${away}s")
            handler.postDelayed(tick, 1000)
            if (away > config.backgroundLimit) {
                studied = 0
                app.startActivity(Intent(app, config.splashActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (started.remove(activity) && started.isEmpty()) {
                backgroundAt = SystemClock.elapsedRealtime()
                handler.removeCallbacks(tick)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            resumed = activity
            refresh()
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumed == activity) resumed = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Lays the layout the time calls for over the resumed activity, and takes the other away: at
     * night the dialog (the day's time is over), past the study time the cover (time for a rest).
     */
    private fun refresh() {
        val activity = resumed ?: return
        val decor = activity.window.decorView as ViewGroup
        val wanted = when {
            isNight() -> config.dialogLayout
            studied >= config.studyLimit -> config.coverLayout
            else -> 0
        }
        for (layout in intArrayOf(config.coverLayout, config.dialogLayout)) {
            val shown = decor.findViewWithTag<View>(layout)
            if (layout == wanted && shown == null) {
                val layer = LayoutInflater.from(activity).inflate(layout, decor, false)
                layer.tag = layout
                // Touches stop here, so the screen below cannot be used.
                layer.isClickable = true
                decor.addView(layer)
            } else if (layout != wanted && shown != null) {
                decor.removeView(shown)
            }
        }
    }

    private fun isNight(): Boolean {
        if (!config.nightOpen) return false
        val now = Calendar.getInstance()
        val second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        return if (config.nightStart <= config.nightEnd) {
            second >= config.nightStart && second < config.nightEnd
        } else {
            second >= config.nightStart || second < config.nightEnd
        }
    }
}
