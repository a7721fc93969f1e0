/*
 * Holds the image list's look and selection settings as a Serializable object that only its nested
 * Builder can create. Callers set just the values they need on the Builder and call build(). Each
 * value is read from the builder once, when the config is created.
 */
package com.melberix.toolssdk.image_selector.config

import android.graphics.Color
import java.io.Serializable

/**
 * How the image list looks and picks. The list offers no camera tile and no cropping: needCamera
 * and needCrop are kept for the caller only.
 */
class ISListConfig private constructor(builder: Builder) : Serializable {
    /**
     * These are vals copied from the builder here, so changing the builder after build() leaves
     * this config as it was.
     */
    val multiSelect = builder.multiSelect
    val btnText = builder.btnText
    val btnTextColor = builder.btnTextColor
    val statusBarColor = builder.statusBarColor
    val isDarkStatusStyle = builder.isDarkStatusStyle
    val backResId = builder.backResId
    val title = builder.title
    val titleColor = builder.titleColor
    val titleBgColor = builder.titleBgColor
    val needCamera = builder.needCamera
    val needCrop = builder.needCrop
    val allImagesText = builder.allImagesText

    /**
     * Each setter returns this same builder through apply, so calls chain; build() can be called
     * again to get a separate config from the current values.
     */
    class Builder {
        /**
         * Defaults: multi-select on, white button and title text, black title bar and status bar,
         * and dark status style on.
         */
        internal var multiSelect = true
        internal var btnText = ""
        internal var btnTextColor = Color.WHITE
        internal var statusBarColor = Color.BLACK
        internal var isDarkStatusStyle = true
        internal var backResId = 0
        internal var title = ""
        internal var titleColor = Color.WHITE
        internal var titleBgColor = Color.BLACK
        internal var needCamera = false
        internal var needCrop = false
        internal var allImagesText = ""

        fun multiSelect(multiSelect: Boolean) = apply { this.multiSelect = multiSelect }
        fun btnText(btnText: String) = apply { this.btnText = btnText }
        fun btnTextColor(btnTextColor: Int) = apply { this.btnTextColor = btnTextColor }
        fun statusBarColor(statusBarColor: Int) = apply { this.statusBarColor = statusBarColor }
        fun isDarkStatusStyle(isDarkStatusStyle: Boolean) = apply { this.isDarkStatusStyle = isDarkStatusStyle }
        fun backResId(backResId: Int) = apply { this.backResId = backResId }
        fun title(title: String) = apply { this.title = title }
        fun titleColor(titleColor: Int) = apply { this.titleColor = titleColor }
        fun titleBgColor(titleBgColor: Int) = apply { this.titleBgColor = titleBgColor }
        fun needCamera(needCamera: Boolean) = apply { this.needCamera = needCamera }
        fun needCrop(needCrop: Boolean) = apply { this.needCrop = needCrop }
        fun allImagesText(allImagesText: String) = apply { this.allImagesText = allImagesText }
        fun build() = ISListConfig(this)
    }
}
