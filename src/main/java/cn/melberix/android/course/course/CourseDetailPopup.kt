/*
 * Shows a centered popup built from the course detail layout, which closes itself when its delete
 * icon is tapped.
 */
package cn.melberix.android.course.course

import android.content.Context
import android.widget.ImageView
import cn.melberix.android.course.R
import com.lxj.xpopup.core.CenterPopupView

class CourseDetailPopup(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_course_detail
    }
}
