package com.melberix.toolssdk.image_selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melberix.toolssdk.image_selector.config.ISListConfig

/**
 * Opens the image list. The chosen paths come back to the activity's onActivityResult as the
 * string list extra "result".
 */
class ISNav private constructor() {
    var imageLoader: ImageLoader? = null
        private set

    fun init(loader: ImageLoader) {
        imageLoader = loader
    }

    /**
     * Does nothing unless context is an Activity, which receives the result.
     */
    fun toListActivity(context: Context?, config: ISListConfig, requestCode: Int) {
        if (context is Activity) {
            val intent = Intent(context, ISListActivity::class.java).putExtra(ISListActivity.EXTRA_CONFIG, config)
            context.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        private val instance = ISNav()

        fun getInstance() = instance
    }
}
