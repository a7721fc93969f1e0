/*
 * Retrofit declarations for the account service's older, mostly v2 endpoints. Each method only
 * describes a request: Retrofit builds the call, and the request is sent when the returned
 * Flowable is subscribed. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. Because results are wrapped in retrofit2.Response, the
 * caller gets the HTTP status and headers and must check isSuccessful itself. Bodies are written
 * by the converters registered on that Retrofit instance.
 */
package cn.melberix.android.account.net;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CheckCaptchaVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.CodeLoginVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.bean.LoginVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.PasswordCaptchaVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.PasswordTokenVO;
import cn.melberix.android.account.bean.PasswordVO;
import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

/**
 * updatePassword and resetPassword are each overloaded on the body type. A PasswordTokenVO goes to
 * the v2 path and a PasswordVO to the deprecated path, so the argument's static type picks the
 * endpoint. unbindWechat, unbindQQ, getInformation, bindStatus, getAuthInfo and tokenRenewal send
 * no body and rely on the session carried by the client, for example cookies. With the RxJava2
 * adapter, each Flowable emits one Response and then completes, or it signals an error for network
 * or conversion failures. Non-2xx statuses arrive as a normal Response, not as an error.
 */
public interface AccountApi {

    /**
     * 邮箱注册
     *
     * @param emailRegisterVO
     * @return
     */
    @POST("tiger/accounts/email/register")
    Flowable<Response<String>> emailRegister(@Body EmailRegisterVO emailRegisterVO);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("tiger/account")
    Flowable<Response<UserInfoVO>> getInformation();

    /**
     * 邮箱注册验证
     *
     * @return
     */
    @POST("tiger/accounts/email/active")
    Flowable<Response<String>> activieEmail(@Body ActiveEmailVO activeEmailVO);

    /**
     * 密码登录
     *
     * @param loginVO
     * @return
     */
    @POST("tiger/accounts/login")
    Flowable<Response<AccountLoginResultVO>> loginByPassword(@Body LoginVO loginVO);

    /**
     * 更新用户信息
     *
     * @param userInfoVO
     * @return
     */
    @PATCH("tiger/accounts/user_info/update")
    Flowable<Response<String>> updateInformation(@Body Map<String, Object> userInfoVO);

    /**
     * 更新绑定手机号验证码
     *
     * @param updatePasswordVO
     * @return
     */
    @POST("tiger/accounts/captcha/update_bind_phone")
    Flowable<Response<String>> updateBindPhoneCode(@Body PasswordCaptchaVO updatePasswordVO);

    /**
     * 更新绑定的手机号
     *
     * @param updateBindPhoneVO
     * @return
     */
    @PATCH("tiger/accounts/update_bind_phone")
    Flowable<Response<String>> updateBindPhone(@Body UpdateBindPhoneVO updateBindPhoneVO);

    /**
     * 更新密码短信验证码
     *
     * @param updatePasswordVO
     * @return
     */
    @POST("tiger/accounts/captcha/password/update")
    Flowable<Response<String>> updatePasswordCaptcha(@Body PasswordCaptchaVO updatePasswordVO);

    /**
     * 更新用户名短信验证码
     *
     * @param usernameVO
     * @return
     */
    @POST("tiger/accounts/captcha/username/update")
    Flowable<Response<String>> updateUsernameCaptcha(@Body PasswordCaptchaVO usernameVO);

    /**
     * 更新用户名
     *
     * @param usernameVO
     * @return
     */
    @PATCH("tiger/accounts/username/update")
    Flowable<Response<String>> updateUsername(@Body PasswordVO usernameVO);


    /**
     * 修改密码 v2
     *
     * @param passwordTokenVO
     * @return
     */
    @PATCH("tiger/accounts/v2/password/update")
    Flowable<Response<String>> updatePassword(@Body PasswordTokenVO passwordTokenVO);

    /**
     * 修改密码
     *
     * @param passwordVO
     * @return
     */
    @Deprecated
    @PATCH("tiger/accounts/password/update")
    Flowable<Response<String>> updatePassword(@Body PasswordVO passwordVO);

    /**
     * 首次设置密码
     *
     * @param passwordFirstVO
     * @return
     */
    @POST("tiger/accounts/password/set")
    Flowable<Response<String>> setPassword(@Body PasswordFirstVO passwordFirstVO);

    /**
     * 重置密码 v2
     *
     * @param passwordTokenVO
     * @return
     */
    @POST("tiger/accounts/v2/password/reset")
    Flowable<Response<String>> resetPassword(@Body PasswordTokenVO passwordTokenVO);

    /**
     * 重置密码
     *
     * @param passwordVO
     * @return
     */
    @Deprecated
    @POST("tiger/accounts/password/reset")
    Flowable<Response<String>> resetPassword(@Body PasswordVO passwordVO);

    /**
     * 短信登录
     *
     * @return
     */
    @POST("tiger/accounts/phone/login")
    Flowable<Response<CodeLoginResultVO>> loginByCode(@Body CodeLoginVO codeLoginVO);

    /**
     * 微信登录
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/wechat")
    Flowable<Response<WechatLoginResultVO>> loginByWechat(@Body WechatLoginVO wechatLoginVO);

    /**
     * QQ登录
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/qq/mobile")
    Flowable<Response<QQLoginResultVO>> loginByQQ(@Body QQLoginVO qqLoginVO);

    /**
     * 微信绑定
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/wechat/bind")
    Flowable<Response<String>> bindWechat(@Body WechatBindVO wechatBindVO);

    /**
     * 微信解绑
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/wechat/unbind")
    Flowable<Response<String>> unbindWechat();

    /**
     * QQ绑定
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/qq/bind/mobile")
    Flowable<Response<String>> bindQQ(@Body QQBindVO qqBindVO);

    /**
     * QQ解绑
     *
     * @return
     */
    @POST("tiger/accounts/v2/oauth/qq/unbind")
    Flowable<Response<String>> unbindQQ();

    /**
     * 绑定手机号
     *
     * @return
     */
    @PATCH("tiger/accounts/oauth/bind_phone")
    Flowable<Response<String>> bindPhonePassword(@Body PasswordVO bindPhoneVO);

    /**
     * 第三方绑定手机号短信
     *
     * @return
     */
    @POST("tiger/accounts/captcha/bind_phone")
    Flowable<Response<String>> bindPhoneCode(@Body PasswordCaptchaVO bindPhoneVO);


    /**
     * 绑定手机号
     *
     * @return
     */
    @PATCH("tiger/accounts/bind_phone ")
    Flowable<Response<String>> bindPhone(@Body BindPhoneVO bindPhoneVO);

    /**
     * 获取是否绑定第三方
     *
     * @return
     */
    @GET("tiger/accounts/v2/oauths")
    Flowable<Response<List<BindStatusVO>>> bindStatus();

    /**
     * 获取认证信息
     *
     * @return
     */
    @GET("tiger/accounts/basic_auth")
    Flowable<Response<AuthResultVO>> getAuthInfo();
    /**
     * noahedu 登录
     *
     * @param noaheduLoginVO
     * @return
     */
    @POST("tiger/accounts/noahedu/login")
    Flowable<Response<NoaheduLoginResultVO>> noaheduLogin(@Body NoaheduLoginVO noaheduLoginVO);

    /**
     * 教师端修改密码
     *
     * @param teacherUpdatePasswordVO
     * @return
     */
    @PATCH("tiger/accounts/student/password/update")
    Flowable<Response<String>> teacherUpdatePassword(@Body TeacherUpdatePasswordVO teacherUpdatePasswordVO);

    /**
     * 发送短信验证码
     *
     * @return
     */
    @POST("tiger/accounts/captcha/login")
    Flowable<Response<String>> sendCode(@Body GeetestVO geetestVO);

    /**
     * 重置密码验证码
     *
     * @return
     */
    @POST("tiger/accounts/captcha/password/reset")
    Flowable<Response<String>> resetPasswordCaptcha(@Body GeetestVO geetestVO);

    /**
     * 校验验证码
     *
     * @return
     */
    @POST("tiger/accounts/v2/captcha/check")
    Flowable<Response<String>> checkCatcha(@Body CheckCaptchaVO captchaVO);

    /**
     * token 续期
     *
     * @return
     */
    @GET("tiger/user_token/expires")
    Flowable<Response<TokenRenewalVO>> tokenRenewal();
}
