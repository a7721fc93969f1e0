/*
 * Logs the current account out, opens the login screen and finishes the given activity. If no
 * account is logged in, it only finishes that activity. It is a Function0, so it can be passed
 * where a no-argument callback is expected.
 */
package cn.melberix.android.course.login

import android.content.Intent
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.login.bean.LoginEvent
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.event.Bus

internal class LoginForgetPwdLogout(private val activity: LoginForgetPwdActivity) : Function0<Unit> {
    override fun invoke() {
        if (MelbeRixAccount.isLogin()) {
            MelbeRixAccount.getCachedUserInfo()?.let {
                // For user id 7 the key is "userInfo7"; its stored value is overwritten with an
                // empty string.
                SPUtils.getInstance().put("userInfo${it.id}", "")
            }
            // Both callbacks are empty, so the cache is cleared and the event is sent without
            // waiting for the logout result.
            MelbeRixAccount.logout({
            }, { errorCode, message ->
            })
            MelbeRixAccount.clearAccountCache()
            // A LoginActivity observing "login" does not finish on this event, since it only
            // reacts when isLogin is true.
            Bus.send("login", LoginEvent(false))
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
        activity.finish()
    }

}
