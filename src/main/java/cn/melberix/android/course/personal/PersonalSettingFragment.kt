/*
 * Builds the settings screen. It shows the app version and a soft-light switch whose state is
 * saved under "key_soft_light". It opens the password-reset screen, and shows popups for deleting
 * the account and for logging out. The logout and delete-account rows appear only when logged in.
 * The delete-account row is further limited by the auditionStatus in the cached user-info JSON.
 * Visibility is computed once when the view is created and again on every "login" bus event.
 */
package cn.melberix.android.course.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.account.util.DeviceInformationUtil
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.UserInfoBean
import cn.melberix.android.course.common.popup.CommonConfirmPopup
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.login.LoginForgetPwdActivity
import cn.melberix.android.course.login.bean.LoginEvent
import cn.melberix.android.course.personal.popup.DeleteAccountPopup
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.util.SoftLightManager
import com.melberix.core.util.getSpValue
import com.melberix.core.util.putSpValue
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

class PersonalSettingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val versionTv = requireView().findViewById<FontTextView>(R.id.tvVersion)
        versionTv.text = DeviceInformationUtil.getAppVersionName()

        val ivHealthOpen = requireView().findViewById<ImageView>(R.id.ivHealthOpen)
        // Reads the saved switch state, defaulting to false when nothing has been stored, so the
        // icon shows the last choice when the view is recreated.
        val isHealthOpen = getSpValue(key = "key_soft_light", default = false) as Boolean
        ivHealthOpen.isSelected = isHealthOpen
        ivHealthOpen.setOnClickListener {
            // Flips the selection first, then saves it and applies the mode, so the stored value
            // and the applied mode both match the new icon state.
            ivHealthOpen.isSelected = !ivHealthOpen.isSelected
            putSpValue(key = "key_soft_light", value = ivHealthOpen.isSelected)
            SoftLightManager.get().toggleSlMode(requireActivity(), ivHealthOpen.isSelected)
        }

        val mResetPwdLL = requireView().findViewById<LinearLayout>(R.id.llResetPWd)
        mResetPwdLL.setOnClickListener {
            startActivity(Intent(requireContext(), LoginForgetPwdActivity::class.java))
        }

        val mDeleteAccountLL = requireView().findViewById<LinearLayout>(R.id.llDeleteAccount)
        mDeleteAccountLL.setOnClickListener {
            XPopup.Builder(context).asCustom(DeleteAccountPopup(requireContext())).show()
        }

        val exitLogin = requireView().findViewById<FontTextView>(R.id.tvExitLogin)
        exitLogin.setOnClickListener {
            XPopup.Builder(context).asCustom(CommonConfirmPopup(requireContext())).show()
        }
        // Login state alone sets these rows first; the cached-profile check below may then hide
        // the delete-account row again.
        exitLogin.visibility = if (MelbeRixAccount.isLogin()) View.VISIBLE else View.GONE
        mDeleteAccountLL.visibility = if (MelbeRixAccount.isLogin()) View.VISIBLE else View.GONE
        // Bound to viewLifecycleOwner, so the observer only runs while this view exists, and each
        // login event recomputes both rows from the current account state.
        LiveEventBus.get("login", LoginEvent::class.java).observe(viewLifecycleOwner) {
            mDeleteAccountLL.visibility = if (MelbeRixAccount.isLogin()) View.VISIBLE else View.GONE
            exitLogin.visibility = if (MelbeRixAccount.isLogin()) View.VISIBLE else View.GONE
            if (MelbeRixAccount.isLogin()) {
                // Uses the same key that PersonalModel.userInfo writes the server profile to,
                // formed from "userInfo" plus the cached user id.
                val userInfo = SPUtils.getInstance()
                    .getString("userInfo${MelbeRixAccount.getCachedUserInfo().id}", "")
                // With no cached profile the string is empty, and the delete-account row keeps the
                // visibility set from login state alone.
                if (!TextUtils.isEmpty(userInfo)) {
                    val baseBean =
                        Gson().fromJson(userInfo, UserInfoBean::class.java)
                    // Only an auditionStatus of exactly 0 shows the row; null or any other value
                    // (for example 1) hides it.
                    mDeleteAccountLL.visibility =
                        if (baseBean.auditionStatus != null && baseBean.auditionStatus == 0) View.VISIBLE else View.GONE
                }
            }
        }

        // Repeats the observer's check so the initial state is right without waiting for a login
        // event.
        if (MelbeRixAccount.isLogin()) {
            val userInfo = SPUtils.getInstance()
                .getString("userInfo${MelbeRixAccount.getCachedUserInfo().id}", "")
            if (!TextUtils.isEmpty(userInfo)) {
                val baseBean =
                    Gson().fromJson(userInfo, UserInfoBean::class.java)
                mDeleteAccountLL.visibility =
                    if (baseBean.auditionStatus != null && baseBean.auditionStatus == 0) View.VISIBLE else View.GONE
            }
        }
    }
}
