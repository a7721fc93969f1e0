/*
 * Retrofit declarations for the account service's v3 app endpoints, plus captcha and ticket calls
 * and a few older paths. HttpControl.getLoginApi creates it on a client that adds device and
 * Api-Version headers to every request. Paths resolve against the base URL from PlatformConfig. As
 * with any Retrofit interface, a request is sent only when the returned Flowable is subscribed.
 * Each Response wrapper gives the caller the status code and headers, and the caller must check
 * isSuccessful itself.
 */
package cn.melberix.android.account.net;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BBKLoginResultVO;
import cn.melberix.android.account.bean.BBKLoginVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CaptchaCodeVO;
import cn.melberix.android.account.bean.CaptchaVerifyVO;
import cn.melberix.android.account.bean.CheckCaptchaVO;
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
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.UsernameVO;
import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatCodeLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several steps pass a captcha ticket per call through the X-Captcha-Ticket header: password
 * login, login, registration, reset-password and silent-login SMS codes. That ticket comes from
 * one of the two requestTicket overloads, one with fixed ticket, randstr and id queries and one
 * with an arbitrary query map. Methods annotated with the static set_url header use paths without
 * the tiger/ prefix. geetestVerify takes a raw RequestBody and captchaRule returns a raw
 * ResponseBody, so both bypass the converters. Response<Object> results are parsed by Gson into
 * generic maps, lists or primitives. The updatePassword overloads choose their path by body type.
 */
public interface V3AccountApi {

    /**
     * 邮箱注册
     *
     * @param emailRegisterVO
     * @return
     */
    @POST("tiger/accounts/email/register")
    Flowable<Response<String>> emailRegister(@Body EmailRegisterVO emailRegisterVO);

    /**
     * 第三方登录时补充用户信息 v3
     *
     * @param oauthActivateVO
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/third-party")
    Flowable<Response<LoginUserInfoVO>> activateByOauth(@Body OauthActivateVO oauthActivateVO);

    /**
     * 获取用户信息 v3
     *
     * @return
     */
    @GET("tiger/v3/app/accounts/profile")
    Flowable<Response<UserInfoVO>> getUserInfoProfile();

    /**
     * 邮箱注册验证
     *
     * @return
     */
    @POST("tiger/accounts/email/active")
    Flowable<Response<String>> activieEmail(@Body ActiveEmailVO activeEmailVO);

    /**
     * 更新用户信息
     *
     * @param userInfoVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/info")
    Flowable<Response<String>> updateInformation(@Body Map<String, Object> userInfoVO);

    /**
     * 更新绑定的手机号 v3
     *
     * @return
     */
    @PATCH("tiger/v3/app/accounts/phone/change")
    Flowable<Response<String>> updateBindPhone(@Body UpdateBindPhoneVO updateBindPhoneVO);

    /**
     * 更新用户名 v3
     *
     * @param usernameVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/username")
    Flowable<Response<String>> updateUsername(@Body UsernameVO usernameVO);

    /**
     * 修改密码 v3
     *
     * @param passwordByAccountsVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/password")
    Flowable<Response<String>> updatePassword(@Body PasswordByAccountsVO passwordByAccountsVO);

    /**
     * 修改密码 v3
     *
     * @param passwordByPhoneVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/password/phone")
    Flowable<Response<String>> updatePassword(@Body PasswordByPhoneVO passwordByPhoneVO);

    /**
     * 首次设置密码
     *
     * @param passwordFirstVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/password/setting")
    Flowable<Response<String>> setDefaultPassword(@Body PasswordFirstVO passwordFirstVO);

    /**
     * 重置密码 v3
     *
     * @param resetPasswordVO
     * @return
     */
    @PATCH("tiger/v3/app/accounts/password/reset")
    Flowable<Response<String>> resetPassword(@Body ResetPasswordVO resetPasswordVO);

    /**
     * 校验通用短信验证码 v3
     *
     * @param checkoutCaptcha
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/common/check")
    Flowable<Response<Object>> CheckoutCommonCaptcha(@Body CheckoutCaptcha checkoutCaptcha);

    /**
     * 校验重置密码验证码 v3
     *
     * @param ticketCheckoutVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/password/check")
    Flowable<Response<TicketResult>> checkoutResetTicket(@Body TicketCheckoutVO ticketCheckoutVO);

    /**
     * 微信绑定 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/wechat/bind")
    Flowable<Response<String>> bindWechat(@Body WechatBindVO wechatBindVO);

    /**
     * 微信解绑 v3
     *
     * @return
     */
    @PATCH("tiger/v3/app/accounts/oauth/wechat/unbind")
    Flowable<Response<String>> unbindWechat();

    /**
     * QQ绑定 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/qq/bind")
    Flowable<Response<String>> bindQQ(@Body QQBindVO qqBindVO);

    /**
     * QQ解绑 v3
     *
     * @return
     */
    @PATCH("tiger/v3/app/accounts/oauth/qq/unbind")
    Flowable<Response<String>> unbindQQ();

    /**
     * 绑定手机号 v3
     *
     * @return
     */
    @PATCH("tiger/v3/app/accounts/phone/bind")
    Flowable<Response<String>> bindPhone(@Body BindPhoneVO bindPhoneVO);

    /**
     * 获取是否绑定第三方
     *
     * @return
     */
    @GET("tiger/v3/app/accounts/oauths")
    Flowable<Response<List<BindStatusVO>>> checkBindStatusByOauths();

    /**
     * 校验验证码
     *
     * @param captchaVO
     * @return
     */
    @Deprecated
    @POST("tiger/accounts/v2/captcha/check")
    Flowable<Response<String>> checkCatcha(@Body CheckCaptchaVO captchaVO);

    /**
     * 获取认证信息 v3
     *
     * @return
     */
    @GET("tiger/v3/app/accounts/privacy")
    Flowable<Response<AuthResultVO>> getPrivacyInfo();

    /**
     * 短信登录
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/phone/login")
    Flowable<Response<CodeLoginResultVO>> loginByCode(@Body CodeLoginVO codeLoginVO);

    /**
     * 短信注册 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/register/phone")
    Flowable<Response<CodeLoginResultVO>> registerByPhone(@Body CodeRegisterVO codeRegisterVO);

    /**
     * 密码登录 v3
     *
     * @param ticket
     * @param loginVO
     * @return
     */
    @POST("tiger/v3/app/accounts/login/security")
    Flowable<Response<AccountLoginResultVO>> loginByPassword(@Header("X-Captcha-Ticket") String ticket, @Body LoginVO loginVO);

    /**
     * 微信登录 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/wechat")
    Flowable<Response<WechatLoginResultVO>> loginByWechat(@Body WechatLoginVO wechatLoginVO);

    /**
     * QQ登录 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/qq")
    Flowable<Response<QQLoginResultVO>> loginByQQ(@Body QQLoginVO qqLoginVO);

    /**
     * BBK 登录 v3
     *
     * @param bbkLoginVO
     * @return
     */
    @POST("tiger/v3/app/accounts/oauth/bbk")
    Flowable<Response<BBKLoginResultVO>> loginBBK(@Body BBKLoginVO bbkLoginVO);

    /**
     * 微信登录二维码
     *
     * @return
     */
    @GET("tiger/account/signature")
    Flowable<Response<WechatCodeLoginResultVO>> loginByWechatCode(@Query("appid") String appId);

    /**
     * noahedu 登录
     *
     * @param noaheduLoginVO
     * @return
     */
    @POST("tiger/accounts/noahedu/login")
    Flowable<Response<NoaheduLoginResultVO>> noaheduLogin(@Body NoaheduLoginVO noaheduLoginVO);

    /**
     * 检查验证码 Checkout ticket
     *
     * @param ticket
     * @param randstr
     * @return
     */
    @GET("tiger/captcha/graph/tickets/waterproof-wall")
    Flowable<Response<TicketVo>> requestTicket(
            @Query("ticket") String ticket,
            @Query("randstr") String randstr,
            @Query("id") String appId
    );

    /**
     * 检查验证码 Checkout ticket
     *
     * @param query
     * @return
     */
    @GET("tiger/captcha/graph/tickets/geetest")
    Flowable<Response<TicketVo>> requestTicket(
            @QueryMap Map<String, String> query
    );

    /**
     * 发送短信验证码 输入手机号后的第一步 v3
     *
     * @param captchaCodeVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/common")
    Flowable<Response<Object>> sendCommonCaptcha(@Body CaptchaCodeVO captchaCodeVO);

    /**
     * 发送短信验证码 v3 的第二步
     *
     * @param captchaCodeVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/login")
    Flowable<Response<String>> sendLoginCode(@Header("X-Captcha-Ticket") String ticket, @Body CaptchaCodeVO captchaCodeVO);

    /**
     * 发送短信验证码 v3 的第二步
     *
     * @param ticket
     * @param captchaCodeVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/register/phone")
    Flowable<Response<String>> sendRegisterCode(@Header("X-Captcha-Ticket") String ticket, @Body CaptchaCodeVO captchaCodeVO);

    /**
     * 绑定第三方时发送短信验证码 v3
     *
     * @param captchaCodeVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/phone/bind")
    Flowable<Response<String>> sendBindPhoneCode(@Body CaptchaCodeVO captchaCodeVO);

    /**
     * 绑定第三方的时候第一步发送短信验证码 v3
     *
     * @param oauthCaptchaVO
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/oauth")
    Flowable<Response<String>> sendBindPhoneCodeByOauth(@Body OauthCaptchaVO oauthCaptchaVO);

    /**
     * 更新绑定手机号时 第一步使用 v3
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/phone/change")
    Flowable<Response<String>> sendUpdateBindPhoneCode(@Body UpdataPhoneCaptchaVO captchaCodeVO);

    /**
     * 修改密码时 第一步使用
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/password/update")
    Flowable<Response<String>> sendUpdatePasswordCaptcha(@Body CaptchaCodeVO captchaCodeVO);

    /**
     * 重置密码验证码
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/captcha/password/reset")
    Flowable<Response<String>> sendResetPasswordCaptcha(@Header("X-Captcha-Ticket") String ticket, @Body CaptchaCodeVO captchaCodeVO);

    /**
     * 发送静默登录短信验证码
     *
     * @param captchaCodeVO
     */
    @POST("tiger/v3/app/accounts/captcha/login/silence")
    Flowable<Response<String>> silentLoginCaptcha(@Header("X-Captcha-Ticket") String ticket, @Body CaptchaCodeVO captchaCodeVO);

    /**
     * 静默登录
     *
     * @param silentLoginVO
     */
    @POST("tiger/v3/app/accounts/phone/login/silence")
    Flowable<Response<SilentLoginResultVO>> silentLogin(@Body SilentLoginVO silentLoginVO);

    /**
     * 教师端修改密码
     *
     * @param teacherUpdatePasswordVO
     * @return
     */
    @PATCH("tiger/accounts/student/password/update")
    Flowable<Response<String>> teacherUpdatePassword(@Body TeacherUpdatePasswordVO teacherUpdatePasswordVO);


    /**
     * 腾讯二次验证
     *
     * @return
     */
    @Headers("set_url:captcha_url")
    @POST("captcha/tencent")
    Flowable<Response<CaptchaVerifyVO>> tencentVerify(@Body TencentCaptchaVO tencentCaptchaVO);

    /**
     * 极验首次验证
     *
     * @return
     */
    @Headers("set_url:captcha_url")
    @POST("captcha/geetest/register")
    Flowable<Response<String>> geetestRegister(@Body GeetestRegisterRequestVO geetestRegisterRequestVO);

    /**
     * 极验二次验证
     *
     * @return
     */
    @Headers("set_url:captcha_url")
    @POST("captcha/geetest/verify")
    Flowable<Response<CaptchaVerifyVO>> geetestVerify(@Body RequestBody requestBody);

    /**
     * token 续期
     *
     * @return
     */
    @GET("tiger/user_token/expires")
    Flowable<Response<TokenRenewalVO>> tokenRenewal();

    /**
     * 校验是否存在验证码规则
     *
     * @return
     */
    @Headers("set_url:captcha_url")
    @POST("captcha/rule")
    Flowable<Response<ResponseBody>> captchaRule(@Body RuleBean ruleBean);

    /**
     * 校验是否绑定手机号
     *
     * @return
     */
    @GET("tiger/v3/app/accounts/phone/check")
    Flowable<Response<Object>> checkPhoneExisting(@Query("phone_number") String phoneNumber);

    /**
     * 登出
     *
     * @return
     */
    @POST("tiger/v3/app/accounts/logout")
    Flowable<Response<Object>> logout();

    /**
     * 获取本机号码信息
     * @return
     */
    @POST("tiger/v3/app/accounts/one-click/provider")
    Flowable<Response<PreOnekeyLoginInfoVO>> getOnekeyLoginInfo(@Body PreOnekeyLoginInfoRequestVO req);

    /**
     * 一键登录时检查token是否有效
     * @return
     */
    @POST("tiger/v3/app/accounts/one-click/token/check")
    Flowable<Response<SilentLoginResultVO>> checkOnekeyLoginToken(@Body OnekeyLoginCheckRequestVO req);

    /**
     * 一键登录时错误上报
     * @return
     */
    @POST("tiger/v3/app/accounts/one-click/exception")
    Flowable<Response<String>> onekeyLoginErrUpload(@Body OnekeyLoginExceptionVO req);
}
