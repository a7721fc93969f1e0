/*
 * Binds one schedule entry into a course card for a multi-type list, picking the status icon,
 * cover image, status label and lock marker from the entry's numeric course status. The holder is
 * created as a data-binding holder so that convert can reach the generated binding. Convert then
 * applies layout tweaks, the status-specific visuals, the title, the start time and the make-up
 * badge. A tap on the card first hides the shared scrollClassShow view if it is visible. Otherwise
 * it shows a toast for status 101 or posts the entry on the "course" event bus channel.
 */
package cn.melberix.android.course.course.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import cn.melberix.android.course.KidsApplication
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.common.utils.ColorFilterTransformation
import cn.melberix.android.course.common.utils.DateFormats
import cn.melberix.android.course.common.utils.Util
import cn.melberix.android.course.common.utils.setTextWithMaxLength
import cn.melberix.android.course.common.utils.showTopToast
import cn.melberix.android.course.databinding.ItemCourseCenterUnselectBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * scrollClassShow is shared by every card this provider binds, so a tap on any card can hide it,
 * and that tap then does nothing else.
 */
class ItemUnSelectProvider(val scrollClassShow: View) :
    BaseItemProvider<StudentSchedulePageResultBean>() {

    /**
     * Computed once per provider from the application context: 0 on tablets, otherwise 84 dp in
     * pixels. The private setter keeps every card's bottom margin under this class's control.
     */
    var bottomMargin: Int = if (Util.isPad()) {
        0
    } else {
        AutoSizeUtils.dp2px(KidsApplication.application, 84f)
    }
        private set

    /**
     * The adapter routes items whose type is 0 to this provider.
     */
    override val itemViewType: Int = 0

    override val layoutId: Int =
        R.layout.item_course_center_unselect

    //使用 DataBinding 的 ViewHolder，convert 中才能取到 dataBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseDataBindingHolder<ItemCourseCenterUnselectBinding>(parent.getItemView(layoutId))

    /**
     * The cast holds because onCreateViewHolder only creates BaseDataBindingHolder. If the binding
     * is null, nothing is bound.
     */
    override fun convert(helper: BaseViewHolder, data: StudentSchedulePageResultBean) {
        (helper as BaseDataBindingHolder<*>).dataBinding?.let {
            it as ItemCourseCenterUnselectBinding
            //平板下修改 课程名称marginTop样式
            if (Util.isPad()) {
                // The constraint change is cloned and applied on every tablet bind. Each pass sets
                // the same 25 dp top margin, so rebinding a recycled card gives the same layout.
                val constraintSet = ConstraintSet()
                constraintSet.clone(it.clRoot)
                constraintSet.connect(
                    R.id.tvTitle,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    AutoSizeUtils.dp2px(context, 25f)
                )
                constraintSet.applyTo(it.clRoot)
            }
            // Padding is reset on every bind because holders are recycled. For example, the first
            // entry gets 130 dp on the left, and a reused holder showing a later entry goes back
            // to 0. The right padding is always 58 dp.
            it.root.setPadding(
                AutoSizeUtils.dp2px(context, if (data.isFirst) 130f else 0f),
                0,
                AutoSizeUtils.dp2px(context, 58f),
                0
            )
            (it.clContent.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
            // Every branch sets the status icon and the ivUnlock visibility, so a recycled card
            // never keeps the previous entry's state.
            when (data.courseStatus) {
                102, 105 -> {
                    it.ivCourseStatus.setImageResource(R.drawable.ic_has_class)
                    it.ivUnlock.visibility = View.GONE
                    it.tvStudyStatus.setBackgroundResource(R.drawable.bg_rect_red_ff629b_8)
                    if (TextUtils.isEmpty(data.courseCoverUrl)) {
                        it.ivCourseIcon.setImageResource(R.drawable.ic_course_piece_cover_running)
                    } else {
                        it.ivCourseIcon.load(data.courseCoverUrl) {
                            transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
                        }
                    }
                    // Both 102 and 105 use the red label background, but only 102 shows the label;
                    // 105 hides it.
                    it.tvStudyStatus.visibility = if (data.courseStatus == 102) View.VISIBLE else View.GONE
                    it.tvStudyStatus.text = "正在上课"
                }
                103 -> {
                    // Status 103 sets no label background and hides the label.
                    it.ivCourseStatus.setImageResource(R.drawable.ic_course_piece_piyue)
                    it.ivUnlock.visibility = View.GONE
                    if (TextUtils.isEmpty(data.courseCoverUrl)) {
                        it.ivCourseIcon.setImageResource(R.drawable.ic_course_piece_cover_running)
                    } else {
                        it.ivCourseIcon.load(data.courseCoverUrl) {
                            transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
                        }
                    }
                    it.tvStudyStatus.visibility = View.GONE
                }
                104 -> {
                    // Status 104 uses the same icon as 102/105 but hides the label.
                    it.ivCourseStatus.setImageResource(R.drawable.ic_has_class)
                    it.ivUnlock.visibility = View.GONE
                    if (TextUtils.isEmpty(data.courseCoverUrl)) {
                        it.ivCourseIcon.setImageResource(R.drawable.ic_course_piece_cover_running)
                    } else {
                        it.ivCourseIcon.load(data.courseCoverUrl) {
                            transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
                        }
                    }
                    it.tvStudyStatus.visibility = View.GONE
                }
                else -> {
                    // Any other code, including 101, lands here. It shows the unlock marker, uses
                    // a grey label background and filters the cover with color_99000000.
                    it.ivCourseStatus.setImageResource(R.drawable.ic_has_made)
                    it.ivUnlock.visibility = View.VISIBLE
                    it.tvStudyStatus.setBackgroundResource(R.drawable.bg_rect_grey_cccccc_8)
                    if (TextUtils.isEmpty(data.courseCoverUrl)) {
                        // When there is no URL, the default drawable is loaded through Coil
                        // instead of setImageResource, so that the rounding and colour filter
                        // still apply.
                        it.ivCourseIcon.load(R.drawable.ic_course_piece_cover_running) {
                            transformations(
                                RoundedCornersTransformation(16f, 16f, 16f, 16f),
                                ColorFilterTransformation(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_99000000
                                    )
                                )
                            )
                        }
                    } else {
                        it.ivCourseIcon.load(data.courseCoverUrl) {
                            transformations(
                                RoundedCornersTransformation(16f, 16f, 16f, 16f),
                                ColorFilterTransformation(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_99000000
                                    )
                                )
                            )
                        }
                    }
                    it.tvStudyStatus.visibility = View.VISIBLE
                    // The label is the start date formatted as month and day, followed by "开课".
                    it.tvStudyStatus.text =
                        data.beginTime?.let { beginTime -> DateFormats.formatMdCHN(beginTime.toLong()) } + "开课"
                }
            }

            // The title is limited to 10 characters through setTextWithMaxLength.
            data.courseName?.let { courseName ->
                it.tvTitle.setTextWithMaxLength(10, courseName)
            }

            // tvInfo shows the full date and minute of the start time.
            it.tvInfo.text = data.beginTime?.let { beginTime -> DateFormats.formatYmdHmCHN(beginTime.toLong()) }

            //补课标识显示
            it.ivMakeUp.visibility = if (data.tutorialIs == true) View.VISIBLE else View.GONE

            //点击事件处理
            it.clContent.setOnClickListener {
                // Checking the shared view first means that while it is visible, a tap only
                // dismisses it, even for status 101.
                if (scrollClassShow.visibility == View.VISIBLE) {
                    scrollClassShow.visibility = View.GONE
                } else if (data.courseStatus == 101) {
                    "课程将于${data.beginTime?.let { beginTime -> DateFormats.formatYmdHmCHN(beginTime.toLong()) }}开课".showTopToast()
                } else {
                    // The whole entry is posted under the "course" key, and whatever observes that
                    // channel decides what happens next.
                    LiveEventBus.get("course", StudentSchedulePageResultBean::class.java).post(data)
                }
            }
        }
    }
}
