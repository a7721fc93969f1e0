package cn.melberix.android.course.common.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Eye-care ("soft light") mode: a warm, see-through layer over an activity's whole window. It
 * takes no touches, so the page below works as before.
 */
class SoftLightManager {
    /**
     * Built on first access; holds one FrameLayout per Activity key.
     */
    private val recordMap: HashMap<Activity, FrameLayout> by lazy { HashMap() }

    fun toggleSlMode(activity: Activity, open: Boolean) {
        val decor = activity.window.decorView as ViewGroup
        if (open) {
            if (recordMap.containsKey(activity)) return
            val layer = FrameLayout(activity)
            layer.setBackgroundColor(0x33FFA000)
            decor.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            recordMap[activity] = layer
        } else {
            recordMap.remove(activity)?.let { decor.removeView(it) }
        }
    }

    companion object {
        private val instance by lazy { SoftLightManager() }

        fun get() = instance
    }
}
