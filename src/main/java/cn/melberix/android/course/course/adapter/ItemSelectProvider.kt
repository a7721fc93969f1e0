/*
 * Binds one student schedule entry into a course card row for a multi-type list adapter, inflating
 * item_course_center_select with data binding and registering as view type 1. While binding, it
 * adjusts the layout on a pad and adds a left offset to the first card. It picks the status icon,
 * status badge and click behavior from courseStatus, where 102 is a class in progress and 101 a
 * future class. A tap first dismisses the shared scrollClassShow view if it is visible. Otherwise,
 * a future class shows a toast with its start time, and any other status is posted to the "course"
 * LiveEventBus channel.
 */
package cn.melberix.android.course.course.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import cn.melberix.android.course.KidsApplication
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.common.utils.DateFormats
import cn.melberix.android.course.common.utils.Util
import cn.melberix.android.course.common.utils.setTextWithMaxLength
import cn.melberix.android.course.common.utils.showCenterToast
import cn.melberix.android.course.databinding.ItemCourseCenterSelectBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import me.jessyan.autosize.utils.AutoSizeUtils

class ItemSelectProvider(val scrollClassShow: View) :
    BaseItemProvider<StudentSchedulePageResultBean>() {

    /**
     * Computed once per provider: 0 on a pad, otherwise 84dp converted to pixels, and used as the
     * content bottom margin of every bound card.
     */
    val bottomMargin: Int =
        if (Util.isPad()) 0 else AutoSizeUtils.dp2px(KidsApplication.getApplication(), 84f)


    override fun convert(helper: BaseViewHolder, data: StudentSchedulePageResultBean) {
        // Relies on onCreateViewHolder having built a BaseDataBindingHolder; a null binding skips
        // all binding for this row.
        val mDataBinding =
            (helper as BaseDataBindingHolder<*>).dataBinding as ItemCourseCenterSelectBinding?
        if (mDataBinding != null) {
            val isPad = Util.isPad()
            if (isPad) {
                // On a pad, pins clContent's top to the parent's top; the set is cloned from the
                // row's current layout on each bind, so a recycled row gets the same constraint
                // again.
                val cs = ConstraintSet()
                cs.clone(mDataBinding.clRoot)
                cs.connect(R.id.clContent, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.applyTo(mDataBinding.clRoot)
            }
            //设置位移和间距
            mDataBinding.root.setPadding(
                AutoSizeUtils.dp2px(context, if (data.isFirst) 130f else 0f), 0,
                AutoSizeUtils.dp2px(context, 58f), 0
            )
            // The margin is written into the view's existing params object rather than a new one.
            val lp = mDataBinding.clContent.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = bottomMargin

            // Only 102, the class in progress, gets the course_ing icon; any other status gets
            // course_unstart.
            mDataBinding.ivCourseStatus.setImageResource(
                when (data.courseStatus) {
                    102 -> {
                        R.mipmap.course_ing
                    }
                    else -> {
                        R.mipmap.course_unstart
                    }
                }
            )
            //未来课时状态为101，此时不显示状态图标
            mDataBinding.ivCourseStatus.visibility = when (data.courseStatus) {
                101 -> {
                    View.INVISIBLE
                }
                else -> {
                    View.VISIBLE
                }
            }
            data.courseName?.let { mDataBinding.tvTitle.setTextWithMaxLength(10,it) }
            mDataBinding.tvInfo.text = data.beginTime?.let { DateFormats.formatYmdHmCHN(it.toLong()) }
            // An empty or null cover URL falls back to the default image; otherwise Coil loads it
            // with 16px rounded corners on every side.
            if (TextUtils.isEmpty(data.courseCoverUrl)) {
                mDataBinding.ivCourseIcon.setImageResource(R.mipmap.course_default_head_bg)
            } else {
                mDataBinding.ivCourseIcon.load(data.courseCoverUrl) {
                    transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
                }
            }

            // Badge by status: 102 shows the in-progress label, 101 shows the formatted month and
            // day followed by 开课, and any other status hides the badge with GONE so it takes no
            // space.
            when (data.courseStatus) {
                102 -> { //正在上课
                    mDataBinding.tvStudyStatus.setBackgroundResource(R.mipmap.bg_yuan_632ee)
                    mDataBinding.tvStudyStatus.visibility = View.VISIBLE
                    mDataBinding.tvStudyStatus.text = "正在上课"
                }
                101 -> { //未来课
                    mDataBinding.tvStudyStatus.setBackgroundResource(R.mipmap.bg_yuan_ffaf27)
                    mDataBinding.tvStudyStatus.visibility = View.VISIBLE
                    mDataBinding.tvStudyStatus.text =
                        data.beginTime?.let { DateFormats.formatMdCHN(it.toLong()) } + "开课"
                }
                else -> {
                    mDataBinding.tvStudyStatus.visibility = View.GONE
                }
            }

            // tutorialIs must be exactly true; null or false hides the make-up mark.
            mDataBinding.ivMakeUp.visibility = if (data.tutorialIs == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The listener is replaced on every bind and captures this row's data. Example: with
            // scrollClassShow visible, a first tap on a 102 card only hides it, and a second tap
            // posts the card to the bus.
            mDataBinding.clContent.setOnClickListener {
                if (scrollClassShow.visibility == View.VISIBLE) {
                    scrollClassShow.visibility = View.GONE
                } else {
                    when (data.courseStatus) {
                        101 -> { // 未来课
                            showCenterToast("课程将于${data.beginTime?.let { DateFormats.formatYmdHmCHN(it.toLong()) }}开课")
                        }
                        else -> LiveEventBus.get("course", StudentSchedulePageResultBean::class.java).post(data)
                    }
                }
            }
        }
    }

    /**
     * Wrapping the inflated layout in a BaseDataBindingHolder is what lets convert cast the holder
     * and read its dataBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseDataBindingHolder<ViewDataBinding>(
            parent.getItemView(
                layoutId
            )
        )
    }

    /**
     * The adapter sends items of type 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_course_center_select
}
