/*
 * Wraps each account-service call from HttpControl's login API in a static method. Each method
 * runs its request on the RxJava io scheduler, delivers the result on the Android main thread
 * through a CommonSubscriber bound to the caller's listeners, and returns the Disposable.
 * Login-style calls chain a second request, tokenRenewal. Only after that succeeds does
 * saveUserInfoCache write token, contact, profile and renewal data into PlatformConfig, and only
 * then is the original response handed to the caller. Profile-changing calls instead chain
 * getPrivacyInfo or getUserInfoProfile, which refresh cached fields and deliver their own result
 * to the same listeners.
 */
package cn.melberix.android.account.net;

import androidx.annotation.NonNull;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BBKLoginResultVO;
import cn.melberix.android.account.bean.BBKLoginVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CaptchaCodeVO;
import cn.melberix.android.account.bean.CaptchaVerifyVO;
import cn.melberix.android.account.bean.CheckoutCaptcha;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.CodeLoginVO;
import cn.melberix.android.account.bean.CodeRegisterVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.GeetestRegisterRequestVO;
import cn.melberix.android.account.bean.LoginUserInfoVO;
import cn.melberix.android.account.bean.LoginVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.OauthActivateVO;
import cn.melberix.android.account.bean.OauthCaptchaVO;
import cn.melberix.android.account.bean.OnekeyLoginCheckRequestVO;
import cn.melberix.android.account.bean.OnekeyLoginExceptionVO;
import cn.melberix.android.account.bean.PasswordByAccountsVO;
import cn.melberix.android.account.bean.PasswordByPhoneVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.PreOnekeyLoginInfoRequestVO;
import cn.melberix.android.account.bean.PreOnekeyLoginInfoVO;
import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.bean.ResetPasswordVO;
import cn.melberix.android.account.bean.RuleBean;
import cn.melberix.android.account.bean.SilentLoginResultVO;
import cn.melberix.android.account.bean.SilentLoginVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TencentCaptchaVO;
import cn.melberix.android.account.bean.TicketCheckoutVO;
import cn.melberix.android.account.bean.TicketResult;
import cn.melberix.android.account.bean.TicketVo;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UpdataPhoneCaptchaVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.UsernameVO;
import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatCodeLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.rx.CommonSubscriber;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Keeps no fields of its own. The state its methods read and write is PlatformConfig's (PID, app
 * id, token, user info), so outcomes depend on the order in which login, renewal and profile calls
 * complete.
 */
public class AccountRequest {

    /**
     * A successful response is held back until tokenRenewal returns. It is then cached through the
     * NoaheduLoginResultVO branch of saveUserInfoCache, which reads the token from the body itself
     * rather than from an auth object.
     */
    public static Disposable noaheduLogin(NoaheduLoginVO noaheduLoginVO, final NetSuccessResultListener<NoaheduLoginResultVO> successResultListener, final NetFailResultListener failResultListener) {
        return HttpControl.getInstance().getLoginApi().noaheduLogin(noaheduLoginVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<NoaheduLoginResultVO>(successResultListener, failResultListener) {

                    @Override
                    public void onSuccess(Response<NoaheduLoginResultVO> t) {
                        // The renewal listener is a lambda, so super.onSuccess inside it still
                        // means the enclosing CommonSubscriber's default handling, which forwards
                        // t to successResultListener. If renewal fails, failResultListener gets
                        // the renewal's error and the login body is neither cached nor delivered.
                        // The chained renewal's Disposable is discarded, so disposing the one
                        // returned here does not cancel it.
                        AccountRequest.tokenRenewal(vo -> {
                            saveUserInfoCache(t.body(), vo);
                            // Runs only after saveUserInfoCache, so when the caller's listener
                            // fires, PlatformConfig already holds the new token and user info.
                            super.onSuccess(t);
                        }, failResultListener);
                    }
                });
    }

    /*
     * 获取注册验证码
     *
     * */
    public static Disposable sendRegisterCode(String ticket, CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // The ticket travels as its own API argument next to the CaptchaCodeVO. The empty
        // subscriber body means success and failure both pass straight to the listeners, with
        // nothing cached.
        return HttpControl.getInstance().getLoginApi().sendRegisterCode(ticket, captchaCodeVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /*
     * 获取登录验证码
     *
     * */
    public static Disposable sendLoginCode(String ticket, CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Same plain pass-through as sendRegisterCode, against the sendLoginCode endpoint;
        // PlatformConfig is not touched.
        return HttpControl.getInstance().getLoginApi().sendLoginCode(ticket, captchaCodeVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /**
     * Posts a PasswordFirstVO and forwards the String result unchanged. Unlike the updatePassword
     * overloads, it does not call PlatformConfig.clear().
     */
    public static Disposable setDefaultPassword(PasswordFirstVO passwordFirstVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().setDefaultPassword(passwordFirstVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /*
     * 获取验证码规则
     *
     * */
    public static Disposable captchaRule(String identity, final NetSuccessResultListener<ResponseBody> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // The RuleBean is built here, so callers supply only the identity. The pid is read from
        // PlatformConfig.getPID() at call time, and the result arrives as a raw ResponseBody left
        // for the caller to parse.
        RuleBean ruleBean = new RuleBean();
        ruleBean.setIdentity(identity);
        ruleBean.setPid(PlatformConfig.getPID());
        return HttpControl.getInstance().getLoginApi().captchaRule(ruleBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResponseBody>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // super runs first, so the failure listener is notified before the log
                        // line; the log is this override's only extra behaviour.
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.e("onFailure: captchaRule");
                    }
                });
    }

    /*
     * 获取票据ticket
     *
     * */
    public static Disposable requestTicket(Map<String, String> params, final NetSuccessResultListener<TicketVo> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Map overload: params go to requestTicket as-is and the TicketVo is forwarded. The log
        // tag ending in 1 tells its failures apart from the TencentCaptchaVO overload below.
        return HttpControl.getInstance().getLoginApi().requestTicket(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<TicketVo>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.e("onFailure: requestTicket1");
                    }
                });
    }

    //腾讯验证
    public static Disposable requestTicket(TencentCaptchaVO params, final NetSuccessResultListener<CaptchaVerifyVO> netSuccessResultListener,
                                           final NetFailResultListener netFailResultListener) {
        // Second requestTicket overload, chosen by the TencentCaptchaVO argument type. Despite the
        // shared name it calls the tencentVerify endpoint, yields a CaptchaVerifyVO, and logs
        // failures with the tag ending in 2.
        return HttpControl.getInstance().getLoginApi().tencentVerify(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CaptchaVerifyVO>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.e("onFailure: requestTicket2");
                    }
                });
    }

    /*
     * 手机注册
     * @isLogin 是否登录 true-注册并登录 false-只注册不登录
     * */
    public static Disposable registerByPhone(CodeRegisterVO codeRegisterVO, final Boolean isLogin, final NetSuccessResultListener<CodeLoginResultVO> onSuccessListener, final NetFailResultListener netFailListener) {
        // isLogin is a boxed Boolean that gets unboxed in the success branch, so callers must pass
        // a non-null value. With true, the response follows the usual renew-then-cache login
        // chain; with false, no renewal request is made and nothing is cached.
        return HttpControl.getInstance().getLoginApi().registerByPhone(codeRegisterVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CodeLoginResultVO>(onSuccessListener, netFailListener) {

                    @Override
                    public void onSuccess(Response<CodeLoginResultVO> t) {
                        // Example: with isLogin true the sequence is tokenRenewal, then
                        // saveUserInfoCache(t.body(), vo), then super.onSuccess(t) with the
                        // server's body. With false the sequence is PlatformConfig.clear(), then a
                        // direct listener call.
                        if (isLogin) {
                            AccountRequest.tokenRenewal(vo -> {
                                saveUserInfoCache(t.body(), vo);
                                super.onSuccess(t);
                            }, netFailListener);
                        } else {
                            //注册成功
                            PlatformConfig.clear();
                            // The listener receives a freshly constructed CodeLoginResultVO, not
                            // the server's body. super.onSuccess is bypassed, so
                            // CommonSubscriber's default success handling does not run on this
                            // path.
                            onSuccessListener.onSuccess(new CodeLoginResultVO());
                        }
                    }
                });
    }

    /*
     * 验证码登录
     *
     * */
    public static Disposable loginByCode(String phone_number, String captcha, final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Delegates to the private overload, passing null for the AuthListener.
        return loginByCode(phone_number, captcha, netSuccessResultListener, netFailResultListener, null);
    }

    /**
     * Builds the CodeLoginVO from the phone number, captcha and current PID. It then runs the code
     * login and, on success, the renew-then-cache chain before delivering the CodeLoginResultVO.
     */
    @NonNull
    private static Disposable loginByCode(String phone_number, String captcha, final NetSuccessResultListener<CodeLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener, final AuthListener authListener) {
        CodeLoginVO codeLoginVO = new CodeLoginVO();
        codeLoginVO.setPhone_number(phone_number);
        codeLoginVO.setCaptcha(captcha);
        codeLoginVO.setPid(PlatformConfig.getPID());
        return HttpControl.getInstance().getLoginApi().loginByCode(codeLoginVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CodeLoginResultVO>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onSuccess(final Response<CodeLoginResultVO> t) {
                        // What gets cached depends on the body's runtime type. saveUserInfoCache
                        // extracts data only from AccountLoginResultVO, LoginUserInfoVO or
                        // NoaheduLoginResultVO; any other type writes null token, phone, email and
                        // user info while still storing the renewal result.
                        AccountRequest.tokenRenewal(vo -> {
                            //缓存用户信息
                            saveUserInfoCache(t.body(), vo);
                            super.onSuccess(t);
                        }, netFailResultListener);
                    }
                });
    }


    /*
     * 密码登录
     *
     * @ticket 人机验证票据
     * @account 账号
     * @password 密码
     *
     * */
    public static Disposable loginByPassword(final AuthListener authListener, String ticket, String account, String password, final NetSuccessResultListener<AccountLoginResultVO> onSuccess, final NetFailResultListener netFailureResultListener) {
        LoginVO loginByPasswordVO = new LoginVO();
        loginByPasswordVO.setIdentity(account);
        loginByPasswordVO.setPassword(password);
        // The account goes in as the identity field. The captcha ticket travels separately as the
        // first API argument.
        loginByPasswordVO.setPid(PlatformConfig.getPID());
        // The human-verification ticket is the first API argument. On success, PlatformConfig is
        // filled from the AccountLoginResultVO's user_info and from its auth token, phone number
        // and email.
        return HttpControl.getInstance().getLoginApi().loginByPassword(ticket, loginByPasswordVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<AccountLoginResultVO>(onSuccess, netFailureResultListener) {

                    @Override
                    public void onSuccess(Response<AccountLoginResultVO> t) {
                        // The caller hears of success only after both the login and the renewal
                        // have succeeded and the cache has been written. A renewal failure reaches
                        // netFailureResultListener even though the password login itself
                        // succeeded.
                        AccountRequest.tokenRenewal(vo -> {
                            saveUserInfoCache(t.body(), vo);
                            super.onSuccess(t);

                        }, netFailureResultListener);
                    }
                });
    }

    /*
     * 更新用户名
     *
     * */
    public static Disposable updateUsername(UsernameVO usernameVO, final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener netFailureResultListener) {
        // The subscriber is typed String, but the caller's listener expects AuthResultVO. The
        // String reply is therefore never forwarded, and success is reported through the follow-up
        // getPrivacyInfo call instead.
        return HttpControl.getInstance().getLoginApi().updateUsername(usernameVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailureResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // Chains getPrivacyInfo with the same listeners; it refreshes cached phone
                        // and email and delivers the AuthResultVO. If that second request fails,
                        // netFailureResultListener is called even though the rename went through,
                        // and its Disposable is not returned to the caller.
                        AccountRequest.getPrivacyInfo(netSuccessResultListener, netFailureResultListener);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.e("onFailure: updateUsername");
                    }
                });
    }

    /**
     * 发送修改密码验证码
     */
    public static Disposable sendUpdatePasswordCaptcha(CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through of the CaptchaCodeVO; nothing is cached.
        return HttpControl.getInstance().getLoginApi().sendUpdatePasswordCaptcha(captchaCodeVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /*
     * 修改密码，成功后清除本地登录信息
     *
     * */
    public static Disposable updatePassword(PasswordByAccountsVO passwordByAccountsVO, final
    NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Account-based overload taking a PasswordByAccountsVO; the phone-based overload below
        // shares the same success handling.
        return HttpControl.getInstance().getLoginApi().updatePassword(passwordByAccountsVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // PlatformConfig.clear() runs before super.onSuccess, so the listener
                        // already observes the cleared state. A failed request leaves
                        // PlatformConfig untouched.
                        PlatformConfig.clear();
                        super.onSuccess(t);
                    }
                });
    }

    /**
     * Phone-based overload, selected by the PasswordByPhoneVO argument, which calls the API's
     * matching updatePassword overload.
     */
    public static Disposable updatePassword(PasswordByPhoneVO passwordByPhoneVO, final
    NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {

        return HttpControl.getInstance().getLoginApi().updatePassword(passwordByPhoneVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // Same ordering as the account overload: clear first, then forward the
                        // String result.
                        PlatformConfig.clear();
                        super.onSuccess(t);
                    }
                });
    }

    /**
     * Sends the fields as the map from updateInformationVO.getMap(). The server's String reply is
     * dropped, and the caller receives a freshly fetched UserInfoVO instead.
     */
    public static Disposable updateInformation(UpdateInformationVO updateInformationVO, final
    NetSuccessResultListener<UserInfoVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {

        return HttpControl.getInstance().getLoginApi().updateInformation(updateInformationVO.getMap()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // The follow-up getUserInfoProfile stores the returned profile with
                        // PlatformConfig.setUserInfo before delivering it, so the callback and the
                        // cache agree.
                        AccountRequest.getUserInfoProfile(netSuccessResultListener, netFailResultListener);
                    }
                });
    }

    /**
     * Plain pass-through for sendBindPhoneCodeByOauth with an OauthCaptchaVO; nothing is cached.
     */
    public static Disposable sendBindPhoneCodeByOauth(OauthCaptchaVO oauthCaptchaVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().sendBindPhoneCodeByOauth(oauthCaptchaVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /**
     * The activation reply is a LoginUserInfoVO. After renewal succeeds, saveUserInfoCache reads
     * token, phone number and email from its auth bean and the profile from user_info.
     */
    public static Disposable activateByOauth(OauthActivateVO oauthActivateVO, final NetSuccessResultListener<LoginUserInfoVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().activateByOauth(oauthActivateVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserInfoVO>(netSuccessResultListener, netFailResultListener) {
                    @Override
                    public void onSuccess(final Response<LoginUserInfoVO> t) {
                        AccountRequest.tokenRenewal(vo -> {
                            saveUserInfoCache(t.body(), vo);
                            super.onSuccess(t);
                        }, netFailResultListener);
                    }
                });
    }

    /**
     * @param wechatLoginVO            微信id
     */
    public static Disposable loginByWechat(final WechatLoginVO wechatLoginVO, final NetSuccessResultListener<WechatLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Unlike password or code login, this login caches only when the server reports an
        // existing account.
        return HttpControl.getInstance().getLoginApi().loginByWechat(wechatLoginVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<WechatLoginResultVO>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onSuccess(Response<WechatLoginResultVO> t) {
                        // Read once and captured by the lambda, so the same object is cached and
                        // then forwarded through t.
                        final WechatLoginResultVO wechatLoginResultVO = t.body();
                        // Example: a null body or getExisted() false skips renewal and caching and
                        // forwards t directly, so the caller gets that body (possibly null) with
                        // PlatformConfig unchanged. Only a non-null body with existed true
                        // triggers tokenRenewal and saveUserInfoCache.
                        if (wechatLoginResultVO != null && wechatLoginResultVO.getExisted()) {
                            //登录成功缓存用户信息
                            AccountRequest.tokenRenewal(vo -> {
                                saveUserInfoCache(wechatLoginResultVO, vo);
                                super.onSuccess(t);
                            }, netFailResultListener);
                        } else {
                            //没有账号
                            super.onSuccess(t);
                        }
                    }
                });
    }

    /**
     * QQ登陆
     */
    public static Disposable loginByQQ(final QQLoginVO qqLoginVO, final NetSuccessResultListener<QQLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Same existed-gated flow as loginByWechat, using QQLoginVO and QQLoginResultVO.
        return HttpControl.getInstance().getLoginApi().loginByQQ(qqLoginVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<QQLoginResultVO>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onSuccess(Response<QQLoginResultVO> t) {
                        final QQLoginResultVO qqLoginResultVO = t.body();
                        // The null check comes first, so getExisted() is never called on a null
                        // body. That null still reaches the listener through super.onSuccess in
                        // the else branch.
                        if (qqLoginResultVO != null && qqLoginResultVO.getExisted()) {
                            //登录成功缓存用户信息
                            AccountRequest.tokenRenewal(vo -> {
                                saveUserInfoCache(qqLoginResultVO, vo);
                                super.onSuccess(t);
                            }, netFailResultListener);
                        } else {
                            //没有账号
                            super.onSuccess(t);
                        }
                    }
                });
    }

    /*
     * BBK登录
     * */
    public static Disposable loginByBBK(final BBKLoginVO bbkLoginVO, final NetSuccessResultListener<BBKLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Same existed-gated flow, with the API method named loginBBK.
        return HttpControl.getInstance().getLoginApi().loginBBK(bbkLoginVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BBKLoginResultVO>(netSuccessResultListener, netFailResultListener) {

                    @Override
                    public void onSuccess(Response<BBKLoginResultVO> t) {
                        final BBKLoginResultVO bbkLoginResultVO = t.body();
                        // Only this branch renews and writes PlatformConfig; the else branch
                        // forwards the body as received.
                        if (bbkLoginResultVO != null && bbkLoginResultVO.getExisted()) {
                            //登录成功缓存用户信息
                            AccountRequest.tokenRenewal(vo -> {
                                saveUserInfoCache(bbkLoginResultVO, vo);
                                super.onSuccess(t);
                            }, netFailResultListener);
                        } else {
                            //没有账号
                            super.onSuccess(t);
                        }
                    }
                });
    }

    /**
     * 微信绑定
     */
    public static Disposable bindWechat(WechatBindVO wechatBindVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through. Binding results are not written to PlatformConfig;
        // checkBindStatusByOauths reads the current state from the server.
        return HttpControl.getInstance().getLoginApi().bindWechat(wechatBindVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * 微信解除绑定
     */
    public static Disposable unbindWechat(final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Sends no request body and forwards the String reply; no local state changes.
        return HttpControl.getInstance().getLoginApi().unbindWechat().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * qq绑定
     */
    public static Disposable bindQQ(QQBindVO qqBindVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().bindQQ(qqBindVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * Mirror of unbindWechat: no request body and no local state change.
     */
    public static Disposable unbindQQ(final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().unbindQQ().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * 第三方登录的绑定状态
     */
    public static Disposable checkBindStatusByOauths(final NetSuccessResultListener<List<BindStatusVO>> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // The List<BindStatusVO> is forwarded as CommonSubscriber hands it over, with no filtering
        // or caching.
        return HttpControl.getInstance().getLoginApi().checkBindStatusByOauths().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<List<BindStatusVO>>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * 绑定手机号的验证码
     */
    public static Disposable sendBindPhoneCode(CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through. The cached phone number changes only when a later bindPhone succeeds
        // and its getPrivacyInfo refresh runs.
        return HttpControl.getInstance().getLoginApi().sendBindPhoneCode(captchaCodeVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /**
     * 绑定手机号，成功后刷新隐私信息
     */
    public static Disposable bindPhone(BindPhoneVO bindPhoneVO, final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Same pattern as updateUsername: the String reply is dropped and the listener is fed by
        // getPrivacyInfo.
        return HttpControl.getInstance().getLoginApi().bindPhone(bindPhoneVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
                    @Override
                    public void onSuccess(final Response<String> t) {
                        // The chained refresh stores the new phone number and email in
                        // PlatformConfig before the listener runs. Its failure is reported to
                        // netFailResultListener even though the binding itself succeeded.
                        AccountRequest.getPrivacyInfo(netSuccessResultListener, netFailResultListener);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.e("onFailure bindPhone");
                    }
                });
    }

    /**
     * 校验手机号
     *
     * @param mobilePhone 手机号码
     */
    public static Disposable checkPhoneExisting(String mobilePhone, final NetSuccessResultListener<Object> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Sends the number as a single argument and forwards an untyped Object result;
        // interpreting it is left to the caller.
        return HttpControl.getInstance().getLoginApi().checkPhoneExisting(mobilePhone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<Object>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /**
     * 发送更换绑定手机号的验证码
     */
    public static Disposable sendUpdateBindPhoneCode(UpdataPhoneCaptchaVO updataPhoneCaptchaVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through of an UpdataPhoneCaptchaVO; nothing is cached.
        return HttpControl.getInstance().getLoginApi().sendUpdateBindPhoneCode(updataPhoneCaptchaVO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

                });
    }

    /**
     * 更换绑定手机号，成功后刷新隐私信息
     */
    public static Disposable updateBindPhone(UpdateBindPhoneVO updateBindPhoneVO, final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Same pattern as bindPhone: on success the String reply is dropped and getPrivacyInfo
        // refreshes and delivers the phone number and email.
        return HttpControl.getInstance().getLoginApi().updateBindPhone(updateBindPhoneVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
            @Override
            public void onSuccess(final Response<String> t) {
                AccountRequest.getPrivacyInfo(netSuccessResultListener, netFailResultListener);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                LogUtils.e("onFailure updateBindPhone");
            }
        });
    }

    /**
     * 重置密码验证码
     */
    public static Disposable sendResetPasswordCaptcha(String ticket, CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // The ticket is passed separately, as in sendRegisterCode; plain pass-through.
        return HttpControl.getInstance().getLoginApi().sendResetPasswordCaptcha(ticket, captchaCodeVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

        });
    }

    /**
     * 校对ticket
     */
    public static Disposable checkoutResetTicket(TicketCheckoutVO ticketCheckoutVO, final NetSuccessResultListener<TicketResult> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Forwards the TicketResult untouched; nothing is cached.
        return HttpControl.getInstance().getLoginApi().checkoutResetTicket(ticketCheckoutVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<TicketResult>(netSuccessResultListener, netFailResultListener) {
                });
    }

    /**
     * 重置密码
     */
    public static Disposable resetPassword(ResetPasswordVO resetPasswordVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Unlike both updatePassword overloads, this does not call PlatformConfig.clear(); the
        // result is forwarded as-is.
        return HttpControl.getInstance().getLoginApi().resetPassword(resetPasswordVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
        });
    }

    /**
     * 同步退出登陆信息
     */
    public static Disposable logout(final NetSuccessResultListener<Object> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Only notifies the server. This method does not call PlatformConfig.clear(), so any local
        // cleanup is up to the caller.
        return HttpControl.getInstance().getLoginApi().logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<Object>(netSuccessResultListener, netFailResultListener) {
        });
    }

    /**
     * 获取通用验证码
     */
    public static Disposable sendCommonCaptcha(CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<Object> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through of a CaptchaCodeVO, with the result typed as Object.
        return HttpControl.getInstance().getLoginApi().sendCommonCaptcha(captchaCodeVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<Object>(netSuccessResultListener, netFailResultListener) {
        });
    }


    /**
     * Forwards the CheckoutCaptcha verification result as an untyped Object; no caching.
     */
    public static Disposable CheckoutCommonCaptcha(CheckoutCaptcha checkoutCaptcha, final NetSuccessResultListener<Object> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        return HttpControl.getInstance().getLoginApi().CheckoutCommonCaptcha(checkoutCaptcha).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<Object>(netSuccessResultListener, netFailResultListener) {
        });


    }

    /**
     * 邮箱注册
     */
    public static Disposable emailRegister(EmailRegisterVO emailRegisterVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Forwards the String reply. Unlike registerByPhone, it never logs in, renews or caches.
        return HttpControl.getInstance().getLoginApi().emailRegister(emailRegisterVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
        });
    }

    /**
     * 激活邮箱
     */
    public static Disposable activieEmail(ActiveEmailVO activeEmailVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through of an ActiveEmailVO.
        return HttpControl.getInstance().getLoginApi().activieEmail(activeEmailVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
        });
    }

    /**
     * 提交密码信息到后台
     */
    public static Disposable teacherUpdatePassword(TeacherUpdatePasswordVO teacherUpdatePasswordVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Unlike updatePassword, this password submission leaves PlatformConfig untouched.
        return HttpControl.getInstance().getLoginApi().teacherUpdatePassword(teacherUpdatePasswordVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {
        });
    }

    /**
     * 获取隐私的信息
     */
    public static Disposable getPrivacyInfo(final NetSuccessResultListener<AuthResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Called directly and as the follow-up step of updateUsername, bindPhone and
        // updateBindPhone.
        return HttpControl.getInstance().getLoginApi().getPrivacyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<AuthResultVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(Response<AuthResultVO> t) {
                // The cache is updated only for a non-null body. setPhoneNumber and setEmail
                // receive whatever the body holds, null fields included.
                if (t.body() != null) {
                    //更新缓存信息
                    PlatformConfig.setPhoneNumber(t.body().getPhone_number());
                    PlatformConfig.setEmail(t.body().getEmail());
                }
                // Runs whether or not the body was null, so the null case still reaches
                // CommonSubscriber's default success handling.
                super.onSuccess(t);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                LogUtils.e("onFailure: getPrivacyInfo");
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static Disposable getUserInfoProfile(final NetSuccessResultListener<UserInfoVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Also the follow-up step of updateInformation.
        return HttpControl.getInstance().getLoginApi().getUserInfoProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<UserInfoVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(Response<UserInfoVO> t) {
                // Same null guard as getPrivacyInfo: the whole UserInfoVO is stored with
                // setUserInfo only when present.
                if (t.body() != null) {
                    //更新缓存信息
                    PlatformConfig.setUserInfo(t.body());
                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                LogUtils.e("onFailure: getUserInfoProfile");
            }
        });
    }

    /**
     * 保存信息
     */
    private static Object saveUserInfoCache(Object responseBody, final TokenRenewalVO renewalVO) {
        // All four values start null, and any that no branch assigns are still written to
        // PlatformConfig as null below.
        String token = null;
        UserInfoVO userInfoVO = null;
        String phoneNumber = null;
        String email = null;
        // Example: an AccountLoginResultVO yields token, phone and email from getAuth() and the
        // profile from getUser_info(). getAuth() must return non-null here, since its getters are
        // called without a check.
        if (responseBody instanceof AccountLoginResultVO) {
            AccountLoginResultVO loginResultVO = (AccountLoginResultVO) responseBody;
            userInfoVO = loginResultVO.getUser_info();
            AccountLoginResultVO.AuthBean authBean = loginResultVO.getAuth();
            token = authBean.getToken();
            phoneNumber = authBean.getPhone_number();
            email = authBean.getEmail();
        } else if (responseBody instanceof LoginUserInfoVO) {
            // Same four values as the branch above, read from LoginUserInfoVO's own AuthBean type.
            LoginUserInfoVO loginUserInfoVO = (LoginUserInfoVO) responseBody;
            LoginUserInfoVO.AuthBean authBean = loginUserInfoVO.getAuth();
            userInfoVO = loginUserInfoVO.getUser_info();
            token = authBean.getToken();
            phoneNumber = authBean.getPhone_number();
            email = authBean.getEmail();
        } else if (responseBody instanceof NoaheduLoginResultVO) {
            NoaheduLoginResultVO noaheduLoginResultVO = (NoaheduLoginResultVO) responseBody;
            // This result carries its profile in a separate UserInfoBean, so seven fields are
            // copied one by one into a new UserInfoVO. Any UserInfoVO fields not listed keep their
            // defaults.
            userInfoVO = new UserInfoVO();
            NoaheduLoginResultVO.UserInfoBean userInfoBean = noaheduLoginResultVO.getUserInfoVO();
            userInfoVO.setAvatar_url(userInfoBean.getAvatar_url());
            userInfoVO.setBirthday(userInfoBean.getBirthday());
            userInfoVO.setDescription(userInfoBean.getDescription());
            userInfoVO.setFullname(userInfoBean.getFullname());
            userInfoVO.setId(userInfoBean.getId());
            userInfoVO.setNickname(userInfoBean.getNickname());
            userInfoVO.setSex(userInfoBean.getSex());
            // Here the token comes from the body itself, and phone number and email stay null.
            token = noaheduLoginResultVO.getToken();
        }
        //缓存登陆信息
        PlatformConfig.setTokenValue(token);
        //缓存用户信息
        PlatformConfig.setPhoneNumber(phoneNumber);
        // The writes are unconditional and run in order: token, phone, email, user info, renewal
        // info, then clearTokenTime. A response matching no branch, or null, stores null for the
        // first four.
        PlatformConfig.setEmail(email);
        PlatformConfig.setUserInfo(userInfoVO);
        //缓存token的获取
        PlatformConfig.setTokenInfo(renewalVO);
        //刷新token时间
        PlatformConfig.clearTokenTime();
        // Returns the same object it was given; no caller in this class uses the return value.
        return responseBody;
    }

    /**
     * 更新token
     */
    public static Disposable tokenRenewal(final NetSuccessResultListener<TokenRenewalVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Uses the no-argument CommonSubscriber constructor, so the listeners are not handed to
        // the base class. The overrides below forward to them by hand, null-checking each.
        return HttpControl.getInstance().getLoginApi().tokenRenewal().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<TokenRenewalVO>() {
            @Override
            public void onSuccess(Response<TokenRenewalVO> t) {
                if (netSuccessResultListener != null) {
                    // t.body() passes through unchanged; in the login chains it becomes the
                    // renewalVO stored with PlatformConfig.setTokenInfo.
                    netSuccessResultListener.onSuccess(t.body());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The failure listener is optional too; when it is null, the error is only logged.
                if (netFailResultListener != null) {
                    netFailResultListener.onFailure(errorCode, errorMessage);
                }
                LogUtils.e("onFailure: tokenRenewal");
            }
        });
    }

    public static Disposable silentLoginCaptcha(String ticket, CaptchaCodeVO captchaCodeVO, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Ticket-first pass-through like sendLoginCode; nothing is cached.
        return HttpControl.getInstance().getLoginApi().silentLoginCaptcha(ticket, captchaCodeVO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

        });
    }

    /**
     * Builds a SilentLoginVO from phone, captcha and current PID, the same way loginByCode builds
     * its CodeLoginVO.
     */
    public static Disposable silentLogin(String phone_number, String captcha, final NetSuccessResultListener<SilentLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        SilentLoginVO vo = new SilentLoginVO();
        vo.setPhone_number(phone_number);
        vo.setCaptcha(captcha);
        vo.setPid(PlatformConfig.getPID());
        return HttpControl.getInstance().getLoginApi().silentLogin(vo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<SilentLoginResultVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(final Response<SilentLoginResultVO> response) {
                // Same renew-then-cache chain as the other logins. What gets cached depends on
                // SilentLoginResultVO's runtime type matching one of saveUserInfoCache's three
                // branches.
                AccountRequest.tokenRenewal(renewalVO -> {
                    saveUserInfoCache(response.body(), renewalVO);
                    super.onSuccess(response);
                }, netFailResultListener);
            }
        });
    }

    public static Disposable getWechatCode(final NetSuccessResultListener<WechatCodeLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // The only argument is PlatformConfig.getWechatAppId(), read at call time, and it is sent
        // through the loginByWechatCode API method.
        return HttpControl.getInstance().getLoginApi().loginByWechatCode(PlatformConfig.getWechatAppId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<WechatCodeLoginResultVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(final Response<WechatCodeLoginResultVO> response) {
                // The override only calls super, so behaviour matches an empty subscriber body;
                // nothing is cached.
                super.onSuccess(response);
            }
        });
    }

    /*
     *
     * 发送二次验证
     * */
    public static Disposable geetestVerify(RequestBody params, final NetSuccessResultListener<CaptchaVerifyVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Takes a prebuilt RequestBody, so encoding the params is entirely the caller's job; the
        // CaptchaVerifyVO is forwarded unchanged.
        return HttpControl.getInstance().getLoginApi().geetestVerify(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<CaptchaVerifyVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(final Response<CaptchaVerifyVO> response) {
                super.onSuccess(response);
            }
        });
    }

    /*
     *
     * 获取id
     *
     * */
    public static Disposable geetestRegister(GeetestRegisterRequestVO params, final NetSuccessResultListener<String> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Sends a GeetestRegisterRequestVO and forwards the String reply; the onSuccess override
        // only calls super.
        return HttpControl.getInstance().getLoginApi().geetestRegister(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<String>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(final Response<String> response) {
                super.onSuccess(response);
            }
        });
    }

    public static Disposable getOnekeyLoginInfo(PreOnekeyLoginInfoRequestVO params, final NetSuccessResultListener<PreOnekeyLoginInfoVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Plain pass-through delivering a PreOnekeyLoginInfoVO; PlatformConfig is not written.
        return HttpControl.getInstance().getLoginApi().getOnekeyLoginInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<PreOnekeyLoginInfoVO>(netSuccessResultListener, netFailResultListener) {

        });
    }

    public static Disposable checkOnekeyLoginToken(OnekeyLoginCheckRequestVO params, final NetSuccessResultListener<SilentLoginResultVO> netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // This check acts as a login: success runs tokenRenewal and then saveUserInfoCache on the
        // SilentLoginResultVO before the listener is called.
        return HttpControl.getInstance().getLoginApi().checkOnekeyLoginToken(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<SilentLoginResultVO>(netSuccessResultListener, netFailResultListener) {

            @Override
            public void onSuccess(final Response<SilentLoginResultVO> response) {
                // As in silentLogin, a renewal failure goes to netFailResultListener and the
                // check's body is never delivered.
                AccountRequest.tokenRenewal(vo -> {
                    saveUserInfoCache(response.body(), vo);
                    super.onSuccess(response);
                }, netFailResultListener);
            }
        });
    }

    public static Disposable onekeyLoginErrUpload(OnekeyLoginExceptionVO params, final NetSuccessResultListener netSuccessResultListener, final NetFailResultListener netFailResultListener) {
        // Uses raw NetSuccessResultListener and CommonSubscriber types, so the upload's reply is
        // forwarded untyped, without a generic type check.
        return HttpControl.getInstance().getLoginApi().onekeyLoginErrUpload(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber(netSuccessResultListener, netFailResultListener) {

        });
    }
}
