package cn.melberix.android.course.common.utils

import android.app.Activity
import android.widget.FrameLayout

class SoftLightManager {
    /**
     * Built on first access; holds one FrameLayout per Activity key.
     */
    private val recordMap: HashMap<Activity, FrameLayout> by lazy { HashMap() }

    companion object {
    }
}
