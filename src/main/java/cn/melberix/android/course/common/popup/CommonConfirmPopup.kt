/*
 * Shows a centred confirmation dialog whose default text asks whether to log out. When a callback
 * is given, cancel reports false and confirm reports true. Without a callback, confirm performs
 * the logout itself. Both buttons then dismiss the dialog.
 */
package cn.melberix.android.course.common.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.login.bean.LoginEvent
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CommonConfirmPopup(
    context: Context,
    private val confirmText: String = "确定",
    private val contentText: String = "确认退出当前账户吗？",
    private val imageResource: Int = R.drawable.ic_course_dialog_exit,
    private val isOnlyConfirm: Boolean = false,
    private val unitCall: ((Boolean) -> Unit)? = null,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_common_confirm_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<FontTextView>(R.id.tvConfirm).text = confirmText
        findViewById<FontTextView>(R.id.tvTitle).text = contentText
        // Confirm-only mode hides the cancel button and restyles confirm with the yellow
        // background.
        if (isOnlyConfirm) {
            findViewById<FontTextView>(R.id.tvCancel).visibility = GONE
            findViewById<FontTextView>(R.id.tvConfirm)
                .setBackgroundResource(R.drawable.shape_common_30_yellow_bg)
        }
        findViewById<ImageView>(R.id.ivTop).setImageResource(imageResource)
        findViewById<FontTextView>(R.id.tvCancel).setOnClickListener {
            unitCall?.invoke(false)
            dismiss()
        }
        findViewById<FontTextView>(R.id.tvConfirm).setOnClickListener {
            // invoke returns Unit, which is never null, so the run block is reached only when no
            // callback was passed.
            unitCall?.invoke(true) ?: run {
                //退出登录
                if (MelbeRixAccount.isLogin()) {
                    val user = MelbeRixAccount.getCachedUserInfo()
                    // Blanks the stored entry keyed by "userInfo" plus the user id. The logout
                    // callbacks are empty, so the cache is cleared whatever the logout result is.
                    user?.let { SPUtils.getInstance().put("userInfo" + user.id, "") }
                    MelbeRixAccount.logout({}, { _, _ -> })
                    MelbeRixAccount.clearAccountCache()
                    // Posts a logged-out event on the "login" channel so that observers can react.
                    LiveEventBus.get("login", LoginEvent::class.java).post(LoginEvent(false))
                }
            }
            dismiss()
        }
    }
}
