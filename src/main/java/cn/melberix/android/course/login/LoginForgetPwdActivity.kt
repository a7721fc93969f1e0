/*
 * Password reset screen driven by SMS code: every clickable view goes through one onClick, which
 * hands sending the code and resetting to LoginViewModel and keeps the eye and agreement toggles
 * as view selection state. The same view model is set on the layout binding as vm. A code reported
 * as sent starts a countdown kept in timer, which onDestroy cancels.
 */
package cn.melberix.android.course.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import cn.melberix.android.course.R
import cn.melberix.android.course.common.base.BaseActivity
import cn.melberix.android.course.common.utils.setSpannableString
import cn.melberix.android.course.databinding.FragmentLoginForgetPwdBinding
import cn.melberix.android.course.login.model.LoginViewModel
import kotlinx.android.synthetic.main.fragment_login_forget_pwd.*
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Resets the password with an SMS code. After a reset a logged-in account is logged out and sent
 * to LoginActivity (LoginForgetPwdLogout); the screen closes either way.
 */
class LoginForgetPwdActivity : BaseActivity<FragmentLoginForgetPwdBinding>(), View.OnClickListener, CancelAdapt {
    private val mModel: LoginViewModel by viewModels()
    /**
     * Null until a code has been sent.
     */
    private var timer: CountDownTimer? = null
    override fun setLayoutId() = R.layout.fragment_login_forget_pwd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is nullable, so vm is set only when a binding exists.
        mBinding?.vm = mModel
        ivClose.setOnClickListener(this)
        tvGetVerCode.setOnClickListener(this)
        ivSwitchPwd.setOnClickListener(this)
        tvResetPwd.setOnClickListener(this)
        tvAgree.setOnClickListener(this)
        tvAgree.setSpannableString()
    }

    override fun onClick(v: View?) {
        when (v) {
            ivClose -> finish()
            tvGetVerCode -> mModel.getResetPasswordCode(this) {
                // A sent code locks the button for 60 s.
                if (it) {
                    // The button stays disabled for the whole run, so no second timer can start
                    // meanwhile.
                    tvGetVerCode.isEnabled = false
                    timer = object : CountDownTimer(60_000, 1_000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // 60000 ms in 1000 ms ticks; with 42300 ms left the label reads 42s,
                            // as integer division drops the rest.
                            tvGetVerCode.text = "${millisUntilFinished / 1000}s"
                        }

                        override fun onFinish() {
                            tvGetVerCode.isEnabled = true
                            tvGetVerCode.text = "获取验证码"
                        }
                    }.start()
                }
            }
            // The view model gets this screen and a LoginForgetPwdLogout built on it, which
            // handles what follows a reset.
            tvResetPwd -> mModel.resetPassword(this, LoginForgetPwdLogout(this))
            tvAgree -> tvAgree.isSelected = !tvAgree.isSelected
            ivSwitchPwd -> {
                ivSwitchPwd.isSelected = !ivSwitchPwd.isSelected
                // Selected shows the password as plain text; unselected masks it.
                etPwd.transformationMethod = if (ivSwitchPwd.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the switch.
                etPwd.setSelection(etPwd.text.toString().length)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first keeps a late tick from writing to the button after the screen is gone.
        timer?.cancel()
        super.onDestroy()
    }
}
