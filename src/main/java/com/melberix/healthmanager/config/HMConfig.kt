package com.melberix.healthmanager.config

import android.app.Activity
import androidx.annotation.LayoutRes

/**
 * What the health manager watches, built with createConfig() and the chained setters. Times are
 * in seconds.
 */
class HMConfig private constructor() {
    internal var debug = false
    internal var backgroundLimit = 0
    internal var studyLimit = 0
    internal var splashActivity: Class<out Activity>? = null
    internal var coverLayout = 0
    internal var dialogLayout = 0
    internal var nightOpen = false
    /** The night window, as seconds of the day; it may run past midnight. */
    internal var nightStart = 0
    internal var nightEnd = 0

    /** Logs the time counted, under the tag HealthManager. */
    fun isDebug(debug: Boolean) = apply { this.debug = debug }

    /** After longer than this in the background, the app starts again at the splash activity. */
    fun setMaxInBackgroundTime(seconds: Int) = apply { backgroundLimit = seconds }

    /** Time in the foreground after which the app is covered. */
    fun setStudyTimeLimit(seconds: Int) = apply { studyLimit = seconds }

    fun setAppSplashActivity(activity: Class<out Activity>) = apply { splashActivity = activity }

    /** Laid over the whole screen past the study time limit; the screen below takes no touches. */
    fun setLayoutCover(@LayoutRes layout: Int) = apply { coverLayout = layout }

    /** Laid over the whole screen inside the night window, in the same way. */
    fun setLayoutDialog(@LayoutRes layout: Int) = apply { dialogLayout = layout }

    /** The night window, from the start time to the end time; used only when open. */
    fun setNightModeInfo(startHour: Int, startMinute: Int, startSecond: Int, endHour: Int, endMinute: Int, endSecond: Int, open: Boolean) = apply {
        nightStart = startHour * 3600 + startMinute * 60 + startSecond
        nightEnd = endHour * 3600 + endMinute * 60 + endSecond
        nightOpen = open
    }

    companion object {
        @JvmStatic
        fun createConfig() = HMConfig()
    }
}
