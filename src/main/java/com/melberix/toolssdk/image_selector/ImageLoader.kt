/*
 * A one-method fun interface, so a lambda can show the image at path in imageView.
 */
package com.melberix.toolssdk.image_selector

import android.content.Context
import android.widget.ImageView

fun interface ImageLoader {
    fun displayImage(context: Context, path: String, imageView: ImageView)
}
