/*
 * Fills each subject row with a selection tag, a rounded cover image or a default icon, a
 * shortened name and a finished-of-total progress. Taps are reported to the caller as the item's
 * position in the list.
 */
package cn.melberix.android.course.course

import android.text.TextUtils
import android.view.View
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.Subject
import cn.melberix.android.course.common.utils.setTextWithMaxLength
import cn.melberix.android.course.databinding.ItemSubjectSwitchBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.jessyan.autosize.utils.AutoSizeUtils

class SubjectSwitchAdapter(data: MutableList<Subject>, val callBack: (Int) -> Unit) :
    BaseQuickAdapter<Subject, BaseDataBindingHolder<ItemSubjectSwitchBinding>>(
        R.layout.item_subject_switch, data
    ) {

    override fun convert(   holder: BaseDataBindingHolder<ItemSubjectSwitchBinding>, item: Subject) {
        val binding = holder.dataBinding
        if (binding != null) {
            binding.ivTopTag.visibility = if (item.isSelect == true) View.VISIBLE else View.GONE
            // The radius is converted from 25 dp to pixels for the current screen, and the same
            // value rounds all four corners.
            val artWorkCornerRadius = AutoSizeUtils.dp2px(context, 25f)
            // An empty or null cover shows the bundled default icon instead of starting a load.
            if (TextUtils.isEmpty(item.subjectCover)) {
                binding.ivIcon.setImageResource(R.mipmap.icon_system_default)
            } else {
                binding.ivIcon.load(item.subjectCover) {
                    transformations(
                        RoundedCornersTransformation(
                            artWorkCornerRadius.toFloat(),
                            artWorkCornerRadius.toFloat(),
                            artWorkCornerRadius.toFloat(),
                            artWorkCornerRadius.toFloat()
                        )
                    )

                }
            }
            // Names are cut to 9 characters; a null name shows empty.
            binding.tvContent.setTextWithMaxLength(9, item.subjectName.orEmpty())
            // A null count prints as the word null in this text, for example null/10.
            binding.tvProgress.text = "${item.courseFinishTotal}/${item.courseTotal}"
            // Only a non-zero total is divided by; without one the bar shows no progress.
            if (item.courseTotal != null && item.courseTotal != 0) {
                // A null finished count counts as zero, so 3 of 12 gives 0.25 and null of 12 gives
                // 0.0.
                binding.tvProgress.update((item.courseFinishTotal ?: 0).toDouble() / item.courseTotal!!)
            } else {
                binding.tvProgress.update(0.0)
            }
            binding.root.setOnClickListener {
                // The index is looked up with indexOf when the row is tapped, so it is the
                // position of the first equal item in the list.
                callBack.invoke(data.indexOf(item))
            }
        }
    }
}
