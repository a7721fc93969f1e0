/*
 * Builds a horizontal row of fixed-size, bold, single-line tabs from a list of labels. It
 * highlights one tab by swapping its background and text color. `setData` creates the tabs and
 * applies the initial selection. Each click re-runs the same selection step and reports the tapped
 * index to the caller. `selectIndex` remembers the highlighted child, so only that tab is reset
 * when another is chosen.
 */
package cn.melberix.android.course.course.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.setTextWithMaxLength

import me.jessyan.autosize.utils.AutoSizeUtils

class CourseTabLinearlayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * A value of -1 means no tab is highlighted yet. Otherwise it is a child index into this
     * layout.
     */
    var selectIndex = -1

    init {
        orientation = HORIZONTAL
    }

    /**
     * `currentSelectCourseIndex` must be a valid child index. Otherwise `getChildAt` returns null
     * and the highlight step throws.
     */
    fun setData(data: List<String>, currentSelectCourseIndex: Int, callBack: (Int) -> Unit) {
        data.forEach {
            val courseTabView = TextView(context)
            courseTabView.width = AutoSizeUtils.dp2px(courseTabView.context, 92F)
            courseTabView.height = AutoSizeUtils.dp2px(courseTabView.context, 38F)
            courseTabView.gravity = Gravity.CENTER
            courseTabView.isSingleLine = true
            courseTabView.setTextColor(
                ContextCompat.getColor(courseTabView.context, R.color.course_section_un_selected_color)
            )
            courseTabView.textSize = 15F
            // Long labels are cut to at most 5 characters by the shared helper.
            courseTabView.setTextWithMaxLength(5, it)
            courseTabView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            courseTabView.setPadding(
                AutoSizeUtils.dp2px(courseTabView.context, 6F),
                0,
                AutoSizeUtils.dp2px(courseTabView.context, 6F),
                AutoSizeUtils.dp2px(courseTabView.context, 3F)
            )

            // The index is looked up with `indexOf`, so duplicate labels all report the first
            // matching position.
            courseTabView.setOnClickListener { _ ->
                selectTab(data.indexOf(it))
                callBack(data.indexOf(it))
            }

            addView(courseTabView)
        }
        selectTab(currentSelectCourseIndex)
    }

    private fun selectTab(selectIndex: Int) {
        // Selecting the tab that is already highlighted does nothing, so repeated clicks cost no
        // redraw.
        if (selectIndex != this.selectIndex) {
            // The previous tab is restored to its plain style only when one was set. This skips
            // the very first call, where `selectIndex` is still -1.
            if (this.selectIndex != -1) {
                getChildAt(this.selectIndex).background = null
                (getChildAt(this.selectIndex) as TextView).setTextColor(
                    ContextCompat.getColor(context, R.color.course_section_un_selected_color)
                )
            }
            this.selectIndex = selectIndex

            getChildAt(this.selectIndex).setBackgroundResource(
                R.drawable.course_shape_filled_number_course
            )
            (getChildAt(this.selectIndex) as TextView).setTextColor(
                ContextCompat.getColor(context, R.color.course_title_section_color)
            )
        }
    }
}
