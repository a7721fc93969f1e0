/*
 * Drives the login and password-reset screens under Robolectric against the account and course
 * servers that AppServers starts before each test. Each test then checks the toasts, the account
 * state, what the servers recorded and the shared preferences. The first test walks the login form
 * one missing precondition at a time. The second resets a password with the code the account
 * server last recorded. The third calls the request helper directly with a block that returns a
 * plain value.
 */
package cn.melberix.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.course.common.utils.ViewModelExtKt;
import cn.melberix.android.course.login.LoginActivity;
import cn.melberix.android.course.login.LoginForgetPwdActivity;
import cn.melberix.android.course.login.model.LoginViewModel;
import cn.melberix.server.account.AccountServer;
import cn.melberix.server.course.CourseServer;

import com.blankj.utilcode.util.SPUtils;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login (LoginActivity) and password reset (LoginForgetPwdActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        AppServers.start();
    }

    @Test
    public void passwordLoginChecksTheInputThenLogsInBindsTheCampusAndCachesTheUser() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tvLogin);
        button.performClick();
        // Both fields are empty, so the first click must stop at the account check, and the
        // account prompt is the toast expected here.
        AppServers.until(() -> "请输入账号或手机号".equals(AppServers.toast()));
        ((EditText) login.findViewById(R.id.etAccount)).setText(AppServers.ACCOUNT);
        button.performClick();
        AppServers.until(() -> "请输入密码".equals(AppServers.toast()));
        ((EditText) login.findViewById(R.id.etPwd)).setText("wrong-password");
        // A wrong password is entered on purpose while the agreement is still unticked, so this
        // click shows that the agreement check comes before any server call.
        button.performClick();
        AppServers.until(() -> "请先同意《用户服务协议》《个人信息保护政策》".equals(AppServers.toast()));

        login.findViewById(R.id.tvAgree).performClick();
        button.performClick();
        // Only now does the request reach the account server, which rejects the credentials and
        // leaves the app logged out.
        AppServers.until(() -> "账号/密码错误".equals(AppServers.toast()));
        assertFalse(MelbeRixAccount.isLogin());
        ((EditText) login.findViewById(R.id.etPwd)).setText(AppServers.PASSWORD);
        // The correct password is in place, but the account server is stopped, so this click can
        // only fail on the network and the expected toast is the network message rather than a
        // credentials error.
        AccountServer.stop();
        button.performClick();
        AppServers.until(() -> "网络不可用，请检查网络设置".equals(AppServers.toast()));

        // Starting the servers again brings the account server back for the final, successful
        // attempt.
        AppServers.start();
        button.performClick();
        AppServers.until(login::isFinishing);
        assertTrue(MelbeRixAccount.isLogin());
        // A successful login also leaves the course server holding 501 as the chosen alliance, and
        // the user is cached under the key userInfo1001.
        assertEquals(Long.valueOf(501), CourseServer.chosenAlliance());
        AppServers.until(() -> SPUtils.getInstance().getString("userInfo1001").contains("小星"));
    }

    @Test
    public void passwordResetBySmsCodeLogsOutAndOpensLogin() {
        // The test logs in first, so the later logout check shows that the reset itself ended the
        // session.
        AppServers.login();
        Activity reset = Robolectric.buildActivity(LoginForgetPwdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.ePhone)).setText("13800000001");
        reset.findViewById(R.id.tvGetVerCode).performClick();
        AppServers.until(() -> AccountServer.lastSmsCode() != null);
        ((EditText) reset.findViewById(R.id.etVerCode)).setText(AccountServer.lastSmsCode());
        ((EditText) reset.findViewById(R.id.etPwd)).setText("new12345");
        reset.findViewById(R.id.tvResetPwd).performClick();

        AppServers.until(reset::isFinishing);
        assertEquals("重置密码成功", AppServers.toast());
        assertFalse(MelbeRixAccount.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // The server's stored record for the phone must now hold the new password.
        assertEquals("new12345", AccountServer.user("13800000001").get("password").getAsString());
    }

    @Test
    public void aRequestWhoseBlockGivesAPlainValueHandsItToSuccess() {
        // A one-element array lets the success lambda store its result, since a captured local
        // must be effectively final.
        Object[] got = {null};
        ViewModelExtKt.<Integer>request(new LoginViewModel(), (scope, c) -> 42, r -> {
            got[0] = r;
            return Unit.INSTANCE;
        }, (scope, c) -> Unit.INSTANCE, e -> Unit.INSTANCE, () -> Unit.INSTANCE, true);
        AppServers.until(() -> got[0] != null);
        // 42 is boxed to Integer, so this passes only if the success callback received the block's
        // value unchanged.
        assertEquals(42, got[0]);
    }
}
