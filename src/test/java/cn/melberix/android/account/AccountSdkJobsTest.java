/*
 * Robolectric tests for MelbeRixAccount's other public calls: SMS, silent and registration logins,
 * email activation, password and phone changes, profile edits, and WeChat, QQ and BBK logins. Each
 * call gets one Accounts.Result as both callbacks, and the SMS and email codes are read back from
 * AccountServer. There is no WeChat app, so wechatAnswers injects WeChat's replies and reflection
 * injects the QR scan. QQ's presence is faked by installing its package in Robolectric's package
 * manager.
 */
package cn.melberix.android.account;

import static cn.melberix.android.account.Accounts.PASSWORD;
import static cn.melberix.android.account.Accounts.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;

import cn.melberix.android.account.Accounts.Result;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BBKLoginResultVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.LoginUserInfoVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.SilentLoginResultVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.listener.WechatCodeListener;
import cn.melberix.android.account.util.WechatManager;
import cn.melberix.android.account.wxapi.WechatActivity;
import cn.melberix.server.account.AccountServer;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The SDK's other public jobs, each through MelbeRixAccount to its outside SDK and the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkJobsTest {
    /**
     * A number that starts unregistered: the register captcha accepts it, while PHONE is refused
     * with AC3_0.
     */
    private static final String NEW_PHONE = "13900000009";
    private Activity activity;

    /**
     * Runs before each test and gives the activity that the calls run from.
     */
    @Before
    public void setUp() throws Exception {
        activity = Accounts.start();
    }

    @Test
    public void smsCodeLogin() {
        Result<String> sent = new Result<>();
        MelbeRixAccount.getLoginCaptcha(activity, PHONE, sent, sent);
        sent.ok();
        Result<CodeLoginResultVO> login = new Result<>();
        MelbeRixAccount.loginByPhone(PHONE, AccountServer.lastSmsCode(), login, login);

        assertEquals("1001", login.ok().getUser_info().getId());
        assertEquals("1001", MelbeRixAccount.getCachedUserInfo().getId());
        // ok() above has already been called, so login.value holds the success value; the cached
        // token is its token with a Bearer prefix.
        assertEquals("Bearer " + login.value.getAuth().getToken(), MelbeRixAccount.getAccountToken());
    }

    @Test
    public void silentLoginSignsUpAnUnknownPhone() {
        Result<String> sent = new Result<>();
        // The number has no account yet; the silent login creates one and logs in with it.
        MelbeRixAccount.getSilentLoginCapcha(activity, NEW_PHONE, sent, sent);
        sent.ok();
        Result<SilentLoginResultVO> login = new Result<>();
        MelbeRixAccount.silentLogin(NEW_PHONE, AccountServer.lastSmsCode(), login, login);
        login.ok();

        assertEquals(NEW_PHONE, MelbeRixAccount.getPhoneNumber());
    }

    @Test
    public void registerByPhoneThenLoginOrNot() {
        Result<String> taken = new Result<>();
        MelbeRixAccount.getRegisterCaptcha(activity, PHONE, taken, taken);
        assertEquals("AC3_0", taken.failure());

        Result<String> sent = new Result<>();
        MelbeRixAccount.getRegisterCaptcha(activity, NEW_PHONE, sent, sent);
        sent.ok();
        Result<CodeLoginResultVO> registered = new Result<>();
        MelbeRixAccount.phoneRegister(NEW_PHONE, AccountServer.lastSmsCode(), "pass-word-1", registered, registered);
        // Registering with a password does not log in, so the test then logs in itself with that
        // password.
        registered.ok();
        assertFalse(MelbeRixAccount.isLogin());
        Accounts.login(activity, NEW_PHONE, "pass-word-1");

        Result<String> sentAgain = new Result<>();
        MelbeRixAccount.getRegisterCaptcha(activity, "13900000008", sentAgain, sentAgain);
        sentAgain.ok();
        Result<CodeLoginResultVO> loggedIn = new Result<>();
        // The overload taking true registers and logs in at once, so the phone number is set
        // afterwards.
        MelbeRixAccount.phoneRegister("13900000008", AccountServer.lastSmsCode(), true, loggedIn, loggedIn);
        loggedIn.ok();
        assertEquals("13900000008", MelbeRixAccount.getPhoneNumber());
    }

    @Test
    public void emailRegisterAndActivate() {
        Result<String> registered = new Result<>();
        MelbeRixAccount.emailRegister("new@example.com", "pass-word-1", "zh", registered, registered);
        registered.ok();
        Result<String> active = new Result<>();
        // lastEmailCode reads back the activation code sent to the new address.
        MelbeRixAccount.activeEmail(AccountServer.lastEmailCode(), active, active);
        active.ok();

        Accounts.login(activity, "new@example.com", "pass-word-1");
    }

    @Test
    public void changePasswordByOldPasswordOrSmsCode() {
        Accounts.login(activity, PHONE, PASSWORD);
        Result<String> wrongOld = new Result<>();
        MelbeRixAccount.changePasswordByAccounts("not-it-1", "pass-word-2", "pass-word-2", wrongOld, wrongOld);
        assertEquals("AC3_9", wrongOld.failure());
        Result<String> changed = new Result<>();
        MelbeRixAccount.changePasswordByAccounts(PASSWORD, "pass-word-2", "pass-word-2", changed, changed);
        changed.ok();
        // A successful change ends the login, so the next step logs in with the new password.
        assertFalse(MelbeRixAccount.isLogin());

        Accounts.login(activity, PHONE, "pass-word-2");
        Result<String> sent = new Result<>();
        MelbeRixAccount.getChangePasswordCaptcha(PHONE, sent, sent);
        sent.ok();
        Result<String> byPhone = new Result<>();
        // Argument order here is phone, new password, then code.
        MelbeRixAccount.changePasswordByPhone(PHONE, "pass-word-3", AccountServer.lastSmsCode(), byPhone, byPhone);
        byPhone.ok();
        Accounts.login(activity, PHONE, "pass-word-3");
    }

    @Test
    public void changeBoundPhone() {
        Accounts.login(activity, PHONE, PASSWORD);
        Result<String> sent = new Result<>();
        // The captcha call takes both the old and the new phone; the code it sends then confirms
        // the change.
        MelbeRixAccount.getChangePhoneNumberCaptcha(PHONE, NEW_PHONE, sent, sent);
        sent.ok();
        Result<AuthResultVO> changed = new Result<>();
        MelbeRixAccount.changeBindPhoneNumber(NEW_PHONE, AccountServer.lastSmsCode(), changed, changed);

        assertEquals(NEW_PHONE, changed.ok().getPhone_number());
        assertEquals(NEW_PHONE, MelbeRixAccount.getPhoneNumber());
        Result<Object> exists = new Result<>();
        MelbeRixAccount.checkPhoneExisting(NEW_PHONE, exists, exists);
        // Compared through String.valueOf, so this relies on the result printing as
        // {existed=true}.
        assertEquals("{existed=true}", String.valueOf(exists.ok()));
    }

    @Test
    public void userInfoAndPrivacyInfo() {
        Accounts.login(activity, PHONE, PASSWORD);
        Result<UserInfoVO> updated = new Result<>();
        MelbeRixAccount.changeAccountInfo(new UpdateInformationVO().nickname("Ming"), updated, updated);

        assertEquals("Ming", updated.ok().getNickname());
        // The edit also updates the cached user, not only the returned one.
        assertEquals("Ming", MelbeRixAccount.getCachedUserInfo().getNickname());
        Result<AuthResultVO> privacy = new Result<>();
        MelbeRixAccount.getPrivacyInfo(privacy, privacy);
        assertEquals(PHONE, privacy.ok().getPhone_number());
        Result<AuthResultVO> username = new Result<>();
        MelbeRixAccount.changeUserName("xiaoming2", username, username);
        assertEquals("AC3_5", username.failure());
    }

    @Test
    public void wechatLoginAndBinding() {
        Result<WechatLoginResultVO> login = new Result<>();
        // The error callback asserts its own code, so any error other than 800034 fails the test
        // from inside the callback.
        MelbeRixAccount.loginByWeChat(activity, login, (code, msg) -> assertEquals("800034", code));
        // The code wx-code-1001 leads to the existing user 1001, as the asserts below check.
        wechatAnswers("wx-code-1001");
        assertTrue(login.ok().getExisted());
        assertEquals("1001", MelbeRixAccount.getCachedUserInfo().getId());

        Result<String> unbind = new Result<>();
        MelbeRixAccount.unBindWeChat(unbind, unbind);
        unbind.ok();
        Result<String> bind = new Result<>();
        MelbeRixAccount.bindWechat(activity, bind, (code, msg) -> assertEquals("800034", code));
        // A different code binds WeChat again after the unbind, and the binding list then has one
        // entry.
        wechatAnswers("wx-code-other");
        bind.ok();
        Result<List<BindStatusVO>> bindings = new Result<>();
        MelbeRixAccount.checkBindStatusByOauths(bindings, bindings);
        assertEquals(1, bindings.ok().size());
    }

    @Test
    public void newWechatAccountIsFinishedWithAPhone() {
        Result<WechatLoginResultVO> login = new Result<>();
        MelbeRixAccount.loginByWeChat(activity, login, (code, msg) -> assertEquals("800034", code));
        wechatAnswers("wx-code-new");
        assertFalse(login.ok().getExisted());
        // A WeChat code with no account gives existed false and no login; its oauth_ticket carries
        // on to binding a phone.
        assertFalse(MelbeRixAccount.isLogin());

        Result<String> sent = new Result<>();
        MelbeRixAccount.bindPhoneCaptchaByOauth(login.value.getOauth_ticket(), NEW_PHONE, sent, sent);
        sent.ok();
        Result<LoginUserInfoVO> activated = new Result<>();
        // Activation with the ticket and the SMS code logs in with the new phone.
        MelbeRixAccount.activateByOauth(login.value.getOauth_ticket(), AccountServer.lastSmsCode(), activated, activated);
        activated.ok();
        assertEquals(NEW_PHONE, MelbeRixAccount.getPhoneNumber());
    }

    @Test
    public void wechatQrLoginFinishingAfterReleaseStillLogsIn() throws Exception {
        MelbeRixAccount.loginByWechatCode(new WechatCodeListener() {
            @Override
            public void onAuthGotQrcode(byte[] qrcodeImgPath) {
            }

            @Override
            public void onAuthFinish(OAuthErrCode errCode) {
            }
        }, new Result<>(), new Result<>());
        // WeChat's QR code SDK reports the scan; the host releases the SDK before the login returns.
        Field scan = WechatManager.class.getDeclaredField("oAuthListener");
        scan.setAccessible(true);
        ((OAuthListener) scan.get(WechatManager.getInstance())).onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wx-code-1001");
        MelbeRixAccount.onDestroy();

        // RxJava sends errors it cannot deliver to this handler, so a crash after onDestroy is
        // recorded instead of lost. The finally block restores the default handler for later
        // tests.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Accounts.until(MelbeRixAccount::isLogin);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // Compared as text, so an empty list is the only passing value.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void qqLoginNeedsTheQqApp() {
        // Builds the SDK config again, now with a QQ app key, before either QQ login.
        MelbeRixAccount.Builder().init(activity.getApplicationContext(), "YOUR_APP_ID").setWeChatAppKey("YOUR_WECHAT_APP_ID")
                .setQQAppKey("1100000000").build();
        Result<QQLoginResultVO> noQq = new Result<>();
        MelbeRixAccount.loginByQQ(activity, noQq, noQq);
        assertEquals("800035", noQq.failure());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package named com.tencent.mobileqq in the shadow package manager moves the
        // failure from 800035 to 800031.
        Shadows.shadowOf(activity.getPackageManager()).installPackage(qq);
        Result<QQLoginResultVO> failed = new Result<>();
        MelbeRixAccount.loginByQQ(activity, failed, failed);
        assertEquals("800031", failed.failure());
    }

    @Test
    public void bbkLoginWithoutBbkAccountServiceFails() {
        // With no BBK account service here, the login after bindBBK fails with -1 and stays logged
        // out.
        MelbeRixAccount.bindBBK(activity);
        Result<BBKLoginResultVO> login = new Result<>();
        MelbeRixAccount.loginByBBK(activity, login, login);
        assertEquals("-1", login.failure());
        assertFalse(MelbeRixAccount.isLogin());
    }

    /**
     * No WeChat app here, so a WeChat request first reports 800034 (not installed); WeChat's reply
     * is then delivered to the SDK's WXEntryActivity (wxapi.WechatActivity) as the app would.
     */
    private static void wechatAnswers(String code) {
        // Fills a SendAuth response with the given code and calls onResp on a created
        // WechatActivity directly.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WechatActivity.class).create().get().onResp(resp);
    }
}
