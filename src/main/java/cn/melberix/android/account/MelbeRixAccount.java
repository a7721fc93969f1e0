/*
 * Wraps an account backend for Android callers in static calls that build request value objects,
 * add the stored pid where needed, and pass them with success and failure listeners to
 * AccountRequest or to the QQManager, WechatManager, BBKManager and QuickLoginManager singletons.
 * Captcha-gated sends share one path. captchaRule asks the server for a rule, switchCaptchaRule
 * runs the GEETEST or TENCENT challenge or reads a ticket directly, and switchCaptchaType routes
 * that ticket by a type code from REGISTER to LOGIN_PWD. Cached account state lives in
 * PlatformConfig, which Builder.build fills. The cached-info getters answer only while user info
 * exists and isTokenPassed is false. Lifecycle hooks forward host Activity events to the helpers
 * that take them.
 */
package cn.melberix.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BBKLoginResultVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CaptchaCodeVO;
import cn.melberix.android.account.bean.CaptchaVerifyVO;
import cn.melberix.android.account.bean.CheckoutCaptcha;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.CodeRegisterVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.LoginUserInfoVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.OauthActivateVO;
import cn.melberix.android.account.bean.OauthCaptchaVO;
import cn.melberix.android.account.bean.PasswordByAccountsVO;
import cn.melberix.android.account.bean.PasswordByPhoneVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.ResetPasswordVO;
import cn.melberix.android.account.bean.SilentLoginResultVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TencentCaptchaVO;
import cn.melberix.android.account.bean.TicketCheckoutVO;
import cn.melberix.android.account.bean.TicketResult;
import cn.melberix.android.account.bean.TicketVo;
import cn.melberix.android.account.bean.UpdataPhoneCaptchaVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.UsernameVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.listener.UserInfoListener;
import cn.melberix.android.account.listener.WaterproofWallListener;
import cn.melberix.android.account.listener.WechatCodeListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.net.HttpControl;
import cn.melberix.android.account.util.BBKManager;
import cn.melberix.android.account.util.DeviceInformationUtil;
import cn.melberix.android.account.util.GeetestRequest;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.account.util.QQManager;
import cn.melberix.android.account.util.WaterproofWallRequest;
import cn.melberix.android.account.util.WechatManager;
import cn.melberix.android.onekeylogin.QuickLoginManager;
import cn.melberix.android.onekeylogin.listener.QuickLoginListener;

import com.eebbk.bfc.account.auth.client.BfcAccountAuth;
import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class MelbeRixAccount {

    /**
     * These are the values that switchCaptchaRule compares the rule field of the captcha-rule
     * response against. Any other rule value falls to the default branch, which reads a ticket
     * straight from the response.
     */
    public static final String TENCENT = "TENCENT";
    public static final String GEETEST = "GEETEST";
    /**
     * These type codes are chosen by the public entry points and routed in switchCaptchaType. For
     * example, getRegisterCaptcha passes REGISTER (1) and ends in AccountRequest.sendRegisterCode.
     * LOGIN_PWD (5) sends nothing and hands the ticket back to the caller's listener.
     */
    public static final int REGISTER = 1;
    public static final int LOGIN = 2;
    public static final int RESET_PASSWORD = 3;
    public static final int SILENT_LOGIN = 4;
    public static final int LOGIN_PWD = 5;
    /**
     * These are the JSON keys read from the captcha-rule response body.
     */
    public static final String TICKET = "ticket";
    public static final String APPID = "appid";
    public static final String RULE = "rule";


    /**
     * Returns a new Builder on each call, so settings on one instance never carry into another;
     * nothing reaches PlatformConfig until build runs.
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Overwrites the pid on the caller's NoaheduLoginVO with the stored pid before sending, so any
     * pid the caller set is replaced.
     */
    public static void noaheduLogin(@NonNull NoaheduLoginVO noaheduLoginVO, final NetSuccessResultListener<NoaheduLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        noaheduLoginVO.setPid(PlatformConfig.getPID());
        AccountRequest.noaheduLogin(noaheduLoginVO, netSuccessResultListener, failResultListener);
    }

    /**
     * This is the shortest overload. The password stays null and isRenew is Boolean.FALSE, and
     * both go to the six-argument overload.
     */
    public static void phoneRegister(@NonNull String phone, @NonNull String captcha,
                                     final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        phoneRegister(phone, captcha, null, Boolean.FALSE, netSuccessResultListener, failResultListener);
    }

    /**
     * A literal null third argument is ambiguous between this overload and the String password one
     * and will not compile, so cast it to Boolean or String.
     */
    public static void phoneRegister(@NonNull String phone, @NonNull String captcha, Boolean isRenew,
                                     final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        phoneRegister(phone, captcha, null, isRenew, netSuccessResultListener, failResultListener);
    }

    /**
     * Keeps isRenew at Boolean.FALSE and forwards the given password, which may be null.
     */
    public static void phoneRegister(@NonNull String phone, @NonNull String captcha, String password,
                                     final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        phoneRegister(phone, captcha, password, Boolean.FALSE, netSuccessResultListener, failResultListener);
    }

    /**
     * Builds the CodeRegisterVO from the arguments plus the stored pid. isRenew travels beside the
     * VO to AccountRequest.registerByPhone, not inside it. Unlike getRegisterCaptcha, no
     * captcha-rule step runs here.
     */
    public static void phoneRegister(@NonNull String phone, @NonNull String captcha, String password, Boolean isRenew,
                                     final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        CodeRegisterVO codeRegisterVO = new CodeRegisterVO();
        codeRegisterVO.setCaptcha(captcha);
        codeRegisterVO.setPhone_number(phone);
        codeRegisterVO.setPid(PlatformConfig.getPID());
        codeRegisterVO.setPassword(password);
        AccountRequest.registerByPhone(codeRegisterVO, isRenew, netSuccessResultListener, failResultListener);
    }

    /**
     * Starts the captcha-rule flow with type REGISTER. The listener receives whatever
     * AccountRequest.sendRegisterCode reports once the challenge yields a ticket.
     */
    public static void getRegisterCaptcha(final Context context, @NonNull String phone,
                                          final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        captchaRule(context, phone, netSuccessResultListener, failResultListener, REGISTER);
    }


    /**
     * Runs the same flow with type LOGIN, ending in AccountRequest.sendLoginCode.
     */
    public static void getLoginCaptcha(final Context context, @NonNull String phone,
                                       final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        captchaRule(context, phone, netSuccessResultListener, failResultListener, LOGIN);
    }

    /**
     * 账号密码登录，先完成人机验证拿到ticket
     */
    public static void loginByAccount(final Context context, @NonNull String account, @NonNull String password,
                                      final NetSuccessResultListener<AccountLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        // The success listener passed down is a lambda. When switchCaptchaType reaches its
        // LOGIN_PWD branch, the ticket goes straight into AccountRequest.loginByPassword with the
        // account and password, and the first argument is passed as null. The account string fills
        // the phone slot of the rule request.
        captchaRule(context, account,
                ticket -> AccountRequest.loginByPassword(null, ticket, account, password, netSuccessResultListener, failResultListener),
                failResultListener, LOGIN_PWD);
    }

    /**
     * 查询验证码规则，再按规则获取ticket
     */
    private static void captchaRule(final Context context, @NonNull final String phone,
                                    final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener, final int type) {
        // This one CaptchaCodeVO instance carries the phone through the rule lookup, the challenge
        // callbacks and the final send call.
        final CaptchaCodeVO captchaCodeVO = new CaptchaCodeVO();
        captchaCodeVO.setPhone_number(phone);
        // The rule request is keyed by the phone or account string. Its raw body is turned into a
        // String with the platform default charset before JSON parsing.
        AccountRequest.captchaRule(phone, responseBody -> {
            try {
                switchCaptchaRule(captchaCodeVO, new String(responseBody.bytes()), context, type, netSuccessResultListener, failResultListener);
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
                // If reading the body throws IOException, it is reported as failure code 800003
                // and no send request follows.
                failResultListener.onFailure("800003", "网络错误，请检查您的网络设置");
            }
        }, failResultListener);
    }

    /**
     * 验证码获取规则解析
     */
    private static void switchCaptchaRule(final CaptchaCodeVO captchaCodeVO, String responseBody,
                                          Context context, int type,
                                          NetSuccessResultListener<String> netSuccessResultListener,
                                          NetFailResultListener failResultListener) {
        // Expects a JSON object with rule and appid. For example, a body whose rule is TENCENT
        // runs byWaterproofWall with its appid, and a rule of GEETEST runs byGeetest.
        try {
            JSONObject ruleObject = new JSONObject(responseBody);
            String captchaRule = ruleObject.getString(RULE);
            String appId = ruleObject.getString(APPID);
            LogUtils.d(captchaRule);
            switch (captchaRule) {
                case GEETEST:
                    byGeetest(context, type, appId, captchaCodeVO, netSuccessResultListener, failResultListener);
                    break;
                case TENCENT:
                    byWaterproofWall(context, type, appId, captchaCodeVO, netSuccessResultListener, failResultListener);
                    break;
                default:
                    // For any other rule, the ticket key must be present. A missing ticket, rule
                    // or appid throws JSONException and falls into the catch below.
                    switchCaptchaType(ruleObject.getString(TICKET), type, captchaCodeVO, netSuccessResultListener, failResultListener);
                    break;
            }
        } catch (JSONException ruleException) {
            ruleException.printStackTrace();
            // On any parse error the send still goes ahead with an empty ticket, so the type's
            // AccountRequest call runs without a challenge result.
            switchCaptchaType("", type, captchaCodeVO, netSuccessResultListener, failResultListener);
        }
    }

    /**
     * 腾讯防水墙
     */
    private static void byWaterproofWall(Context context, int type, String appId, final CaptchaCodeVO captchaCodeVO,
                                         NetSuccessResultListener<String> netSuccessResultListener,
                                         NetFailResultListener failResultListener) {
        // Wraps the verified ticket in a TicketVo so it joins the same dispatch as the GEETEST
        // path.
        byWaterproofWall(context, appId, captchaVerifyVO -> {
            TicketVo ticketVo = new TicketVo();
            ticketVo.setTicket(captchaVerifyVO.getTicket());
            switchCaptchaType(ticketVo, type, captchaCodeVO, netSuccessResultListener, failResultListener);
        }, failResultListener);
    }

    private static void byWaterproofWall(Context context, String appId,
                                         NetSuccessResultListener<CaptchaVerifyVO> netSuccessResultListener,
                                         NetFailResultListener failResultListener) {
        // Runs the challenge for the given appid. On success, the challenge result is exchanged
        // with the server for a ticket through AccountRequest.requestTicket, whose outcome reaches
        // the listeners passed in.
        WaterproofWallRequest.getInstance().getWaterproofWall(context, appId, new WaterproofWallListener() {
            @Override
            public void onResponse(TencentCaptchaVO tencentCaptchaVO) {
                AccountRequest.requestTicket(tencentCaptchaVO, netSuccessResultListener, failResultListener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Challenge errors are passed to the failure listener with their code and message
                // unchanged.
                failResultListener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 极验
     */
    private static void byGeetest(Context context, int type, String appId, final CaptchaCodeVO captchaCodeVO,
                                   NetSuccessResultListener<String> netSuccessResultListener,
                                   NetFailResultListener failResultListener) {
        // On success, the challenge ticket is wrapped and dispatched by type in the same way as in
        // byWaterproofWall.
        GeetestRequest.getInstance().getGeetest(context, appId, captchaVerifyVO -> {
            TicketVo ticketVo = new TicketVo();
            ticketVo.setTicket(captchaVerifyVO.getTicket());
            switchCaptchaType(ticketVo, type, captchaCodeVO, netSuccessResultListener, failResultListener);
        });
    }

    private static void switchCaptchaType(TicketVo ticketVo,
                                          int type,
                                          final CaptchaCodeVO captchaCodeVO,
                                          NetSuccessResultListener<String> netSuccessResultListener,
                                          NetFailResultListener failResultListener) {
        // Unwraps the ticket so that both challenge paths and the direct-ticket path end in the
        // String overload.
        switchCaptchaType(ticketVo.getTicket(), type, captchaCodeVO, netSuccessResultListener, failResultListener);
    }

    private static void switchCaptchaType(String ticket, int type,
                                          final CaptchaCodeVO captchaCodeVO,
                                          NetSuccessResultListener<String> netSuccessResultListener,
                                          NetFailResultListener failResultListener) {
        LogUtils.d("switchCaptchaType: type = " + type + "ticket = " + ticket);
        // Each known type sends exactly one request. For example, type 3 (RESET_PASSWORD) calls
        // sendResetPasswordCaptcha with the ticket and the phone VO. An unknown type sends nothing
        // and calls neither listener.
        switch (type) {
            case REGISTER:
                AccountRequest.sendRegisterCode(ticket, captchaCodeVO, netSuccessResultListener, failResultListener);
                break;
            case LOGIN:
                AccountRequest.sendLoginCode(ticket, captchaCodeVO, netSuccessResultListener, failResultListener);
                break;
            case RESET_PASSWORD:
                AccountRequest.sendResetPasswordCaptcha(ticket, captchaCodeVO, netSuccessResultListener, failResultListener);
                break;
            case SILENT_LOGIN:
                AccountRequest.silentLoginCaptcha(ticket, captchaCodeVO, netSuccessResultListener, failResultListener);
                break;
            case LOGIN_PWD:
                // LOGIN_PWD makes no request here; the ticket itself is the result. A null
                // listener silently drops it.
                if (netSuccessResultListener != null) {
                    netSuccessResultListener.onSuccess(ticket);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends phone and code straight to AccountRequest.loginByCode; no captcha-rule step runs.
     */
    public static void loginByPhone(@NonNull String phone, @NonNull String code,
                                    final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        AccountRequest.loginByCode(phone, code, netSuccessResultListener, failResultListener);
    }

    /**
     * Adds the stored pid to the request beside email, password and language.
     */
    public static void emailRegister(@NonNull String email, @NonNull String password, @NonNull String language,
                                     final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        EmailRegisterVO emailRegisterVO = new EmailRegisterVO();
        emailRegisterVO.setEmail(email);
        emailRegisterVO.setPassword(password);
        emailRegisterVO.setLanguage(language);
        emailRegisterVO.setPid(PlatformConfig.getPID());
        AccountRequest.emailRegister(emailRegisterVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Wraps only the activation code in an ActiveEmailVO and passes it to
     * AccountRequest.activieEmail.
     */
    public static void activeEmail(@NonNull String activeCode, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        ActiveEmailVO activeEmailVO = new ActiveEmailVO();
        activeEmailVO.setActive_code(activeCode);
        AccountRequest.activieEmail(activeEmailVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Both values are sent as given. There is no local check that they match, so a mismatch is
     * left to the server.
     */
    public static void setDefaultPassword(@NonNull String password, @NonNull String confirmPassword,
                                          final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        PasswordFirstVO passwordFirstVO = new PasswordFirstVO();
        passwordFirstVO.setPassword(password);
        passwordFirstVO.setConfirm_password(confirmPassword);
        AccountRequest.setDefaultPassword(passwordFirstVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Sends only the new username. The result comes back as an AuthResultVO, not a String.
     */
    public static void changeUserName(@NonNull String userName,
                                      final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        UsernameVO usernameVO = new UsernameVO();
        usernameVO.setUsername(userName);
        AccountRequest.updateUsername(usernameVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Sends the phone straight to AccountRequest.sendUpdatePasswordCaptcha with no captcha-rule
     * step or ticket, unlike getResetPasswordCaptcha.
     */
    public static void getChangePasswordCaptcha(String phoneNum,
                                                final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        CaptchaCodeVO captchaCodeVO = new CaptchaCodeVO();
        captchaCodeVO.setPhone_number(phoneNum);
        AccountRequest.sendUpdatePasswordCaptcha(captchaCodeVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Calls AccountRequest.updatePassword with a PasswordByPhoneVO. changePasswordByAccounts calls
     * the same method name with a PasswordByAccountsVO, so the VO type picks the overload.
     */
    public static void changePasswordByPhone(@NonNull String phone, @NonNull String password, @NonNull String captcha,
                                             final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        PasswordByPhoneVO passwordByPhoneVO = new PasswordByPhoneVO();
        passwordByPhoneVO.setPhone_number(phone);
        passwordByPhoneVO.setPassword(password);
        passwordByPhoneVO.setCaptcha(captcha);
        AccountRequest.updatePassword(passwordByPhoneVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Old, new and confirm values are sent unchecked; the new and confirm values are not compared
     * locally.
     */
    public static void changePasswordByAccounts(@NonNull String oldPassword, @NonNull String newPassword, @NonNull String confirmPassword,
                                                final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        PasswordByAccountsVO passwordByAccountsVO = new PasswordByAccountsVO();
        passwordByAccountsVO.setConfirm_password(confirmPassword);
        passwordByAccountsVO.setOld_password(oldPassword);
        passwordByAccountsVO.setPassword(newPassword);
        AccountRequest.updatePassword(passwordByAccountsVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Passes the caller's VO through without adding a pid or any other field.
     */
    public static void changeAccountInfo(UpdateInformationVO updateInformationVO,
                                         final NetSuccessResultListener<UserInfoVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        AccountRequest.updateInformation(updateInformationVO, netSuccessResultListener, failResultListener);
    }

    /**
     * The oauth token is stored as the VO's oauth_ticket. No captcha-rule step runs before this
     * send.
     */
    public static void bindPhoneCaptchaByOauth(@NonNull String oauthToken, String phone,
                                               final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        OauthCaptchaVO oauthCaptchaVO = new OauthCaptchaVO();
        oauthCaptchaVO.setOauth_ticket(oauthToken);
        oauthCaptchaVO.setPhone_number(phone);
        AccountRequest.sendBindPhoneCodeByOauth(oauthCaptchaVO, netSuccessResultListener, failResultListener);
    }


    /**
     * Sends the phone code with the oauth token as oauth_ticket. The result is a LoginUserInfoVO
     * rather than a plain String.
     */
    public static void activateByOauth(@NonNull String oauthToken, @NonNull String phoneCode,
                                       final NetSuccessResultListener<LoginUserInfoVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        OauthActivateVO oauthActivateVO = new OauthActivateVO();
        oauthActivateVO.setCaptcha(phoneCode);
        oauthActivateVO.setOauth_ticket(oauthToken);
        AccountRequest.activateByOauth(oauthActivateVO, netSuccessResultListener, failResultListener);
    }

    public static void loginByWeChat(@NonNull final Context context,
                                     @NonNull final NetSuccessResultListener<WechatLoginResultVO> netSuccessResultListener,
                                     @NonNull final NetFailResultListener failResultListener) {
        // Calls WechatManager.wxRequest with false, null and request code 110. bindWechat makes
        // the same call with 111 and a String listener.
        WechatManager.getInstance().wxRequest(false, null, context, 110, netSuccessResultListener, failResultListener);
    }

    public static void loginByQQ(@NonNull final Activity activity,
                                 @NonNull final NetSuccessResultListener<QQLoginResultVO> netSuccessResultListener, @NonNull final NetFailResultListener failResultListener) {
        // Calls QQManager.login with false, null and request code 100. bindQQ makes the same call
        // with 101 and a String listener.
        QQManager.getInstance().login(false, null, activity, 100, netSuccessResultListener, failResultListener);
    }

    public static void bindWechat(@NonNull final Context context,
                                  @NonNull final NetSuccessResultListener<String> netSuccessResultListener,
                                  @NonNull final NetFailResultListener failResultListener) {
        WechatManager.getInstance().wxRequest(false, null, context, 111, netSuccessResultListener, failResultListener);
    }

    /**
     * Needs no context; the request goes straight to AccountRequest.unbindWechat.
     */
    public static void unBindWeChat(final NetSuccessResultListener<String> netSuccessResultListener,
                                    final NetFailResultListener failResultListener) {
        AccountRequest.unbindWechat(netSuccessResultListener, failResultListener);
    }

    public static void bindQQ(@NonNull final Activity activity,
                              @NonNull final NetSuccessResultListener<String> netSuccessResultListener, @NonNull
                              final NetFailResultListener failResultListener) {
        QQManager.getInstance().login(false, null, activity, 101, netSuccessResultListener, failResultListener);
    }

    public static void unBindQQ(final NetSuccessResultListener<String> netSuccessResultListener,
                                final NetFailResultListener failResultListener) {
        AccountRequest.unbindQQ(netSuccessResultListener, failResultListener);
    }

    /**
     * The listener receives a list of BindStatusVO.
     */
    public static void checkBindStatusByOauths(NetSuccessResultListener<List<BindStatusVO>> netSuccessResultListener,
                                               NetFailResultListener failResultListener) {
        AccountRequest.checkBindStatusByOauths(netSuccessResultListener, failResultListener);
    }

    /**
     * Sends directly, as getChangePasswordCaptcha does, with no challenge and no ticket.
     */
    public static void getBindPhoneCaptcha(String phoneNum,
                                           final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        CaptchaCodeVO captchaCodeVO = new CaptchaCodeVO();
        captchaCodeVO.setPhone_number(phoneNum);
        AccountRequest.sendBindPhoneCode(captchaCodeVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Sends phone and captcha together, so the code from getBindPhoneCaptcha has to be obtained
     * first by the caller.
     */
    public static void bindPhone(@NonNull String phone, @NonNull String captcha,
                                 final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        BindPhoneVO bindPhoneVO = new BindPhoneVO();
        bindPhoneVO.setPhone_number(phone);
        bindPhoneVO.setCaptcha(captcha);
        AccountRequest.bindPhone(bindPhoneVO, netSuccessResultListener, failResultListener);
    }

    /**
     * The result is typed as Object, so callers cast whatever AccountRequest.checkPhoneExisting
     * returns.
     */
    public static void checkPhoneExisting(@NonNull String phone, NetSuccessResultListener<Object> netSuccessResultListener, NetFailResultListener failResultListener) {
        AccountRequest.checkPhoneExisting(phone, netSuccessResultListener, failResultListener);
    }

    /**
     * newPhone goes into phone_number and oldPhone into old_phone_number, so the two arguments
     * must not be swapped.
     */
    public static void getChangePhoneNumberCaptcha(@NonNull String oldPhone, @NonNull String newPhone,
                                                   final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        UpdataPhoneCaptchaVO updataPhoneCaptchaVO = new UpdataPhoneCaptchaVO();
        updataPhoneCaptchaVO.setPhone_number(newPhone);
        updataPhoneCaptchaVO.setOld_phone_number(oldPhone);
        AccountRequest.sendUpdateBindPhoneCode(updataPhoneCaptchaVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Only the new number and captcha are sent; the old number is not part of this request.
     */
    public static void changeBindPhoneNumber(@NonNull String newPhone, @NonNull String captcha,
                                             final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener failResultListener) {
        UpdateBindPhoneVO updateBindPhoneVO = new UpdateBindPhoneVO();
        updateBindPhoneVO.setNew_phone_number(newPhone);
        updateBindPhoneVO.setCaptcha(captcha);
        AccountRequest.updateBindPhone(updateBindPhoneVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Runs the captcha-rule flow with type RESET_PASSWORD, ending in
     * AccountRequest.sendResetPasswordCaptcha.
     */
    public static void getResetPasswordCaptcha(final Context context, @NonNull String phone,
                                               final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener failResultListener) {
        captchaRule(context, phone, netSuccessResultListener, failResultListener, RESET_PASSWORD);
    }

    /**
     * Makes two requests in order. First, phone and captcha are checked through
     * checkoutResetTicket, which yields a TicketResult. Only then is its ticket copied into the
     * ResetPasswordVO and the reset sent.
     */
    public static void resetPassword(String phone, String captcha, String password, String confirmPassword,
                                     NetSuccessResultListener<String> netSuccessResultListener, NetFailResultListener failResultListener) {
        TicketCheckoutVO ticketCheckoutVO = new TicketCheckoutVO();
        ticketCheckoutVO.setCaptcha(captcha);
        ticketCheckoutVO.setPhone_number(phone);
        final ResetPasswordVO resetPasswordVO = new ResetPasswordVO();
        resetPasswordVO.setPassword(password);
        resetPasswordVO.setConfirm_password(confirmPassword);

        // The lambda captures resetPasswordVO. If the checkout fails, failResultListener fires and
        // this lambda never runs, so no reset request is made. The same failure listener serves
        // both steps.
        NetSuccessResultListener<TicketResult> successResultListener = ticketResult -> {
            resetPasswordVO.setTicket(ticketResult.getTicket());
            resetPassword(netSuccessResultListener, failResultListener, resetPasswordVO);
        };

        checkoutResetTicket(successResultListener, failResultListener, ticketCheckoutVO);
    }

    /**
     * This is the second step on its own, for callers that already hold a ResetPasswordVO with its
     * ticket set.
     */
    public static void resetPassword(NetSuccessResultListener<String> netSuccessResultListener,
                                     NetFailResultListener failResultListener, ResetPasswordVO resetPasswordVO) {
        AccountRequest.resetPassword(resetPasswordVO, netSuccessResultListener, failResultListener);
    }

    /**
     * This is the first step of resetPassword, exposed so that a caller can fetch the ticket
     * separately.
     */
    public static void checkoutResetTicket(NetSuccessResultListener<TicketResult> netSuccessResultListener,
                                           NetFailResultListener failResultListener, TicketCheckoutVO ticketCheckoutVO) {
        AccountRequest.checkoutResetTicket(ticketCheckoutVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Builder.build also calls this with empty listeners when a login is already cached.
     */
    public static void getPrivacyInfo(NetSuccessResultListener<AuthResultVO> netSuccessResultListener,
                                      NetFailResultListener failResultListener) {
        AccountRequest.getPrivacyInfo(netSuccessResultListener, failResultListener);
    }

    /**
     * Builder.build also calls this with empty listeners when a login is already cached.
     */
    public static void getUserInfoProfile(NetSuccessResultListener<UserInfoVO> netSuccessResultListener,
                                          NetFailResultListener failResultListener) {
        AccountRequest.getUserInfoProfile(netSuccessResultListener, failResultListener);
    }

    /**
     * Returns the cached info only while it exists and isTokenPassed is false; otherwise it
     * returns null. Unlike the listener overload below, the caller cannot tell which condition
     * failed.
     */
    public static UserInfoVO getCachedUserInfo() {
        if (PlatformConfig.getUserInfo() != null && !PlatformConfig.isTokenPassed()) {
            return PlatformConfig.getUserInfo();
        }
        return null;
    }

    public static void getCachedUserInfo(UserInfoListener userInfoListener) {
        UserInfoVO userInfoVO = PlatformConfig.getUserInfo();
        boolean isTokenPass = PlatformConfig.isTokenPassed();
        // The checks run in this order, so missing info reports 800001 even when the token flag is
        // also set. 800002 comes only when info exists and isTokenPassed is true.
        if (userInfoVO == null) {
            userInfoListener.onError("800001");
        } else if (isTokenPass) {
            userInfoListener.onError("800002");
        } else {
            userInfoListener.onSuccess(userInfoVO);
        }
    }

    /**
     * Passes the caller's VO unchanged to AccountRequest.teacherUpdatePassword.
     */
    public static void changeStudentPassword(TeacherUpdatePasswordVO teacherUpdatePasswordVO, final NetSuccessResultListener<String> netSuccessResultListener,
                                             final NetFailResultListener failResultListener) {
        AccountRequest.teacherUpdatePassword(teacherUpdatePasswordVO, netSuccessResultListener, failResultListener);
    }

    public static void logout(final NetSuccessResultListener<Object> netSuccessResultListener,
                              final NetFailResultListener failResultListener) {
        // netSuccessResultListener must not be null, because it is called unconditionally on
        // success. It runs before PlatformConfig.clear, so the cache is still present inside
        // onSuccess. If onSuccess throws, the clear is skipped. On failure the cache is kept.
        AccountRequest.logout(result -> {
            netSuccessResultListener.onSuccess(result);
            PlatformConfig.clear();
        }, failResultListener);
    }

    /**
     * Clears the local cache with no server request, unlike logout.
     */
    public static void clearAccountCache() {
        PlatformConfig.clear();
    }

    /**
     * Sends directly with no challenge; the result is typed as Object.
     */
    public static void sendCommonCaptcha(@NonNull String phone, final NetSuccessResultListener<Object> netSuccessResultListener,
                                         final NetFailResultListener failResultListener) {
        CaptchaCodeVO captchaCodeVO = new CaptchaCodeVO();
        captchaCodeVO.setPhone_number(phone);
        AccountRequest.sendCommonCaptcha(captchaCodeVO, netSuccessResultListener, failResultListener);
    }

    /**
     * Checks phone and code through AccountRequest.CheckoutCommonCaptcha; the capitalized name is
     * kept as it stands.
     */
    public static void CheckoutCommonCaptcha(@NonNull String phone, @NonNull String code, final NetSuccessResultListener<Object> netSuccessResultListener,
                                             final NetFailResultListener failResultListener) {
        CheckoutCaptcha checkoutCaptcha = new CheckoutCaptcha();
        checkoutCaptcha.setPhone_number(phone);
        checkoutCaptcha.setCaptcha(code);
        AccountRequest.CheckoutCommonCaptcha(checkoutCaptcha, netSuccessResultListener, failResultListener);
    }

    public static List<String> getCookies() {
        List<Cookie> cookies = HttpControl.getInstance().getCookies();
        List<String> result = new ArrayList<>();
        // Each cookie is rendered with OkHttp's Cookie.toString, which gives name=value followed
        // by its attributes such as path and expiry, not just the pair. No cookies gives an empty
        // list.
        for (Cookie cookie : cookies) {
            result.add(cookie.toString());
        }
        return result;
    }

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    public static String getPhoneNumber() {
        // Uses the same guard as getCachedUserInfo(): returns null unless user info is cached and
        // isTokenPassed is false.
        if (PlatformConfig.getUserInfo() != null && !PlatformConfig.isTokenPassed()) {
            return PlatformConfig.getPhoneNumber();
        }
        return null;
    }

    /**
     * 获取email
     *
     * @return email
     */
    public static String getEmail() {
        // Uses the same guard as getPhoneNumber: returns null unless user info is cached and
        // isTokenPassed is false.
        if (PlatformConfig.getUserInfo() != null && !PlatformConfig.isTokenPassed()) {
            return PlatformConfig.getEmail();
        }
        return null;
    }

    /**
     * 获取用户 token
     *
     * @return token
     */
    public static String getAccountToken() {
        // Returns null when the guard fails. isLogin treats any null result here, including a null
        // stored token value, as logged out.
        if (PlatformConfig.getUserInfo() != null && !PlatformConfig.isTokenPassed()) {
            String token = PlatformConfig.getTokenValue();
            LogUtils.d("token:" + token);
            return token;
        }
        return null;
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to QQManager only; no other helper receives it here.
        QQManager.getInstance().setIUiListener(requestCode, resultCode, data);
    }

    public static boolean isLogin() {
        // This is true only when getAccountToken is non-null, which needs cached info,
        // isTokenPassed false and a non-null token value.
        return getAccountToken() != null;
    }

    public static void onCreate(Context context) {
        // Only GeetestRequest is told of onCreate.
        GeetestRequest.getInstance().onCreate(context);
    }


    public static void onConfigurationChanged(final Configuration newConfig) {
        // Only GeetestRequest receives configuration changes.
        GeetestRequest.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 一键登录打开授权页
     *
     * @param context 当前
     * @param l       监听
     */
    public static void openOnekeyLoginPage(Context context, QuickLoginListener l) {
        // Delegates to QuickLoginManager, which build initializes only when
        // createOnekeyLoginBuilder was called.
        QuickLoginManager.getInstance().openLoginAuth(context, l);
    }

    /**
     * 提供重新初始化一键登录
     *
     * @param context
     */
    public static void reInitOnekeyLogin(Context context) {
        // Calls QuickLoginManager.init again, the same call build makes. Unlike build, it does not
        // set the debug flag first.
        QuickLoginManager.getInstance().init(context);
    }

    /**
     * 获取一键登录初始化状态
     *
     * @return 是否初始化成功
     */
    public static boolean getOnekeyInitStatus() {
        // Reports QuickLoginManager's init flag as it is.
        return QuickLoginManager.getInstance().isInitSuccess();
    }

    /**
     * 主动关闭一键登录
     */
    public static void closeAuthPage() {
        // Closes the authorization page through QuickLoginManager without destroying it;
        // onDestroyOneKeyLogin does the full teardown.
        QuickLoginManager.getInstance().closeAuthPage();
    }

    public static void onDestroyOneKeyLogin() {
        // Releases only the one-key login manager. onDestroy also does this, along with the other
        // helpers.
        QuickLoginManager.getInstance().destroy();
    }

    public static void onDestroy() {
        // Releases QQ, Wechat, both challenge helpers and quick login, in that order. BBKManager
        // is not included, so unbindBBK has to be called on its own.
        QQManager.getInstance().clear();
        WechatManager.getInstance().clear();
        GeetestRequest.getInstance().onDestroy();
        WaterproofWallRequest.getInstance().onDestroy();
        QuickLoginManager.getInstance().destroy();
    }

    public static void unbindBBK(Activity activity) {
        // Pairs with bindBBK, passing the same kind of activity to BBKManager.clear.
        BBKManager.getInstance().clear(activity);
    }

    public static void bindBBK(Activity activity) {
        // Hands the activity to BBKManager.bindService; unbindBBK is its counterpart.
        BBKManager.getInstance().bindService(activity);
    }

    public static void getSilentLoginCapcha(Context context, String phoneNum,
                                            NetSuccessResultListener<String> netSuccessResultListener,
                                            NetFailResultListener failResultListener) {
        // Runs the captcha-rule flow with type SILENT_LOGIN, ending in
        // AccountRequest.silentLoginCaptcha; the method name is spelled as it stands.
        captchaRule(context, phoneNum, netSuccessResultListener, failResultListener, SILENT_LOGIN);
    }

    public static void silentLogin(String phone, String captcha,
                                   NetSuccessResultListener<SilentLoginResultVO> netSuccessResultListener,
                                   NetFailResultListener failResultListener) {
        // Sends phone and captcha straight to AccountRequest.silentLogin with no rule lookup.
        AccountRequest.silentLogin(phone, captcha, netSuccessResultListener, failResultListener);
    }

    public static void loginByWechatCode(WechatCodeListener wechatCodeListener,
                                         NetSuccessResultListener<WechatLoginResultVO> netSuccessResultListener,
                                         NetFailResultListener failResultListener) {
        // Hands the WechatCodeListener to WechatManager together with the result listeners.
        // bindByWechatCode mirrors this with a String result.
        WechatManager.getInstance().loginByWechatCode(wechatCodeListener, netSuccessResultListener, failResultListener);
    }

    public static void bindByWechatCode(WechatCodeListener wechatCodeListener,
                                        NetSuccessResultListener<String> netSuccessResultListener,
                                        NetFailResultListener failResultListener) {
        WechatManager.getInstance().bindByWechatCode(wechatCodeListener, netSuccessResultListener, failResultListener);
    }


    public static void loginByBBK(Activity activity,
                                  NetSuccessResultListener<BBKLoginResultVO> successResultListener,
                                  NetFailResultListener failResultListener) {
        // Delegates the whole BBK login to BBKManager with the given activity.
        BBKManager.getInstance().login(activity, successResultListener, failResultListener);
    }


    /**
     * Collects settings only. build then writes them all into PlatformConfig in one pass and
     * starts the optional SDKs, so nothing is stored until build runs.
     */
    public static final class Builder {
        /**
         * Stays 0 if setEnv is never called, and build still compares that value with the stored
         * environment.
         */
        private int mEnv;
        private String mPid;
        private Context mContext;
        private String mChannel;
        private boolean mIsDebug;
        private String mWechatAppId;
        private String mQqAppID;
        private String bbkClientId;
        private String bbkClientKey;
        private String bbkClientArgument;
        /**
         * Set only by createOnekeyLoginBuilder; build initializes QuickLoginManager only when this
         * is true.
         */
        private boolean isUserOnekeyLogin;
        /**
         * X5 initialization is on by default and BBK auth is off by default.
         */
        private boolean mInitX5 = true;
        private boolean needBBK = false;

        public Builder setBbkClientId(String bbkClientId) {
            this.bbkClientId = bbkClientId;
            return this;
        }

        public Builder setBbkClientKey(String bbkClientKey) {
            this.bbkClientKey = bbkClientKey;
            return this;
        }

        public Builder setBbkClientArgument(String bbkClientArgument) {
            this.bbkClientArgument = bbkClientArgument;
            return this;
        }

        public Builder setEnv(int env) {
            mEnv = env;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            mIsDebug = isDebug;
            return this;
        }

        public Builder setWeChatAppKey(String mWechatAppId) {
            this.mWechatAppId = mWechatAppId;
            return this;
        }

        /**
         * Marks one-key login as wanted and returns a child builder whose buildOnekeyLoginBuilder
         * returns this same Builder.
         */
        public OnekeyLoginBuilder createOnekeyLoginBuilder() {
            isUserOnekeyLogin = true;
            return new OnekeyLoginBuilder(this);
        }

        public Builder setQQAppKey(@NonNull String qqAppId) {
            mQqAppID = qqAppId;
            return this;
        }

        /**
         * Passing false skips initX5 in build.
         */
        public Builder setInitX5(boolean initX5) {
            mInitX5 = initX5;
            return this;
        }

        public Builder setNeedBBKLogin(boolean need) {
            needBBK = need;
            return this;
        }

        public Builder setChannel(String channel) {
            mChannel = channel;
            return this;
        }

        /**
         * Sets the context and pid that build reads. mContext goes to PlatformConfig.init, so this
         * must come before build and before buildOnekeyLoginBuilder.
         */
        public Builder init(@NonNull Context context, @NonNull String pid) {
            mContext = context;
            mPid = pid;
            return this;
        }

        public void build() {
            // PlatformConfig.init runs first so that the stored environment can be read. For
            // example, moving from a stored 1 to an mEnv of 2 clears cached account data and the
            // debug key before the new environment is written.
            PlatformConfig.init(mContext);
            int env = PlatformConfig.getEnvironment();
            if (mEnv != env) {
                PlatformConfig.clear();
                PlatformConfig.clearDebugKey();
            }
            PlatformConfig.setEnvironment(mEnv);
            PlatformConfig.setIsShowLog(mIsDebug);
            PlatformConfig.setPid(mPid);
            // initHttpControl runs after environment, log flag and pid are stored. The app keys
            // and BBK values are written after it.
            PlatformConfig.initHttpControl();
            PlatformConfig.setQqAppId(mQqAppID);
            PlatformConfig.setChannel(mChannel);
            PlatformConfig.setWechatAppKey(mWechatAppId);
            PlatformConfig.setBbkClientId(bbkClientId);
            PlatformConfig.setBbkClientKey(bbkClientKey);
            PlatformConfig.setBbkClientArgument(bbkClientArgument);
            // Login is checked against the freshly configured PlatformConfig. When a login is
            // cached, the profile and privacy info are requested with empty listeners, so their
            // results and errors are ignored here.
            boolean isLogin = isLogin();
            if (isLogin) {
                getUserInfoProfile(userInfoVO -> {
                }, (errorCode, errorMessage) -> {
                });
                getPrivacyInfo(authResultVO -> {
                }, (errorCode, errorMessage) -> {
                });
            }
            LogUtils.d("env:" + mEnv + "-isDebug:" + mIsDebug + "-login" + isLogin + "-header:" + DeviceInformationUtil.getHeader());
            // X5 starts unless setInitX5(false) was called.
            if (mInitX5) {
                initX5(mContext);
            }
            // The debug flag is set before init, so the same mIsDebug applies to one-key login.
            if (isUserOnekeyLogin) {
                QuickLoginManager.getInstance().setDebug(mIsDebug);
                QuickLoginManager.getInstance().init(mContext);
            }
            if (needBBK) {
                // The BBK auth client is built with the same debug flag, and only after
                // setNeedBBKLogin(true).
                new BfcAccountAuth.Builder().setDebug(mIsDebug).build(mContext);
            }
        }

        private void initX5(Context context) {
            // The callback only logs whether view init finished; onCoreInitFinished does nothing.
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                    Log.e("appxxxx", " onViewInitFinished is " + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            });
        }


    }

    /**
     * Collects one-key login settings and writes them into PlatformConfig in
     * buildOnekeyLoginBuilder, earlier than the outer build does its writes.
     */
    public static final class OnekeyLoginBuilder {
        private Builder originBuilder;
        public String mShanyanAppId;
        public AppType appType;
        public LinkedHashMap<String, String> protocolMap;

        public OnekeyLoginBuilder(Builder builder) {
            originBuilder = builder;
        }

        public OnekeyLoginBuilder setShanyanAppId(String mShanyanAppId) {
            this.mShanyanAppId = mShanyanAppId;
            return this;
        }

        public OnekeyLoginBuilder setAppType(AppType appType) {
            this.appType = appType;
            return this;
        }

        public OnekeyLoginBuilder setProtocolMap(LinkedHashMap<String, String> protocolMap) {
            this.protocolMap = protocolMap;
            return this;
        }

        public Builder buildOnekeyLoginBuilder() {
            // Writes to PlatformConfig immediately rather than at build, then returns the outer
            // builder for further chaining. Builder.init and setAppType must have been called
            // first, since the context and appType.name are read here.
            PlatformConfig.init(originBuilder.mContext);
            PlatformConfig.setOnekeyShanyanAppId(mShanyanAppId);
            PlatformConfig.setOnekeyProtocolMap(protocolMap);
            PlatformConfig.setOnekeyAppType(appType.name);
            return originBuilder;
        }
    }

    /**
     * Each constant carries a short string in its public name field, and that string is what
     * buildOnekeyLoginBuilder stores. For example, APP_LUNAR stores "lunar", while Enum.name()
     * would return "APP_LUNAR".
     */
    public enum AppType {
        NORMAL("normal"), APP_ROCKET("rocket"), APP_LUNAR("lunar");

        AppType(String name) {
            this.name = name;
        }

        public String name;
    }
}
