/*
 * Draws a bitmap that moves down the view as a linked scroll view or list scrolls, so it acts as a
 * scroll position marker. The bitmap comes from the drawable2 attribute when the view is built.
 * Either setNestedScrollView overload registers a listener that passes the current offset and the
 * scrollable range to update. update stores the new topY and invalidates the view, so onDraw
 * paints the bitmap at that height.
 */
package cn.melberix.android.course.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.Util

class ScrollProgressBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Null when drawable2 is not set; in that case update and onDraw skip the bitmap entirely.
     */
    private var bitmapFromDrawable: Bitmap? = null
    var mPaint = Paint()
    /**
     * Vertical pixel offset of the bitmap, written by update and read by onDraw; it starts at 0,
     * so the bitmap begins at the top.
     */
    var topY = 0f
    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ScrollProgressBarView)
        if (obtainStyledAttributes.hasValue(R.styleable.ScrollProgressBarView_drawable2)) {
            bitmapFromDrawable =
                Util.getBitmapFromDrawable(obtainStyledAttributes.getDrawable(R.styleable.ScrollProgressBarView_drawable2))
        }
        obtainStyledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if(bitmapFromDrawable!=null){
            canvas.drawBitmap(bitmapFromDrawable!!, 0f, topY, mPaint);
        }
        super.onDraw(canvas)
    }
    @RequiresApi
    @SuppressLint("RestrictedApi")
    fun setNestedScrollView(scrollView: NestedScrollView) {
        // Uses View's single scroll-change listener, replacing any set earlier on this scroll
        // view; the range is recomputed on each event, so changes in content height are picked up.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _: View?, x: Int, y: Int, oldX: Int, oldY: Int ->
            update(y, scrollView.computeVerticalScrollRange() - scrollView.computeVerticalScrollExtent())
        })
    }
    private fun update(Y:Int,range:Int){
        if (bitmapFromDrawable != null) {
            // Maps scroll progress onto the free height. For example, Y 300 with range 1200 on a
            // 400 px view with a 100 px bitmap gives 300 / 1200 × 300 = 75. When the content fits,
            // range is 0 and the bitmap stays at the top.
            topY = if (range > 0) ((Y.toFloat() / range) * (this.height - bitmapFromDrawable!!.height)) else 0f
            invalidate()
        }
    }
    @RequiresApi
    @SuppressLint("RestrictedApi")
    fun setNestedScrollView(scrollView: RecyclerView) {
        scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled supplies only deltas, so the absolute offset is taken from the list
                // itself.
                update(recyclerView.computeVerticalScrollOffset(),scrollView.computeVerticalScrollRange() - scrollView.computeVerticalScrollExtent())
            }
        })
    }
}
