/*
 * Shows the about page: a scroll progress bar tied to the page's scroll view, the app version, two
 * styled text blocks and the app icon with rounded corners. All work happens in onViewCreated,
 * after onCreateView has inflated the layout, so every requireView lookup finds the inflated tree.
 */
package cn.melberix.android.course.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import cn.melberix.android.account.util.DeviceInformationUtil
import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.setSpannableString
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.common.widget.ScrollProgressBarView
import coil.load
import coil.transform.RoundedCornersTransformation
import me.jessyan.autosize.utils.AutoSizeUtils

class PersonalAboutFragment : Fragment() {

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Links the progress bar to scrollRoot so it can follow that view's scrolling; both views
        // come from the same inflated layout.
        requireView().findViewById<ScrollProgressBarView>(R.id.progressBar).setNestedScrollView(requireView().findViewById<NestedScrollView>(R.id.scrollRoot))
        // The label is a fixed prefix, then V, then the version name read from
        // DeviceInformationUtil.
        requireView().findViewById<FontTextView>(R.id.tvAppVersion).text = "版本号  V${DeviceInformationUtil.getAppVersionName()}"
        // Each key is a phrase inside tvContent, paired with an empty value; the trailing false is
        // passed only here, while tvAgree below takes the helper's default for that argument.
        requireView().findViewById<TextView>(R.id.tvContent).setSpannableString(
            mutableMapOf(
                "「启蒙编程」" to "",
                "图形化编程启蒙" to "",
                "逻辑思维" to "",
                "认知能力" to "",
                "《3-6岁儿童学习与发展指南》" to "",
                "健康、语言、社会、科学、艺术" to ""
            ), R.color.textSecondary, false
        )
        requireView().findViewById<TextView>(R.id.tvAgree).setSpannableString(
            mutableMapOf(
                "《用户服务协议》" to "https://platform.example/513/1636098034415enlighten_protocol.html",
                "《个人信息保护政策》" to "https://platform.example/513/1658819484581enlighten_privacy_agreement.html"
            ), R.color.warning
        )
        // Converts 16dp to pixels for the corner radius, since the transformation takes pixel
        // values; on a screen with density 2 this gives 32f.
        val r = AutoSizeUtils.dp2px(requireContext(), 16f).toFloat()
        requireView().findViewById<ImageView>(R.id.ivAppIcon).load(R.drawable.icon_app_logo) {
            transformations(RoundedCornersTransformation(r, r, r, r))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_personal_about, container, false)
    }
}
