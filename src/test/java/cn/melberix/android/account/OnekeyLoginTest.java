/*
 * Drives one-key login from start to finish, opening the login page three times after building the
 * SDK with a one-key builder while no SIM is present. With no SIM the listener fails with 12001
 * and the server records that error code. With a SIM but no carrier line, pressing the page's
 * button fails with 13002 and nobody is logged in. After the server gets a carrier line for PHONE,
 * the press logs user 1001 in with that phone number.
 */
package cn.melberix.android.account;

import static cn.melberix.android.account.Accounts.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melberix.android.account.bean.SilentLoginResultVO;
import cn.melberix.android.onekeylogin.listener.QuickLoginListener;
import cn.melberix.server.account.AccountServer;

import com.chuanglan.shanyan_sdk.AuthPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-key (carrier) login from MelbeRixAccount: provider, SDK init, auth page, server check. */
@RunWith(RobolectricTestRunner.class)
public class OnekeyLoginTest {

    @Test
    public void onekeyLoginReportsFailuresThenLogsTheSimsAccountIn() throws Exception {
        Activity activity = Accounts.start();
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The SIM is absent while the SDK initializes; the first open below depends on this to
        // fail at once.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MelbeRixAccount.Builder().init(app, "YOUR_APP_ID").setDebug(true).setWeChatAppKey("YOUR_WECHAT_APP_ID").setEnv(0)
                .createOnekeyLoginBuilder().setShanyanAppId("shanyan-app-id").setAppType(MelbeRixAccount.AppType.NORMAL)
                .buildOnekeyLoginBuilder().build();
        // Init completes asynchronously, so the test waits for getOnekeyInitStatus before any page
        // is opened.
        Accounts.until(MelbeRixAccount::getOnekeyInitStatus);

        Listener noSim = open(activity);
        assertEquals(12001, noSim.failCode);
        Accounts.until(() -> AccountServer.onekeyErrors().toString().contains("\"code\":\"12001\""));

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        Listener unknownToken = open(activity);
        pressLogin();
        Accounts.until(() -> unknownToken.done);
        assertEquals(13002, unknownToken.failCode);
        assertFalse(MelbeRixAccount.isLogin());

        // Gives the server a number to answer the carrier token with, so the third attempt
        // resolves to the account of PHONE.
        AccountServer.setCarrierLine(PHONE);
        Listener loggedIn = open(activity);
        pressLogin();
        Accounts.until(() -> loggedIn.done);
        assertEquals("1001", loggedIn.result.getUser_info().getId());
        assertTrue(MelbeRixAccount.isLogin());
        assertEquals(PHONE, MelbeRixAccount.getPhoneNumber());
    }

    /** Opens the auth page; waits for the failure or for the page the SDK started. */
    private static Listener open(Activity activity) {
        Listener listener = new Listener();
        MelbeRixAccount.openOnekeyLoginPage(activity, listener);
        // Returns on whichever comes first, a failure or a started activity. The started intent is
        // only peeked here; pressLogin takes it with getNextStartedActivity.
        Accounts.until(() -> listener.done || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return listener;
    }

    private static void pressLogin() {
        AuthPageActivity page = Robolectric.buildActivity(AuthPageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // If no view shows the text, find returns null and performClick throws a
        // NullPointerException, which fails the test.
        find(page.getWindow().getDecorView(), "本机号码一键登录").performClick();
    }

    private static View find(View view, String text) {
        // This is a depth-first search in which the first match wins; contentEquals compares
        // against the CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * failCode and result are written before the volatile done flag, so a poller that sees done
     * set also sees those values.
     */
    static final class Listener extends QuickLoginListener {
        volatile boolean done;
        int failCode;
        SilentLoginResultVO result;

        @Override
        public void loginFail(String operator, int resultCode, int eCode, String msg, String uid) {
            failCode = resultCode;
            done = true;
        }

        @Override
        public void loginSuccess(String operator, SilentLoginResultVO melberix, String uid) {
            result = melberix;
            done = true;
        }
    }
}
