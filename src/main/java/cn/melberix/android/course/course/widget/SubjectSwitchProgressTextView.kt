/*
 * Paints an inset, rounded progress bar behind the text. The track and the fill are both drawn one
 * dimension value in from each edge, using the same value as their corner radius. The fill is
 * drawn in an offscreen layer and appears only when progress is above 0. Its rounded end is
 * trimmed when progress is below 1. `update` sets the fraction and invalidates.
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

class SubjectSwitchProgressTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    /**
     * Defaults to an empty bar, so only the track shows until `update` is called.
     */
    var progress: Double = 0.0

    var mPaint: Paint = Paint()

    val mode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.course_un_selected_color)

        val roundRadius = context.resources.getDimension(R.dimen.course_switch_subject)
        // The same dimension serves as both the inset and the radius, so the track's corners stay
        // semicircular only if the height is twice this value plus the insets.
        val beginLeft = context.resources.getDimension(R.dimen.course_switch_subject)

        canvas.drawRoundRect(
            beginLeft,
            beginLeft,
            width.toFloat() - beginLeft,
            height.toFloat() - beginLeft,
            roundRadius,
            roundRadius,
            mPaint
        )
        // The layer confines the later DST_OUT erase to the fill, so the track survives.
        val layer = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        mPaint.color = ContextCompat.getColor(context, R.color.course_selected_color)
        // For example, width 300, progress 0.5 and an inset of 4 give offset 150, so the fill's
        // right edge is 146.
        val offset = (width.toFloat() * progress.toFloat())
        // At progress 0 the right edge would fall left of the inset, so no fill is drawn.
        if (progress > 0) {
            canvas.drawRoundRect(
                beginLeft,
                beginLeft,
                offset - beginLeft,
                height.toFloat() - beginLeft,
                roundRadius,
                roundRadius,
                mPaint
            )
        }

        // DST_OUT clears a strip one radius wide ending where the fill ends, at offset - beginLeft,
        // which flattens the rounded end of the fill.
        if (progress < 1) {
            mPaint.xfermode = mode

            // 用加宽的矩形进行塑形
            canvas.drawRect(offset - beginLeft - roundRadius, 0F, offset - beginLeft, height.toFloat(), mPaint)

            mPaint.xfermode = null
        }

        // 用完后restore
        canvas.restoreToCount(layer)

        // The text is drawn over the bar.
        super.onDraw(canvas)
    }

    fun update(progress: Double) {
        this.progress = progress
        invalidate()
    }
}
