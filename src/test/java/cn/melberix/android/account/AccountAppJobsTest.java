/*
 * Robolectric tests that run the account calls an app makes through MelbeRixAccount against
 * AccountServer. The tests set the server's rules, such as the captcha type and the token
 * lifetime, and read back the last SMS code it sent. Each call gets one Accounts.Result as both
 * its success and failure callback. ok() gives the success value and failure() the error code, so
 * a test asserts on whichever arrived. Accounts.until waits for dialogs and clock seconds, and
 * Accounts.login is the shared password login.
 */
package cn.melberix.android.account;

import static cn.melberix.android.account.Accounts.PASSWORD;
import static cn.melberix.android.account.Accounts.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.melberix.android.account.Accounts.Result;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.listener.UserInfoListener;
import cn.melberix.server.account.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account calls the app makes (LoginViewModel, logout helpers, cached user and token). */
@RunWith(RobolectricTestRunner.class)
public class AccountAppJobsTest {
    private Activity activity;

    /**
     * Runs before each test; every test makes its calls from this activity.
     */
    @Before
    public void setUp() throws Exception {
        activity = Accounts.start();
    }

    @Test
    public void passwordLoginCachesUserAndToken() {
        AccountLoginResultVO result = Accounts.login(activity, PHONE, PASSWORD);

        assertTrue(MelbeRixAccount.isLogin());
        assertEquals("Bearer " + result.getAuth().getToken(), MelbeRixAccount.getAccountToken());
        assertEquals("1001", MelbeRixAccount.getCachedUserInfo().getId());
        assertEquals("Xiaoming", MelbeRixAccount.getCachedUserInfo().getNickname());
        assertEquals(PHONE, MelbeRixAccount.getPhoneNumber());
    }

    @Test
    public void tencentCaptchaGivesTheTicketForTheLoginOrStopsIt() {
        // With the Tencent captcha rule, account login shows a dialog that the test must wait for
        // and answer.
        AccountServer.setCaptchaRule(MelbeRixAccount.TENCENT);
        Result<AccountLoginResultVO> cancelled = new Result<>();
        MelbeRixAccount.loginByAccount(activity, "xiaoming", PASSWORD, cancelled, cancelled);
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("800004", cancelled.failure());

        // Kept so the wait below ends only on the second login's new dialog, not on this cancelled
        // one.
        Dialog first = ShadowDialog.getLatestDialog();
        Result<AccountLoginResultVO> passed = new Result<>();
        MelbeRixAccount.loginByAccount(activity, "xiaoming", PASSWORD, passed, passed);
        Accounts.until(() -> ShadowDialog.getLatestDialog() != first);
        // Clicks the first Button in the dialog's view tree, which lets the login go on as user
        // 1001.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        assertEquals("1001", passed.ok().getUser_info().getId());
    }

    @Test
    public void expiredLoginCountsAsLoggedOut() {
        AccountServer.setTokenLifetime(0);
        Accounts.login(activity, PHONE, PASSWORD);
        // An array lets the anonymous listener store its result. "none" marks an onSuccess, so an
        // unexpected success fails with a readable value instead of null. The assertion runs right
        // after the call, so the listener has to be called before getCachedUserInfo returns.
        String[] error = new String[1];
        MelbeRixAccount.getCachedUserInfo(new UserInfoListener() {
            @Override
            public void onSuccess(UserInfoVO userInfoVO) {
                error[0] = "none";
            }

            @Override
            public void onError(String code) {
                error[0] = code;
            }
        });
        assertEquals("800002", error[0]);
        assertFalse(MelbeRixAccount.isLogin());
    }

    @Test
    public void renewalInsideTheRefreshWindowKeepsTheLoginPastTheFirstExpiry() {
        AccountServer.setTokenLifetime(4);
        Accounts.login(activity, PHONE, PASSWORD);
        // Whole seconds: a login at 100.9 s gives 100, so the wait ends at 102.0, only 1.1 s later
        // and still inside the 4 s lifetime.
        long loggedIn = System.currentTimeMillis() / 1000;
        Accounts.until(() -> System.currentTimeMillis() / 1000 >= loggedIn + 2);
        // Inside the refresh window: this check sends the renewal, which moves the expiry 2 s on.
        assertTrue(MelbeRixAccount.isLogin());
        // By now the first 4 s lifetime has run out, so this passes only if the renewal above took
        // effect.
        Accounts.until(() -> System.currentTimeMillis() / 1000 >= loggedIn + 4);
        assertTrue(MelbeRixAccount.isLogin());
    }

    @Test
    public void wrongPasswordGivesTheServersErrorCode() {
        // A known phone and an unknown account must get the same code and message, so the reply
        // does not tell which part was wrong.
        for (String account : new String[]{PHONE, "nobody"}) {
            Result<AccountLoginResultVO> result = new Result<>();
            MelbeRixAccount.loginByAccount(activity, account, "wrong-password", result, result);
            assertEquals("AC3_2", result.failure());
            assertEquals("用户不存在或密码错误", result.msg);
        }
        assertFalse(MelbeRixAccount.isLogin());
    }

    @Test
    public void resetPasswordBySmsCode() {
        Result<String> sent = new Result<>();
        MelbeRixAccount.getResetPasswordCaptcha(activity, PHONE, sent, sent);
        sent.ok();
        Result<String> reset = new Result<>();
        // lastSmsCode reads back the code AccountServer sent for the captcha request above.
        MelbeRixAccount.resetPassword(PHONE, AccountServer.lastSmsCode(), "new-pass-1", "new-pass-1", reset, reset);
        reset.ok();

        // Logging in with the new password is what shows that the reset took effect.
        Accounts.login(activity, PHONE, "new-pass-1");
    }

    @Test
    public void resetPasswordErrors() {
        Result<String> unknownPhone = new Result<>();
        MelbeRixAccount.getResetPasswordCaptcha(activity, "13900000000", unknownPhone, unknownPhone);
        assertEquals("AC3_1", unknownPhone.failure());

        Result<String> sent = new Result<>();
        MelbeRixAccount.getResetPasswordCaptcha(activity, PHONE, sent, sent);
        sent.ok();
        Result<String> wrongCode = new Result<>();
        // Picks a code sure to differ from the one sent: if that was 000000 the test sends 111111,
        // otherwise it sends 000000.
        MelbeRixAccount.resetPassword(PHONE, "000000".equals(AccountServer.lastSmsCode()) ? "111111" : "000000",
                "new-pass-1", "new-pass-1", wrongCode, wrongCode);
        assertEquals("AC3_13", wrongCode.failure());
        Result<String> shortPassword = new Result<>();
        // The right code with a five-character password still fails, with AC3_53.
        MelbeRixAccount.resetPassword(PHONE, AccountServer.lastSmsCode(), "short", "short", shortPassword, shortPassword);
        assertEquals("AC3_53", shortPassword.failure());
    }

    @Test
    public void logoutAsTheAppDoesEndsTheSessionAndClearsTheCache() {
        Accounts.login(activity, PHONE, PASSWORD);
        Result<Object> logout = new Result<>();
        // Logs out the way the app does: the server logout first, then clearing the local cache.
        MelbeRixAccount.logout(logout, logout);
        MelbeRixAccount.clearAccountCache();
        assertFalse(MelbeRixAccount.isLogin());
        assertNull(MelbeRixAccount.getCachedUserInfo());
        assertNull(MelbeRixAccount.getAccountToken());
        logout.ok();

        Result<UserInfoVO> profile = new Result<>();
        // With no login left, a profile request fails with E_0.
        MelbeRixAccount.getUserInfoProfile(profile, profile);
        assertEquals("E_0", profile.failure());
    }

    /**
     * Depth-first search for the first Button in a view tree, returning null when there is none. A
     * view that is neither a Button nor a ViewGroup skips the loop and returns null.
     */
    private static View button(View view) {
        if (view instanceof Button) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
