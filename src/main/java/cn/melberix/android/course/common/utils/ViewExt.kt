/*
 * Extension helpers that turn phrases in a TextView into tappable colored links, decode drawables
 * at reduced size and depth, shorten text with an ellipsis, and show styled top toasts.
 * setSpannableString finds each key's matches and passes them to findMatcher to attach spans, then
 * installs the text with a link movement method.
 */
package cn.melberix.android.course.common.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import cn.melberix.android.course.KidsApplication
import cn.melberix.android.course.R
import cn.melberix.android.course.common.web.WebViewActivity

import com.blankj.utilcode.util.ToastUtils
import com.melberix.core.util.Utils

import java.util.regex.Matcher
import java.util.regex.Pattern

import me.jessyan.autosize.utils.AutoSizeUtils

fun TextView.setSpannableString(
    data: Map<String, String> = mutableMapOf(
        "《用户服务协议》" to "https://docs.example/protocol.html",
        "《个人信息保护政策》" to "https://docs.example/privacy.html"
    ),
    @ColorRes colorId: Int = R.color.common_color_link,
    underline: Boolean = true,
    block: (() -> Unit)? = null
) {
    // Each map key is compiled as a regular expression, so metacharacters in a key match as
    // patterns, not literally.
    val spannableString = SpannableString(text)
    data.entries.forEach {
        val pattern = Pattern.compile(it.key)
        val matcher = pattern.matcher(spannableString)
        findMatcher(colorId, underline, matcher, spannableString) {
            // An empty URL skips opening the page, but block still runs for every tap.
            if (!TextUtils.isEmpty(it.value))
                WebViewActivity.goWeb(Utils.getCurrentActivity(), it.value)
            block?.invoke()
        }
    }
    text = spannableString
    // Without LinkMovementMethod taps never reach ClickableSpan.onClick; the transparent highlight
    // below hides the press background.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = resources.getColor(android.R.color.transparent)
}

// Makes every match clickable in the given color, optionally underlined.
private fun findMatcher(
    @ColorRes colorId: Int,
    underline: Boolean,
    matcher: Matcher,
    spannableString: SpannableString,
    block: () -> Unit
) {
    while (matcher.find()) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The paint's underline is turned off so underlining comes only from the
                    // separate UnderlineSpan when underline is true.
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(Utils.getApp(), colorId)
                }

                override fun onClick(widget: View) {
                    block()
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (underline) {
            spannableString.setSpan(
                UnderlineSpan(),
                matcher.start(),
                matcher.end(),
                0
            )
        }
    }
}

fun String.logFq() {
    Log.e("fq", this)
}

fun View.backgroundCompress(@DrawableRes res: Int) {
    val options = BitmapFactory.Options()
    options.inScaled = false
    // Halves width and height, and RGB_565 uses 2 bytes per pixel instead of 4: a 1000x800 image
    // decodes to 500x400, about 400 KB instead of 3.2 MB; inScaled false skips density scaling.
    options.inSampleSize = 2
    options.inPreferredConfig = Bitmap.Config.RGB_565
    background = BitmapDrawable(
        resources,
        BitmapFactory.decodeResource(resources, res, options)
    )
}

/**
 * Decodes with the same reduced options as backgroundCompress but sets the bitmap as the image
 * content.
 */
fun ImageView.srcCompress(@DrawableRes res: Int) {
    val options = BitmapFactory.Options()
    options.inScaled = false
    options.inSampleSize = 2
    options.inPreferredConfig = Bitmap.Config.RGB_565
    setImageBitmap(
        BitmapFactory.decodeResource(resources, res, options)
    )
}

@SuppressLint("SetTextI18n")
fun TextView.setTextWithMaxLength(maxLength: Int, content: String) {
    // Keeps maxLength - 1 characters and appends three dots: maxLength 5 turns "abcdefg" into
    // "abcd..."; text of length maxLength or less is kept whole.
    text = if (content.length > maxLength) {
        "${content.subSequence(0, maxLength - 1)}..."
    } else {
        content
    }
}

fun String.showCenterToast() {
    // Shown at the top, offset 20 dp, with white text on the shared toast background color.
    ToastUtils.make()
        .setGravity(Gravity.TOP, 0, AutoSizeUtils.dp2px(KidsApplication.application, 20f))
        .setTextColor(
            ContextCompat.getColor(
                KidsApplication.application,
                R.color.textColorWhite
            )
        )
        .setBgColor(ContextCompat.getColor(KidsApplication.application, R.color.color_toast_bg)).show(this)
}

/**
 * A null colorId falls back to the same background as showCenterToast.
 */
fun String.showTopToast(@ColorRes colorId: Int? = null) {
    ToastUtils.make()
        .setGravity(Gravity.TOP, 0, AutoSizeUtils.dp2px(KidsApplication.application, 20f))
        .setTextColor(
            ContextCompat.getColor(
                KidsApplication.application,
                R.color.textColorWhite
            )
        )
        .setBgColor(ContextCompat.getColor(KidsApplication.application, colorId ?: R.color.color_toast_bg)).show(this)
}
