/*
 * Paints a pill-shaped progress bar behind the view's text. A full-width rounded rectangle is
 * drawn first as the track. An offscreen layer then gets a rounded fill that ends at width ×
 * progress, and its rounded right end is squared off with a DST_OUT strip. The text is drawn last.
 * `update` stores the new fraction and requests a redraw.
 */
package cn.melberix.android.course.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.melberix.android.course.R

class CourseCenterProgressTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    var mPaint: Paint = Paint()
    /**
     * Defaults to a full bar, so the fill covers the whole track until `update` is called.
     */
    var progress: Double = 1.0

    val mode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = ContextCompat.getColor(context, R.color.course_blue_color)
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.course_blue_color)

        canvas.drawRoundRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            (height / 2).toFloat(),
            (height / 2).toFloat(),
            mPaint
        )

        // DST_OUT inside this layer erases only the fill drawn after it, leaving the track
        // untouched.
        var layer = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)

        mPaint.color = ContextCompat.getColor(context, R.color.course_selected_color)

        // For example, width 200 with progress 0.5 gives offset 100.
        var offset = (width.toFloat() * progress.toFloat())

        canvas.drawRoundRect(
            0F,
            0F,
            offset,
            height.toFloat(),
            (height / 2).toFloat(),
            (height / 2).toFloat(),
            mPaint
        )

        if (progress < 1) {
            // With height 40, the strip clears 80..100, so the fill ends square at 80 instead of
            // rounded at 100.
            mPaint.xfermode = mode

            // 用加宽的矩形进行塑形
            canvas.drawRect(offset - (height / 2), 0F, offset, height.toFloat(), mPaint)

            mPaint.xfermode = null
        }

        // 用完后restore
        canvas.restoreToCount(layer)

        // The text is drawn after both shapes so it sits on top of them.
        super.onDraw(canvas)
    }

    fun update(progress: Double) {
        this.progress = progress
        invalidate()
    }
}
