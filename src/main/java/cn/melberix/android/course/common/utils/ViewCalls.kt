package cn.melberix.android.course.common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

// The plain-call forms of the ViewExt.kt extensions, for callers that pass the receiver first.

fun showCenterToast(msg: String) = msg.showCenterToast()

fun logFq(msg: String) = msg.logFq()

fun backgroundCompress(view: View, @DrawableRes res: Int) = view.backgroundCompress(res)

fun srcCompress(imageView: ImageView, @DrawableRes res: Int) = imageView.srcCompress(res)

fun setTextWithMaxLength(textView: TextView, maxLength: Int, content: String) =
    textView.setTextWithMaxLength(maxLength, content)
