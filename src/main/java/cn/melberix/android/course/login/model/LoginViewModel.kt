/*
 * Holds login and password-reset form input as LiveData and checks it before calling account
 * operations. Login signs in with account and password, then binds a token with the backend. A
 * successful bind caches the user info and broadcasts a login event; a failed or erroring bind
 * logs out and clears the account cache. Password reset first requests a captcha for the phone,
 * then resets with phone, code and password. Errors show as centered toasts, and the reset methods
 * report their outcome through callbacks.
 */
package cn.melberix.android.course.login.model

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.common.bean.BindTokenBean
import cn.melberix.android.course.common.net.CommonService
import cn.melberix.android.course.common.utils.request
import cn.melberix.android.course.common.utils.showCenterToast
import cn.melberix.android.course.login.bean.LoginEvent

import com.blankj.utilcode.util.SPUtils
import com.melberix.core.util.loge
import com.melberix.net.api.RetrofitClient
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

class LoginViewModel : ViewModel() {
    val account = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    /**
     * Checks run in order: account, then password, then agreement. Only the first failing check
     * shows a toast, and nothing is sent until all three pass.
     */
    fun login(context: Context, agreed: Boolean) {
        if (TextUtils.isEmpty(account.value)) {
            showCenterToast("请输入账号或手机号")
        } else if (TextUtils.isEmpty(password.value)) {
            showCenterToast("请输入密码")
        } else if (!agreed) {
            showCenterToast("请先同意《用户服务协议》《个人信息保护政策》")
        } else {
            // Both values passed the isEmpty checks above, so the non-null assertions hold here.
            MelbeRixAccount.loginByAccount(context,
                    account.value!!, password.value!!, {
                request({
                    RetrofitClient.create(CommonService::class.java).bindToken(BindTokenBean())
                }, { response ->
                    if (response.isSuccessful) {
                        request({
                            RetrofitClient.create(CommonService::class.java).userInfo()
                        }, { userInfo ->
                            userInfo.body()?.also {
                                // The key ends with the cached user's id, so each account stores
                                // its own JSON. A response with no body stores nothing.
                                SPUtils.getInstance().put("userInfo${MelbeRixAccount.getCachedUserInfo().id}", Gson().toJson(it))
                            }
                        }, error = {
                            loge(it.errMsg, javaClass.name)
                        })
                        // This sits outside the user-info callbacks, so the event is posted
                        // whether or not that request succeeds.
                        LiveEventBus.get("login", LoginEvent::class.java).post(LoginEvent(true))
                    } else {
                        showCenterToast("非校区账号无法登录，请联系校区注册账号")
                        // Both logout callbacks are empty, so the logout result is ignored and the
                        // cache is cleared either way.
                        MelbeRixAccount.logout({

                        }, { code, message ->

                        })
                        MelbeRixAccount.clearAccountCache()
                    }
                }, error = {
                    showCenterToast("非校区账号无法登录，请联系校区注册账号")
                    MelbeRixAccount.logout({

                    }, { code, message ->

                    })
                    MelbeRixAccount.clearAccountCache()
                    loge(it.errMsg, javaClass.name)
                })
            }, { code, message ->
                when {
                    // Code 800003 gets the network toast. Any other code with a non-empty message
                    // gets the credentials toast, and an empty message shows nothing.
                    code == "800003" -> {
                        showCenterToast("网络不可用，请检查网络设置")
                    }
                    !TextUtils.isEmpty(message) -> {
                        showCenterToast("账号/密码错误")
                    }
                }
            })
        }
    }

    fun getResetPasswordCode(context: Context, call: (Boolean) -> Unit) {
        // The phone must be exactly 11 characters, so a 10-digit entry fails and shows the toast
        // without ever invoking call.
        if (!TextUtils.isEmpty(phone.value) && phone.value?.length == 11) {
            MelbeRixAccount.getResetPasswordCaptcha(context, phone.value!!, {
                call(true)
            }, { code, message ->
                call(false)
                // call(false) runs before any toast, even when the code and message match neither
                // branch.
                when {
                    code == "800003" -> showCenterToast("网络不可用，请检查网络设置")
                    !TextUtils.isEmpty(message) -> showCenterToast("手机号错误，请重新输入")
                }
            })
        } else {
            showCenterToast("请输入11位手机号")
        }
    }

    /**
     * Phone (11 characters), code (6 characters) and a non-empty password are checked in that
     * order. call runs only after a successful reset.
     */
    fun resetPassword(context: Context, call: () -> Unit) {
        if (!TextUtils.isEmpty(phone.value) && phone.value?.length == 11) {
            if (!TextUtils.isEmpty(code.value) && code.value?.length == 6) {
                if (TextUtils.isEmpty(password.value)) {
                    showCenterToast("请输入密码")
                } else {
                    // The same password value fills both password arguments.
                    MelbeRixAccount.resetPassword(phone.value, code.value, password.value, password.value, {
                        showCenterToast("重置密码成功")
                        call()
                    }, { code, message ->
                        when {
                            code == "800003" -> showCenterToast("网络不可用，请检查网络设置")
                            // This branch comes before the generic message branch, so AC3_53 gets
                            // its own toast even when a message is present.
                            code == "AC3_53" -> showCenterToast("密码必须大于等于8位，且必须包含字母或数字")
                            !TextUtils.isEmpty(message) -> showCenterToast("验证码错误")
                        }
                    })
                }
            } else {
                showCenterToast("请输入6位验证码")
            }
        } else {
            showCenterToast("请输入11位手机号")
        }
    }
}
