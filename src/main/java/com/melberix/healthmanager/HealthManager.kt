package com.melberix.healthmanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melberix.core.util.Utils
import com.melberix.healthmanager.config.HMConfig
import java.util.Calendar

/**
 * Limits a child's use of the app: counts the seconds it is in the foreground and, past the study
 * time limit or inside the night window, lays the cover (with the dialog in its middle) over the
 * screen in use. After more than the allowed time in the background the app starts again at the
 * splash activity, with the study time counted from zero.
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

    /** Lays the cover over the resumed activity, or takes it away, as the time says. */
    private fun refresh() {
        val activity = resumed ?: return
        val decor = activity.window.decorView as ViewGroup
        val cover = decor.findViewWithTag<View>(TAG)
        val covered = studied >= config.studyLimit || isNight()
        if (covered && cover == null) {
            decor.addView(cover(activity), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else if (!covered && cover != null) {
            decor.removeView(cover)
        }
    }

    private fun cover(activity: Activity): View {
        val cover = FrameLayout(activity)
        cover.tag = TAG
        // Touches stop here, so the screen below cannot be used.
        cover.isClickable = true
        val inflater = LayoutInflater.from(activity)
        inflater.inflate(config.coverLayout, cover, true)
        val dialog = inflater.inflate(config.dialogLayout, cover, false)
        (dialog.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        cover.addView(dialog)
        return cover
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
