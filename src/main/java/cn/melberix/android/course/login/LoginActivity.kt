/*
 * Runs the login screen. It binds the view model to the layout, sends clicks from six views
 * through one onClick, and closes itself when a "login" bus event reports a successful login. The
 * login button is enabled only while both the account and password LiveData are non-empty. Each
 * observer rechecks both values, so a change to either field updates the button. The sign-in
 * request itself goes to the view model, along with the agreement toggle's state.
 */
package cn.melberix.android.course.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import cn.melberix.android.course.R
import cn.melberix.android.course.common.base.BaseActivity
import cn.melberix.android.course.common.utils.setSpannableString
import cn.melberix.android.course.databinding.FragmentLoginBinding
import cn.melberix.android.course.login.bean.LoginEvent
import cn.melberix.android.course.login.model.LoginViewModel
import com.melberix.core.event.Bus
import kotlinx.android.synthetic.main.fragment_login.*
import me.jessyan.autosize.internal.CancelAdapt

class LoginActivity : BaseActivity<FragmentLoginBinding>(), View.OnClickListener, CancelAdapt {
    private val mModel: LoginViewModel by viewModels()
    override fun setLayoutId() = R.layout.fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips binding when mBinding is null; otherwise the layout's "vm" variable
        // gives its bindings access to mModel.
        mBinding?.vm = mModel
        ivPhoneLogin.setOnClickListener(this)
        tvForget.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvAgree.setOnClickListener(this)
        ivSwitchPwd.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvAgree.setSpannableString()
        // The observer is tied to this activity's lifecycle; events with isLogin false are
        // ignored, so only a successful login closes the screen.
        Bus.observe<LoginEvent>("login", this) {
            if (it.isLogin) {
                finish()
            }
        }
        // Both observers apply the same two-field check, e.g. account "abc" with a null or empty
        // password keeps the button disabled.
        mModel.account.observe(this, {
            if (TextUtils.isEmpty(mModel.account.value) || TextUtils.isEmpty(mModel.password.value)) {
                tvLogin.isEnabled = false
                tvLogin.setBackgroundResource(R.drawable.bg_login_disabled)
            } else {
                tvLogin.isEnabled = true
                tvLogin.setBackgroundResource(R.drawable.bg_login_enabled)
            }
        })
        mModel.password.observe(this, {
            if (TextUtils.isEmpty(mModel.account.value) || TextUtils.isEmpty(mModel.password.value)) {
                tvLogin.isEnabled = false
                tvLogin.setBackgroundResource(R.drawable.bg_login_disabled)
            } else {
                tvLogin.isEnabled = true
                tvLogin.setBackgroundResource(R.drawable.bg_login_enabled)
            }
        })
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against the synthetic view references; any other view does
        // nothing.
        when (v) {
            ivClose -> finish()
            tvForget -> {
                // Both fields are cleared before the reset screen opens; this activity is not
                // finished, so it stays on the back stack.
                etAccount.setText("")
                etPwd.setText("")
                startActivity(Intent(this, LoginForgetPwdActivity::class.java))
            }
            tvAgree -> {
                // The selected state serves as the agreement flag that the tvLogin branch passes
                // to the view model.
                tvAgree.isSelected = !tvAgree.isSelected
            }
            tvLogin -> {
                mModel.login(this, tvAgree.isSelected)
            }
            ivSwitchPwd -> {
                // Selected means the password is shown as plain text; after each switch the caret
                // is moved back to the end of the text.
                ivSwitchPwd.isSelected = !ivSwitchPwd.isSelected
                if (ivSwitchPwd.isSelected) {
                    etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    etPwd.setSelection(etPwd.text.toString().length)
                } else {
                    etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    etPwd.setSelection(etPwd.text.toString().length)
                }
            }
        }
    }
}
