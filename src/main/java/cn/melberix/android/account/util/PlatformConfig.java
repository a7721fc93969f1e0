/*
 * Holds the account SDK's process-wide settings as static state: server and captcha addresses
 * chosen per environment, plus a Context through which app ids, session values and other settings
 * are written to and read from shared preferences via PreferencesUtil. init or setContext has to
 * run before any preference accessor, because those accessors use the stored Context directly.
 * Session data (user info, token, token info, phone and email) is stored as Gson JSON or Base64
 * text and removed together by clear. isTokenPassed also calls clear when it finds the session
 * expired. The nested lifecycle callback counts started activities to tell when the app is in the
 * foreground and when it is in the background.
 */
package cn.melberix.android.account.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cn.melberix.android.account.ENV;
import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.cookiejar.PersistentCookieJar;
import cn.melberix.android.account.cookiejar.cache.SetCookieCache;
import cn.melberix.android.account.cookiejar.persistence.SharedPrefsCookiePersistor;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.net.HttpControl;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Objects;

/**
 * SDK配置
 */
public class PlatformConfig {

	/**
	 * Server base URLs, one per environment; setEnvironment copies one of them into baseUrl.
	 */
	private static final String baseDevUrl = "https://backend-dev.melberix.cn/";
	private static final String basePreUrl = "https://backend-test.melberix.cn/";
	private static final String baseTestUrl = "https://test-api.melberix.cn/";
	private static final String baseFormalUrl = "https://api.melberix.cn/";

	/**
	 * Captcha hosts per environment, given without a scheme. setEnvironment copies one of them
	 * into the public baseCaptchaUrl.
	 */
	private static final String baseCaptchaDevUrl = "dev-open-service.melberix.cn";
	private static final String baseCaptchaPreUrl = "staging-open-service.melberix.cn";
	private static final String baseCaptchaTestUrl = "test-open-service.melberix.cn";
	private static final String baseCaptchaFormalUrl = "open-service.melberix.cn";
	public static String baseCaptchaUrl = "open-service.melberix.cn";

	private static final String captchaTail = "tiger/captcha/graph/geetest/register_slide?id=66ed9e1ac4951bc5a910dfd9d7522bbe";
	/**
	 * Both fields start at the formal server values and change only in setEnvironment. captchaURL
	 * is always baseUrl followed by captchaTail.
	 */
	private static String baseUrl = baseFormalUrl;
	private static String captchaURL = baseFormalUrl + captchaTail;

	/**
	 * Set by init or setContext. Until then getContext throws, and the string accessors fail
	 * inside PreferencesUtil.
	 */
	private static Context sContext;
	/**
	 * Keys in the preferences file. Renaming a key leaves the value already stored under the old
	 * key unread.
	 */
	private static final String ENVIRONMENT = "environment";
	private static final String QQ_APP_ID = "qq_app_id";
	private static final String BBK_CLIENT_ID = "bbk_client_id"; // 步步高用户ID
	private static final String BBK_CLIENT_KEY = "bbk_client_key"; // 步步高用户秘钥
	private static final String BBK_CLIENT_ARGUMENT = "bbk_client_argument"; // 步步高账号登录参数
	private static final String WECHAT_APP_ID = "wechat_app_id";
	private static final String PID = "pid";   //创作相关

	private static final String ONE_KEY_LOGO_PATH = "one_key_logo_path";    //一键登录图标
	private static final String ONE_KEY_TIME_OUT_MILL = "one_key_time_out_mill";   //一键登录超时时间
	private static final String ONE_KEY_PROTOCOL = "one_key_protocol"; //一键登录协议
	private static final String SHANYAN_APP_ID = "shanyan_app_id";  //闪验APPID

	private static final String SHANYAN_APP_KEY = "shanyan_app_key"; //闪验APPKEY

	private static final String SHANYAN_APP_TYPE = "shanyan_app_type"; //闪验产品(默认可忽略不填)

	/**
	 * Shared callback instance. It receives events only after it is registered with an
	 * Application.
	 */
	public static final ActivityLifecycleImpl ACTIVITY_LIFECYCLE = new ActivityLifecycleImpl();

	/**
	 * Also used by clear to remove the stored phone and email.
	 */
	public static final String PHONE_NUMBER = "phoneNumber";
	public static final String EMAIL = "email";
	public static final String CHANNEL = "channel";

	// 用户信息
	private static final String USER_INFO = "user_info";
	// token
	private static final String TOKEN_VALUE = "token_value";
	// token信息期效
	private static final String TOKEN_INFO = "token_info";
	// token信息期效
	private static final String TOKEN_TIME = "token_time";

	/**
	 * Read when initHttpControl and setPid run, so set it before calling either of them.
	 */
	private static boolean isShowLog;

	/**
	 * The class has only static members; throwing here blocks even reflective construction.
	 */
	private PlatformConfig() {
		throw new UnsupportedOperationException("不能被实例化");
	}

	/**
	 * Unlike the other accessors, this fails fast with a clear message when no Context has been
	 * set.
	 */
	public static Context getContext() {

		if (sContext == null) {
			throw new IllegalArgumentException("Please call init!");
		}
		return sContext;
	}

	public static void setContext(Context context) {
		sContext = context;
	}

	public static void setIsShowLog(boolean showLog) {
		isShowLog = showLog;
	}

	public static String getGeetTestUrl() {
		return captchaURL;
	}

	public static String getMelberixUrl() {
		return baseUrl;
	}

	/**
	 * 初始化context
	 *
	 * @param context
	 */
	public static void init(Context context) {
		// Unlike setContext, this rejects null.
		sContext = Objects.requireNonNull(context, "context can not be null!");
	}

	/**
	 * 创作具体作品产生的id
	 *
	 * @param pid
	 */
	public static void setPid(String pid) {
		// Empty and null both throw, so getPID returns its empty default only when no pid was set
		// or clearDebugKey removed it.
		if (TextUtils.isEmpty(pid)) {
			throw new NullPointerException("pid can not be null!");
		}
		PreferencesUtil.setString(sContext, PID, pid);
		LogUtils.setIsShowLog(isShowLog);
	}

	public static void setChannel(String channel) {
		// Null or empty falls back to "melberix", the same default getChannel returns when nothing
		// is stored.
		PreferencesUtil.setString(sContext, CHANNEL, TextUtils.isEmpty(channel) ? "melberix" : channel);
	}

	public static String getChannel() {
		return PreferencesUtil.getString(sContext, CHANNEL, "melberix");
	}

	public static void initHttpControl() {
		// isShowLog is read at call time, so setIsShowLog must come first for its value to reach
		// HttpControl.
		HttpControl.getInstance().init(sContext, isShowLog);
	}

	public static void setEnvironment(int environment) {

		// The raw value is stored even when it matches no case. In that case the URLs keep
		// whatever they held before.
		PreferencesUtil.setInt(sContext, ENVIRONMENT, environment);
		switch (environment) {
			case ENV.TEST:
				baseUrl = baseTestUrl;
				baseCaptchaUrl = baseCaptchaTestUrl;
				break;
			case ENV.DEV:
				baseUrl = baseDevUrl;
				baseCaptchaUrl = baseCaptchaDevUrl;
				break;
			case ENV.PRE:
				baseUrl = basePreUrl;
				baseCaptchaUrl = baseCaptchaPreUrl;
				break;
			case ENV.RELEASE:
				baseUrl = baseFormalUrl;
				baseCaptchaUrl = baseCaptchaFormalUrl;
				break;
		}
		// Settings override the chosen addresses: the base URL ("http://host:port/") and the
		// captcha host ("host", "host:port" or "http://host:port/").
		baseUrl = System.getProperty("melberix.account.url", baseUrl);
		baseCaptchaUrl = System.getProperty("melberix.captcha.url", baseCaptchaUrl);
		// Built from baseUrl, not from baseCaptchaUrl. For example, with ENV.DEV and no overrides,
		// captchaURL is the dev base URL followed by captchaTail.
		captchaURL = baseUrl + captchaTail;
	}

	/**
	 * @return 获取环境; 0 (formal, the URLs' start value) when none is stored
	 */
	public static int getEnvironment() {
		return PreferencesUtil.getInt(sContext, ENVIRONMENT, ENV.RELEASE);
	}

	/**
	 * @return 获取对应创作产出的id
	 */
	public static String getPID() {
		return PreferencesUtil.getString(sContext, PID, "");
	}


	/**
	 * 设置QQ的APPID
	 *
	 * @param qqAppId
	 */
	public static void setQqAppId(String qqAppId) {
		PreferencesUtil.setString(sContext, QQ_APP_ID, qqAppId);
	}

	/**
	 * @return QQ的APPID
	 */
	public static String getQqAppId() {
		return PreferencesUtil.getString(sContext, QQ_APP_ID, "");
	}

	/**
	 * @return 步步高用户id
	 */
	public static String getBbkClientId() {
		return PreferencesUtil.getString(sContext, BBK_CLIENT_ID, "");
	}

	/**
	 * @param bbkClientId 步步高用户id
	 */
	public static void setBbkClientId(String bbkClientId) {
		PreferencesUtil.setString(sContext, BBK_CLIENT_ID, bbkClientId);
	}

	/**
	 * @return 步步高用户秘钥
	 */
	public static String getBbkClientKey() {
		return PreferencesUtil.getString(sContext, BBK_CLIENT_KEY, "");
	}

	/**
	 * @param bbkClientKey 步步高用户秘钥
	 */
	public static void setBbkClientKey(String bbkClientKey) {
		PreferencesUtil.setString(sContext, BBK_CLIENT_KEY, bbkClientKey);
	}


	/**
	 * @return 步步高用户登录参数
	 */
	public static String getBbkClientArgument() {
		return PreferencesUtil.getString(sContext, BBK_CLIENT_ARGUMENT, "");
	}

	/**
	 * @param bbkClientArgument 步步高用户登录参数
	 */
	public static void setBbkClientArgument(String bbkClientArgument) {
		PreferencesUtil.setString(sContext, BBK_CLIENT_ARGUMENT, bbkClientArgument);
	}

	/**
	 * @param shanYanAppId 设置闪验APPID
	 */
	public static void setOnekeyShanyanAppId(String shanYanAppId) {
		PreferencesUtil.setString(sContext, SHANYAN_APP_ID, shanYanAppId);
	}

	/**
	 * @param onekeyAppType 设置闪验产品类型 该为选填项，当存在多个闪验产品且需要设置默认使用的产品时选填。默认使用“一键登录”产品，可忽略不填。
	 */
	public static void setOnekeyAppType(String onekeyAppType) {
		PreferencesUtil.setString(sContext, SHANYAN_APP_TYPE, onekeyAppType);
	}

	/**
	 * @return 闪验APPID
	 */
	public static String getOnekeyShanyanAppId() {
		return PreferencesUtil.getString(sContext, SHANYAN_APP_ID, "");
	}

	public static String getOnekeyAppType() {
		return PreferencesUtil.getString(sContext, SHANYAN_APP_TYPE, MelbeRixAccount.AppType.NORMAL.name);
	}

	/**
	 * @return 一键登录协议，未设置或解析失败时为null
	 */
	public static LinkedHashMap<String, String> getOnekeyProtocolMap() {
		String json = PreferencesUtil.getString(sContext, ONE_KEY_PROTOCOL, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Gson gson = new Gson();
		try {
			return gson.fromJson(json, LinkedHashMap.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param onekeyProtocolMap 不需要自定义协议可不设置
	 *                          protocolName String 协议名称，例闪验隐私协议
	 *                          protocolUrl  String 协议UrL链接，
	 *                          例https://www.253.com/javascripts/t/s/privacy.js
	 */

	public static void setOnekeyProtocolMap(LinkedHashMap<String, String> onekeyProtocolMap) {
		// A null map leaves any earlier stored protocol map in place instead of removing it.
		if (onekeyProtocolMap == null) {
			return;
		}
		Gson gson = new Gson();
		// Stored as JSON text, which getOnekeyProtocolMap parses back.
		PreferencesUtil.setString(sContext, ONE_KEY_PROTOCOL, gson.toJson(onekeyProtocolMap));
	}

	/**
	 * 设置微信的APPID
	 *
	 * @param wechatAppId
	 */

	public static void setWechatAppKey(String wechatAppId) {
		// Empty and null ids both throw before anything is stored.
		if (TextUtils.isEmpty(wechatAppId)) {
			throw new NullPointerException("wechatAppId can not be null!");
		}
		PreferencesUtil.setString(sContext, WECHAT_APP_ID, wechatAppId);

		// After storing the id, registers it with the WeChat SDK through an API object built on
		// the stored Context.
		WXAPIFactory.createWXAPI(sContext, wechatAppId, true).registerApp(wechatAppId);
	}

	/**
	 * 获取微信的APPID
	 */
	public static String getWechatAppId() {
		return PreferencesUtil.getString(sContext, WECHAT_APP_ID, "");
	}

	/**
	 * 设置手机号
	 *
	 * @param phoneNumber
	 */
	public static void setPhoneNumber(String phoneNumber) {
		PreferencesUtil.setString(sContext, PHONE_NUMBER, phoneNumber);
	}

	/**
	 * 获取手机号
	 *
	 * @return
	 */
	public static String getPhoneNumber() {
		// Defaults to null, not the empty string the app-id getters use, so callers must handle
		// null; getEmail does the same.
		return PreferencesUtil.getString(sContext, PHONE_NUMBER, null);
	}

	/**
	 * 设置邮箱
	 *
	 * @param email
	 */
	public static void setEmail(String email) {
		PreferencesUtil.setString(sContext, EMAIL, email);
	}

	/**
	 * 获取邮箱
	 *
	 * @return
	 */
	public static String getEmail() {
		return PreferencesUtil.getString(sContext, EMAIL, null);
	}

	/**
	 * 获取token失效时间
	 *
	 * @return
	 */
	public static long getTokenTime() {
		// 0 means no time is stored. isTokenPassed treats 0 as the cue to fall back on the stored
		// token info.
		return PreferencesUtil.getLong(sContext, TOKEN_TIME, 0);
	}

	/**
	 * 设置用户信息
	 *
	 * @param userInfoVO
	 */
	public static UserInfoVO setUserInfo(UserInfoVO userInfoVO) {
		LogUtils.d("json:" + new Gson().toJson(userInfoVO));
		// Serialized with Gson; a null argument is stored as the JSON text null, which getUserInfo
		// reads back as null.
		PreferencesUtil.setString(sContext, USER_INFO, new Gson().toJson(userInfoVO));
		return userInfoVO;
	}

	/**
	 * 获取用户信息
	 *
	 * @return
	 */
	public static UserInfoVO getUserInfo() {
		Gson gson = new Gson();
		String objectStr = PreferencesUtil.getString(sContext, USER_INFO, "");
		if (TextUtils.isEmpty(objectStr)) {
			return null;
		}
		// Malformed JSON is not caught here, unlike in getOnekeyProtocolMap.
		return gson.fromJson(objectStr, UserInfoVO.class);
	}


	/**
	 * 设置token
	 *
	 * @param tokenValue
	 */
	public static void setTokenValue(String tokenValue) {
		// The stored form is Base64 of "Bearer " plus the token. For token abc, the Base64 of
		// "Bearer abc" is stored, and getTokenValue decodes it back to "Bearer abc".
		tokenValue = "Bearer " + tokenValue;
		tokenValue = Base64.encodeToString(tokenValue.getBytes(), Base64.DEFAULT);
		PreferencesUtil.setString(sContext, TOKEN_VALUE, tokenValue);
	}

	/**
	 * 获取token
	 *
	 * @return
	 */
	public static String getTokenValue() {
		try {
			String tokenValue = PreferencesUtil.getString(sContext, TOKEN_VALUE, null);
			// A stored value that already starts with "Bearer " is returned as is; anything else
			// is decoded as Base64. Any failure, including no stored value, is logged and gives
			// null.
			boolean normalToken = isNormalToken(tokenValue);
			if (normalToken) {
				return tokenValue;
			}
			return new String(Base64.decode(tokenValue, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置token保存信息
	 *
	 * @param tokenRenewalVO
	 */
	public static void setTokenInfo(TokenRenewalVO tokenRenewalVO) {
		LogUtils.d("json:" + new Gson().toJson(tokenRenewalVO));
		// Same JSON form that getTokenInfo and tokenRenewal read back.
		PreferencesUtil.setString(sContext, TOKEN_INFO, new Gson().toJson(tokenRenewalVO));
	}

	/**
	 * 获取token保存信息
	 *
	 * @return
	 */
	public static TokenRenewalVO getTokenInfo() {
		Gson gson = new Gson();
		String objectStr = PreferencesUtil.getString(sContext, TOKEN_INFO, "");
		if (TextUtils.isEmpty(objectStr)) {
			return null;
		}
		return gson.fromJson(objectStr, TokenRenewalVO.class);
	}

	/**
	 * 清楚数据
	 */
	public static void clear() {
		// Removes only session values. App ids, pid, channel and environment stay; clearDebugKey
		// is the call that removes the app ids and pid.
		PreferencesUtil.remove(sContext, USER_INFO);
		PreferencesUtil.remove(sContext, TOKEN_VALUE);
		PreferencesUtil.remove(sContext, TOKEN_INFO);
		PreferencesUtil.remove(sContext, PHONE_NUMBER);
		PreferencesUtil.remove(sContext, EMAIL);
		new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(sContext)).clear();
		// Logs out only a QQ session that is still valid. With no QQ app id stored, the Tencent
		// SDK is not touched.
		if (!TextUtils.isEmpty(getQqAppId())) {
			Tencent tencent = Tencent.createInstance(getQqAppId(), sContext);
			if (tencent != null && tencent.isSessionValid()) {
				tencent.logout(sContext);
			}
		}
		clearTokenTime();
	}

	/**
	 * 清楚AppKey信息
	 */
	public static void clearDebugKey() {
		PreferencesUtil.remove(sContext, QQ_APP_ID);
		PreferencesUtil.remove(sContext, WECHAT_APP_ID);
		PreferencesUtil.remove(sContext, PID);
	}

	/**
	 * 判断是否过期
	 *
	 * @return
	 */
	public static boolean isTokenPassed() {
		// A token time that is set and still ahead is saved as token info with refresh window 0, a
		// renewal is started, and false is returned. A token time already reached falls through to
		// clear. With no token time, the result depends on the expiry of the info that
		// tokenRenewal returns.
		if (getTokenTime() != 0) {
			if (TimeUtil.getCurrentTime() < getTokenTime()) {
				TokenRenewalVO tokenRenewalVO = new TokenRenewalVO();
				tokenRenewalVO.setExpired_at(getTokenTime());
				tokenRenewalVO.setRefresh_expire(0);
				setTokenInfo(tokenRenewalVO);
				// Fire and forget: false is returned before the request ends. Success clears the
				// token time, while errors are ignored and leave it in place.
				AccountRequest.tokenRenewal(result -> clearTokenTime(), (code, msg) -> {
				});
				return false;
			}
		} else {
			TokenRenewalVO tokenRenewalVO = tokenRenewal();
			if (tokenRenewalVO != null && TimeUtil.getCurrentTime() < tokenRenewalVO.getExpired_at()) {
				return false;
			}
		}
		// Reached when the token time has passed or no unexpired token info remains. The whole
		// session is wiped before reporting expiry.
		clear();
		return true;
	}

	/**
	 * 清楚token期效
	 */
	public static void clearTokenTime() {
		PreferencesUtil.remove(sContext, TOKEN_TIME);
	}

	/**
	 * @return 对比是否需要请求
	 */
	public static TokenRenewalVO tokenRenewal() {
		// Returns the stored token info, or null when none is stored or TimeUtil.outTime reports
		// its expiry as passed. When TimeUtil.inTime holds, a renewal request is started and the
		// stored value is returned without waiting; a renewed token's info is stored when it
		// arrives, and errors are ignored.
		TokenRenewalVO tokenRenewalVO = getTokenInfo();
		if (tokenRenewalVO == null) {
			return null;
		}
		if (TimeUtil.inTime(tokenRenewalVO.getExpired_at(), tokenRenewalVO.getRefresh_expire())) {
			AccountRequest.tokenRenewal(result -> {
				if (result != null) setTokenInfo(result);
			}, (code, msg) -> {
			});
		} else if (TimeUtil.outTime(tokenRenewalVO.getExpired_at())) {
			tokenRenewalVO = null;
		}
		return tokenRenewalVO;
	}

	private static boolean isNormalToken(String token) {
		// A null token throws here, and getTokenValue's catch turns that into a null result.
		return token.startsWith("Bearer ");
	}

	/**
	 * Counts started activities so that the count drops to zero only when no activity is visible,
	 * not when an activity is recreated for a configuration change.
	 */
	static class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
		final LinkedList<Activity> mActivityList = new LinkedList<>();
		private int mForegroundCount = 0;
		private int mConfigCount = 0;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			LogUtils.d("onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
		}

		@Override
		public void onActivityStarted(Activity activity) {
			LogUtils.d("onActivityStarted() called with: activity = [" + activity + "]");
			// Checked before the increment, so the first start after a zero count calls
			// postStatus(true).
			if (mForegroundCount <= 0) {
				postStatus(true);
			}
			// A negative mConfigCount marks an activity stopped for a configuration change, and
			// its restart pays that back instead of counting as a new start. For example, on
			// rotation the stop sets mConfigCount to -1, the start returns it to 0, and
			// mForegroundCount stays unchanged.
			if (mConfigCount < 0) {
				++mConfigCount;
			} else {
				++mForegroundCount;
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			LogUtils.d("onActivityResumed() called with: activity = [" + activity + "]");
		}

		@Override
		public void onActivityPaused(Activity activity) {
			LogUtils.d("onActivityPaused() called with: activity = [" + activity + "]");
		}

		@Override
		public void onActivityStopped(Activity activity) {
			LogUtils.d("onActivityStopped() called with: activity = [" + activity + "]");
			if (activity.isChangingConfigurations()) {
				--mConfigCount;
			} else {
				--mForegroundCount;
				// Zero or below means no started activity remains, so postStatus(false) is called.
				if (mForegroundCount <= 0) {
					postStatus(false);
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			LogUtils.d("onActivitySaveInstanceState() called with: activity = [" + activity + "], outState = [" + outState + "]");
		}

		private void postStatus(boolean isForeground) {
		}


		@Override
		public void onActivityDestroyed(Activity activity) {
			LogUtils.d("onActivityDestroyed() called with: activity = [" + activity + "]");
			mActivityList.remove(activity);
		}

	}

}
