package cn.melberix.android.course

import cn.melberix.android.course.login.util.MelbeRixAccountHelper
import com.melberix.core.base.BaseApplication

class KidsApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        application = this
        MelbeRixAccountHelper.init(this)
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
