/*
 * Lets the user pick a subject in a centered popup. A tab strip lists the alliance names, and the
 * list below shows the subjects of the chosen alliance. Picking a subject sends the alliance and
 * subject indices through callBack and then closes the popup.
 */
package cn.melberix.android.course.course

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.Subject
import cn.melberix.android.course.common.bean.SubjectBean
import cn.melberix.android.course.course.widget.CourseTabLinearlayout
import com.lxj.xpopup.core.CenterPopupView

class SubjectSwitchPopup constructor(context:Context,val data: List<SubjectBean>, private var allianceIndex: Int, private var subjectIndex: Int,val callBack:(Int,Int)->Unit) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            dismiss()
        }
        val courseTab = findViewById<CourseTabLinearlayout>(R.id.courseTab)
        val titleList = arrayListOf<String>()
        data.forEach {
            // A missing alliance name becomes an empty title, so tab indices stay aligned with
            // data.
            titleList.add(it.allianceName ?: "")
        }
        // Each tab switch records the new alliance and swaps in a fresh adapter for its subjects,
        // so a later pick reports that alliance.
        courseTab.setData(titleList, allianceIndex) {
            allianceIndex = it
            findViewById<RecyclerView>(R.id.recyclerView).adapter =
                SubjectSwitchAdapter(data[allianceIndex].subjects as MutableList<Subject>) {
                    subjectIndex = it
                    callBack(allianceIndex,subjectIndex)
                    dismiss()
                }
        }
        courseTab.selectIndex
        // The first list shows the alliance passed in, so allianceIndex must be a valid index into
        // data.
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            SubjectSwitchAdapter(data[allianceIndex].subjects as MutableList<Subject>) {
                // Stores the picked subject, reports it together with the current alliance index,
                // then closes the popup.
                subjectIndex = it
                callBack(allianceIndex,subjectIndex)
                dismiss()
            }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_subject
    }
}
