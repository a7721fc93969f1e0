/*
 * Wraps the Shanyan one-key login SDK (OneKeyLoginManager) as a SupplierWrap, turning its callback
 * codes into this module's own result codes (10000/10001 init, 11000/11001 pre-fetch,
 * 12001/13001/13003/14000/14001 auth) that go to the caller's listeners. Failures are also sent to
 * ExceptionUploadUtils. init must succeed before openLoginAuth does anything, because that method
 * checks isInitSuccess and returns early otherwise. configUi builds one of three auth-page layouts
 * and registers it with the SDK. The custom "other way" buttons in those layouts read the
 * openAuthListener field only when clicked, so they report to whichever listener the latest
 * openLoginAuth stored. The rocket and lunar layouts share the isCheckboxSelect flag with an SDK
 * action listener that tracks the privacy checkbox.
 */
package cn.melberix.android.onekeylogin.supplier;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.R;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.onekeylogin.QuickLoginManager;
import cn.melberix.android.onekeylogin.listener.QuickLoginInitListener;
import cn.melberix.android.onekeylogin.listener.QuickOpenAuthListener;
import cn.melberix.android.onekeylogin.listener.QuickPreLoginListener;
import cn.melberix.android.onekeylogin.log.QuickLoginLog;
import cn.melberix.android.onekeylogin.utils.ExceptionUploadUtils;
import cn.melberix.android.onekeylogin.utils.LogoUtils;
import cn.melberix.android.onekeylogin.utils.QLScreenUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪验工具
 */
public class ShanyanWrap extends SupplierWrap {

    /**
     * SDK application id passed to OneKeyLoginManager.init; init throws if it is null or empty.
     */
    private String appId;

    /**
     * Replaced on every init call and notified from the initListener field once the SDK answers.
     */
    private QuickLoginInitListener quickLoginInitListener;

    /**
     * Set by each openLoginAuth call and read at callback or click time, so handlers built by
     * configUi before openLoginAuth still see the current listener; it stays null until
     * openLoginAuth runs, which is why every use is null-checked.
     */
    private QuickOpenAuthListener openAuthListener = null;

    /**
     * The id is not checked here; validation waits until init.
     */
    public ShanyanWrap(String appId) {
        this.appId = appId;
    }

    @Override
    public String configSupplierName() {
        // Human-readable supplier name returned to the framework.
        return "创蓝闪验一键登录";
    }

    /**
     * Nothing is released here; the SDK singleton keeps its own state.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void setDebug(boolean debug) {
        // Logged at error level like every message in this class, so it shows whatever the log
        // filter.
        QuickLoginLog.getInstance().e("闪验正在设置调试模式！");
        OneKeyLoginManager.getInstance().setDebug(debug);
    }

    /**
     * 初始化监听器
     */
    private InitListener initListener = new InitListener() {
        // Code 1022 counts as success and is reported as 10000; any other code is reported as
        // 10001 and uploaded. The raw SDK code and result text are passed along in both cases.
        @Override
        public void getInitStatus(int code, String result) {
            // code == 1022表示初始化成功
            if (code == 1022) {
                // The init state is recorded before the caller's listener is told.
                setInitState(true);
                if (quickLoginInitListener != null) {
                    quickLoginInitListener.initResult("SHANYAN", 10000, code, result);
                }
                QuickLoginLog.getInstance().e("闪验初始化成功，闪验返回code：" + code + "，result：" + result);
            } else {
                setInitState(false);
                if (quickLoginInitListener != null) {
                    quickLoginInitListener.initResult("SHANYAN", 10001, code, result);
                }
                QuickLoginLog.getInstance().e("闪验初始化失败，闪验返回code：" + code + "，result：" + result);
                // Only failures are uploaded, tagged with this module's code 10001 plus the SDK's
                // own code and text.
                ExceptionUploadUtils.uploadErr(10001, code, result);
            }
        }
    };

    @Override
    public void init(Context context, QuickLoginInitListener initListener) {
        // The listener is stored before the appId check, so a second init call replaces the
        // listener from the first even if it then throws.
        this.quickLoginInitListener = initListener;
        QuickLoginLog.getInstance().e("闪验正在进行初始化！");
        // A null or empty appId throws RuntimeException before the SDK is touched, so no init
        // callback fires and the init state is left unchanged.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("闪验初始化需要 appId，请在ShanyanWrap的构造函数中传入正确的信息");
        }

        //控制日志打印
        OneKeyLoginManager.getInstance().setDebug(QuickLoginLog.getInstance().isDebug());
        //闪验核心 SDK 初始化
        OneKeyLoginManager.getInstance().init(context, appId, this.initListener);
    }

    /**
     * Pre-fetches the phone number. SDK code 1022 maps to 11000, and every other code maps to
     * 11001 and is uploaded. The listener is optional, and the pre-login state is updated either
     * way.
     */
    @Override
    public void getPhoneInfo(Context context, QuickPreLoginListener quickPreLoginListener) {
        QuickLoginLog.getInstance().e("闪验正在进行预取号！");
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // code=1022,预取号成功
                if (code == 1022) {
                    // The listener is told before setPreLoginState runs, the reverse of the order
                    // used in the init callback.
                    if (quickPreLoginListener != null) {
                        quickPreLoginListener.preLoginResult("SHANYAN", 11000, code, result);
                    }

                    setPreLoginState(true);

                    QuickLoginLog.getInstance().e("闪验预取号成功，code：" + code + "，result：" + result);
                } else {
                    if (quickPreLoginListener != null) {
                        quickPreLoginListener.preLoginResult("SHANYAN", 11001, code, result);
                    }

                    setPreLoginState(false);

                    QuickLoginLog.getInstance().e("闪验预取号失败，code：" + code + "，result：" + result);

                    // Failed pre-fetches are uploaded under 11001 with the raw SDK code.
                    ExceptionUploadUtils.uploadErr(11001, code, result);
                }
            }
        });
    }

    /**
     * Chooses the layout from PlatformConfig's app type. equals is called on that value, so it
     * must not be null; any name other than rocket or lunar falls back to the default layout.
     */
    @Override
    public void configUi(Context context, String privacyNeedJson, LinkedHashMap<String, String> privacyNeedMap) {
        String onekeyAppType = PlatformConfig.getOnekeyAppType();
        ShanYanUIConfig shanYanUIConfig;
        if (onekeyAppType.equals(MelbeRixAccount.AppType.APP_ROCKET.name)) {
            shanYanUIConfig = getRocketUiConfig(context, privacyNeedJson, privacyNeedMap);
        } else if (onekeyAppType.equals(MelbeRixAccount.AppType.APP_LUNAR.name)) {
            shanYanUIConfig = getLunarUiConfig(context, privacyNeedJson, privacyNeedMap);
        } else {
            shanYanUIConfig = getDefaultUiConfig(context, privacyNeedJson, privacyNeedMap);
        }
        // The one built config is passed as both arguments, so both variants the SDK accepts share
        // this layout.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(shanYanUIConfig, shanYanUIConfig);
    }

    /**
     * If init has not succeeded, the SDK is never called. The listener gets loginAuthFail with
     * QuickLoginManager's init state code, SDK code -1 and an empty message, then
     * onAuthPageOpen(false, false), and the method returns.
     */
    @Override
    public void openLoginAuth(Context context, QuickOpenAuthListener quickOpenAuthListener) {
        this.openAuthListener = quickOpenAuthListener;
        if (!isInitSuccess()) {
            if (openAuthListener != null) {
                openAuthListener.loginAuthFail("SHANYAN", QuickLoginManager.getInstance().getInitStateCode(),-1,"");
                openAuthListener.onAuthPageOpen(false, false);
            }
            return;
        }
        //调起授权页
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // code = 1000授权页拉起成功
                if (code == 1000) {
                    QuickLoginLog.getInstance().e("闪验授权页面拉取成功，code：" + code + "，result：" + result);
                    if (openAuthListener != null) {
                        openAuthListener.onAuthPageOpen(false, true);
                    }
                }

                // 其他code授权页拉起失败,关闭授权页
                else {
                    QuickLoginLog.getInstance().e("闪验授权页面拉取失败，code：" + code + "，result：" + result);
                    if (openAuthListener != null) {
                        openAuthListener.loginAuthFail("SHANYAN", 12001, code, result);
                        openAuthListener.onAuthPageOpen(false, false);
                    }

                    // Code 1011 is not uploaded, which matches the login callback, where 1011 is
                    // logged as a user cancel. The page is still closed on every failure.
                    if (code != 1011) {
                        ExceptionUploadUtils.uploadErr(12001, code, result);
                    }
                    closeAuthPage();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Only code 1000 carries a token; the result text is parsed as JSON.
                if (code == 1000) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when the key is absent, so a result
                        // without "token" takes the same 13003 path as unparsable text.
                        String token = jsonObject.getString("token");

                        QuickLoginLog.getInstance().e("闪验授权成功，code：" + code);
                        if (openAuthListener != null) {
                            // Reports the app id from PlatformConfig, not the appId field given to
                            // the constructor, together with the token and the raw result.
                            openAuthListener.loginAuthSuccess("SHANYAN", PlatformConfig.getOnekeyShanyanAppId(), token, code, result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        QuickLoginLog.getInstance().e("闪验授权成功，但是json解析失败~");
                        if (openAuthListener != null) {
                            // The caller gets a localized failure string instead of the SDK text,
                            // while the upload below keeps the raw result.
                            openAuthListener.loginAuthFail("SHANYAN", 13003, code, context.getResources().getString(R.string.str_one_key_login_fail));
                            openAuthListener.onAuthPageOpen(false, false);
                        }
                        ExceptionUploadUtils.uploadErr(13003, code, result);
                        closeAuthPage();
                    }
                } else if (code == 1011) {
                    QuickLoginLog.getInstance().e("闪验授权失败，用户主动取消授权，code：" + code + "，message：" + result);
                    if (openAuthListener != null) {
                        openAuthListener.loginAuthFail("SHANYAN", 14000, code, result);
                    }
                } else {
                    QuickLoginLog.getInstance().e("闪验授权失败，code：" + code + "，message：" + result);
                    if (openAuthListener != null) {
                        // Every other code maps to 13001 with the localized message, is uploaded,
                        // and closes the page.
                        openAuthListener.loginAuthFail("SHANYAN", 13001, code, context.getResources().getString(R.string.str_one_key_login_fail));
                        openAuthListener.onAuthPageOpen(false, false);
                    }

                    ExceptionUploadUtils.uploadErr(13001, code, result);
                    closeAuthPage();
                }
            }
        });
    }

    @Override
    public void closeAuthPage() {
        // Finishes the SDK's auth activity. It is used by the failure paths above and by the
        // rocket and lunar "other way" buttons.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * 获取系统默认ui配置
     */
    private ShanYanUIConfig getDefaultUiConfig(Context context, String privacyNeedJson, final LinkedHashMap<String, String> privacyNeedMap) {

        // 自定义View窗口
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        //状态栏颜色
        builder.setStatusBarColor(Color.WHITE).setLightColor(false).setStatusBarHidden(false);

        //导航栏
        builder.setNavReturnImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_close)).setNavText("").setNavReturnBtnOffsetX(10);

        // The default layout shows no logo, so the phone number is the top element.
        builder.setLogoHidden(true);

        // Centres a 415 dp block vertically, with the result in dp. Example: a 2400 px screen at
        // density 3 gives dp2px(415)=1245, (2400-1245)/2=577 px (integer division), about 192 dp.
        // The number, slogan, button, "other way" view and privacy text sit at offsetY, +55, +119,
        // +189 and +249.
        int offsetY = QLScreenUtils.px2dip(context, (QLScreenUtils.getScreenHeight(context) - QLScreenUtils.dp2px(context, 415)) / 2);

        //手机号码
        builder.setNumberColor(Color.parseColor("#1B1F23")).setNumberSize(36).setNumFieldOffsetY(offsetY);

        //slogan
        builder.setSloganTextColor(Color.parseColor("#ABB2BA")).setSloganTextSize(13).setSloganOffsetY(offsetY + 55);

        // Button width in dp is the screen width minus 20 dp; for example, 1080 px at density 3
        // gives 360-20=340.
        int width = QLScreenUtils.px2dip(context, QLScreenUtils.getScreenWidth(context)) - 20;

        builder.setLogBtnTextBold(true).setLogBtnHeight(64).setLogBtnOffsetY(offsetY + 119)
                .setLogBtnTextSize(17).setLogBtnImgPath(context.getResources()
                .getDrawable(R.mipmap.icon_one_key_login_btn)).setLogBtnWidth(width);

        //其他登录方式
        int btnWidth = QLScreenUtils.getScreenWidth(context) - QLScreenUtils.dp2px(context, 32);
        // Extra "other way" button added as a custom view. Its LayoutParams are in pixels: the
        // width is the screen width minus 32 dp and the height is 44 dp.
        final TextView otherWayTV = new TextView(context);
        otherWayTV.setText(context.getString(R.string.str_one_key_login_other_way));
        otherWayTV.setTextColor(Color.parseColor("#F11900"));
        otherWayTV.setGravity(Gravity.CENTER);
        otherWayTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        otherWayTV.setBackgroundResource(R.mipmap.icon_one_key_other_btn);

        RelativeLayout.LayoutParams bottomTextParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomTextParams.width = btnWidth;
        bottomTextParams.height = QLScreenUtils.dp2px(context, 44);

        // The builder offsets are in dp but RelativeLayout margins are in pixels, so offsetY+189
        // is converted before use.
        bottomTextParams.setMargins(0, QLScreenUtils.dp2px(context, offsetY + 189), 0, 0);
        bottomTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWayTV.setLayoutParams(bottomTextParams);

        //隐私
        builder.setCheckBoxHidden(true).setPrivacyState(true).setPrivacyOffsetY(offsetY + 249)
                .setAppPrivacyColor(Color.parseColor("#ABB2BA"), Color.parseColor("#5B85DF"))
                .setPrivacyText(context.getString(R.string.str_shanyan_privacy_tips), ",", ",", ",", "");
        // The map's iteration order decides the order of the first, second and third app privacy
        // links. Entries after the third are skipped, and a null or empty map adds no links.
        if (privacyNeedMap != null && privacyNeedMap.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : privacyNeedMap.entrySet()) {
                if (i == 0) {
                    builder.setAppPrivacyOne(entry.getKey(), entry.getValue());
                } else if (i == 1) {
                    builder.setAppPrivacyTwo(entry.getKey(), entry.getValue());
                } else if (i == 2) {
                    builder.setAppPrivacyThree(entry.getKey(), entry.getValue());
                }
                i++;
            }
            // The bottom privacy offset is set only when at least one app link was added.
            builder.setPrivacyOffsetBottomY(30);
        }

        // 自定义底部按钮view
        builder.addCustomView(otherWayTV, true, false, new ShanYanCustomInterface() {
            // Reports 14001 with SDK code -1 but does not call closeAuthPage, unlike the rocket
            // and lunar handlers. This view is added with true as the second addCustomView
            // argument, where those pass false.
            @Override
            public void onClick(Context context, View view) {
                QuickLoginLog.getInstance().e("闪验授权失败，用户点击了其他登录方式");
                if (openAuthListener != null) {
                    openAuthListener.loginAuthFail("SHANYAN", 14001, -1,"");
                }
            }
        });

        // Later builder calls cannot change the returned config.
        return builder.build();
    }

    /**
     * Privacy checkbox state shared by the rocket and lunar layouts. The SDK action listener
     * writes it, and their "other way" click handlers read it. It is reset each time one of those
     * layouts is built.
     */
    boolean isCheckboxSelect = false;

    /**
     * 火箭编程ui配置
     */
    private ShanYanUIConfig getRocketUiConfig(final Context context, String privacyNeedJson, final LinkedHashMap<String, String> privacyNeedMap) {
        // Reset so a newly built page starts unticked; the privacy chain below ends with
        // setPrivacyState(false).
        isCheckboxSelect = false;
        // 自定义View窗口
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        // The rocket layout uses a full background image; the number, button and privacy offsets
        // below are fixed dp values, not centred on screen height.
        builder.setAuthBGImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_login_rocket_top));

        //状态栏颜色
        builder.setStatusBarColor(Color.WHITE).setLightColor(true).setStatusBarHidden(false);

        //导航栏
        builder.setNavReturnImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_login_close_rocket))
                .setNavText("").setNavReturnBtnWidth(32).setNavReturnBtnHeight(32)
                .setNavReturnBtnOffsetX(QLScreenUtils.px2dip(context, QLScreenUtils.getScreenWidth(context)) - 52)
                .setNavReturnBtnOffsetY(14);

        //logo
        builder.setLogoHidden(true);
        builder.setLogoImgPath(LogoUtils.getBitmap(context));
        builder.setLogoWidth(77);
        builder.setLogoHeight(77);
        builder.setLogoOffsetY(94);

        //手机号码
        int offsetY = 192;
        // Fixed base offset of 192 dp. The slogan, login button, "other way" view and privacy text
        // follow at +50, +109, +173 and +241.
        builder.setNumberColor(Color.parseColor("#3F3C3C")).setNumberSize(32).setNumberBold(true)
                .setNumFieldOffsetY(offsetY);

        //slogan
        builder.setSloganTextColor(Color.parseColor("#A7A9B0")).setSloganTextSize(13).setSloganOffsetY(offsetY + 50);

        //授权页按钮
        int width = QLScreenUtils.px2dip(context, QLScreenUtils.getScreenWidth(context)) - 64;

        // Button width in dp is the screen width minus 64, for example 360-64=296 dp on a 360 dp
        // wide screen.
        builder.setLogBtnTextBold(true).setLogBtnHeight(52)
                .setLogBtnOffsetY(offsetY + 109)
                .setLogBtnTextColor(Color.parseColor("#865528"))
                .setLogBtnTextSize(18).setLogBtnImgPath(context.getResources()
                .getDrawable(R.drawable.icon_one_key_login_btn_rocket)).setLogBtnWidth(width);

        //底部其他登录方式

        int btnWidth = QLScreenUtils.getScreenWidth(context) - QLScreenUtils.dp2px(context, 64);
        // The "other way" view is the screen width minus 64 dp and 52 dp tall. Its top margin
        // offsetY+173 dp is converted to pixels for the RelativeLayout.
        final TextView otherWayTV = new TextView(context);
        otherWayTV.setText(context.getString(R.string.str_one_key_login_other_way_rocket));
        otherWayTV.setTextColor(Color.parseColor("#A7A9B0"));
        otherWayTV.setGravity(Gravity.CENTER);
        otherWayTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        otherWayTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        otherWayTV.setBackgroundResource(R.drawable.icon_one_key_other_btn_rocket);

        RelativeLayout.LayoutParams bottomTextParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomTextParams.width = btnWidth;
        bottomTextParams.height = QLScreenUtils.dp2px(context, 52);

        bottomTextParams.setMargins(0, QLScreenUtils.dp2px(context, offsetY + 173), 0, 0);
        bottomTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWayTV.setLayoutParams(bottomTextParams);

        //隐私
        builder.setCheckBoxHidden(false).setPrivacyState(true)
                .setPrivacyOffsetY(offsetY + 241).setPrivacyTextBold(true).setPrivacyTextSize(13).setcheckBoxOffsetXY(
                        1, 3).setPrivacyState(false).setCheckBoxMargin(22, 22, 0, 22).setPrivacyNameUnderline(true)
                .setUncheckedImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_privacy_unselect))
                .setCheckedImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_privacy_select))
                .setAppPrivacyColor(Color.parseColor("#A7A9B0"), Color.parseColor("#FFAF58"))
                .setPrivacyText(context.getString(R.string.str_shanyan_privacy_tips), "", "", "", "");
        // Same three-slot mapping as the default layout: insertion order, at most three links,
        // none for a null or empty map.
        if (privacyNeedMap != null && privacyNeedMap.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : privacyNeedMap.entrySet()) {
                if (i == 0) {
                    builder.setAppPrivacyOne(entry.getKey(), entry.getValue());
                } else if (i == 1) {
                    builder.setAppPrivacyTwo(entry.getKey(), entry.getValue());
                } else if (i == 2) {
                    builder.setAppPrivacyThree(entry.getKey(), entry.getValue());
                }
                i++;
            }
            builder.setPrivacyOffsetBottomY(30);
        }

        //隐私勾选
        final Toast toast = new Toast(context);
        // Custom toast at the top, 84 dp down. The SDK is given it as the privacy toast, and the
        // "other way" click below also shows it while the box is unticked.
        View toastView = View.inflate(context, R.layout.one_key_toast_layout, null);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP, 0, QLScreenUtils.dp2px(context, 84));
        builder.setPrivacyCustomToast(toast);

        // Static tip text pinned 48 dp above the bottom; its click handler does nothing.
        TextView bottomTipsTV = new TextView(context);
        bottomTipsTV.setText(context.getString(R.string.str_one_key_login_bottom_tips));
        bottomTipsTV.setTextColor(Color.parseColor("#D5D9FD"));
        bottomTipsTV.setGravity(Gravity.CENTER);
        bottomTipsTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        bottomTipsTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RelativeLayout.LayoutParams bottomTipsTVParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomTipsTVParams.setMargins(0, 0, 0, QLScreenUtils.dp2px(context, 48));
        bottomTipsTVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomTipsTV.setLayoutParams(bottomTipsTVParams);

        // 自定义底部按钮view
        builder.addCustomView(bottomTipsTV, false, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
            }
        })
                .addCustomView(otherWayTV, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Another login method is allowed only after the privacy box is ticked.
                        // Otherwise the toast shows and the page stays open. When ticked, it
                        // reports 14001 with code -1 and closes the page.
                        if (!isCheckboxSelect) {
                            toast.show();
                        } else {
                            QuickLoginLog.getInstance().e("闪验授权失败，用户点击了其他登录方式");
                            if (openAuthListener != null) {
                                openAuthListener.loginAuthFail("SHANYAN", 14001, -1, "");
                            }
                            closeAuthPage();
                        }
                    }
                });
        // 记录隐私协议勾选状态
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            // Registered on the SDK singleton while the config is built. Only event code 2 is
            // handled, where isChecked 1 sets the flag and any other value clears it; other events
            // are ignored.
            @Override
            public void ActionListner(int eventCode, int isChecked, String msg) {
                if (eventCode == 2) {
                    isCheckboxSelect = isChecked == 1;
                }
            }
        });

        builder.setTextSizeIsdp(true);
        return builder.build();
    }

    /**
     * Lunar 主题ui配置
     */
    private ShanYanUIConfig getLunarUiConfig(final Context context, String privacyNeedJson, final LinkedHashMap<String, String> privacyNeedMap) {
        // Cleared for the same reason as in the rocket layout: the privacy chain below also ends
        // with setPrivacyState(false).
        isCheckboxSelect = false;
        // 自定义View窗口
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        // The lunar layout centres its content by screen height like the default layout, but with
        // its own background and colours.
        builder.setAuthBGImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_login_lunar_top));

        //状态栏颜色
        builder.setStatusBarColor(Color.TRANSPARENT).setLightColor(true).setStatusBarHidden(false);

        //导航栏
        builder.setNavReturnImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_lunar_close))
                .setNavText("")
                .setNavReturnBtnOffsetX(QLScreenUtils.px2dip(context, 32))
                .setNavReturnBtnOffsetY(-QLScreenUtils.px2dip(context, 5));

        //logo
        builder.setAuthNavHidden(false);
        // Same centring formula as the default layout. The number, slogan, button, "other way"
        // view and privacy text sit at offsetY +20, +65, +109, +163 and +231.
        int offsetY = QLScreenUtils.px2dip(context, (QLScreenUtils.getScreenHeight(context) - QLScreenUtils.dp2px(context, 415)) / 2);
        builder.setLogoHidden(true);

        //手机号码
        builder.setNumberColor(Color.parseColor("#FF0D002C")).setNumberSize(28).setNumberBold(true)
                .setNumFieldOffsetY(offsetY + 20);

        //slogan
        builder.setSloganTextColor(Color.parseColor("#FFC3BFCB")).setSloganTextSize(12).setSloganOffsetY(offsetY + 65);

        //授权页按钮
        int width = QLScreenUtils.px2dip(context, QLScreenUtils.getScreenWidth(context)) - 64;

        // The login button matches the rocket width rule (screen dp minus 64) but is 56 dp tall.
        builder.setLogBtnTextBold(true).setLogBtnHeight(56)
                .setLogBtnOffsetY(offsetY + 109)
                .setLogBtnTextColor(Color.parseColor("#FFFFFFFF"))
                .setLogBtnTextSize(18).setLogBtnImgPath(context.getResources()
                .getDrawable(R.drawable.icon_one_key_login_btn_lunar)).setLogBtnWidth(width);

        //底部其他登录方式

        final TextView otherWayTV = new TextView(context);
        // No width is set on this view's params, so it stays WRAP_CONTENT and sizes to its text.
        // Only the height (52 dp) and the converted top margin are fixed.
        otherWayTV.setText(context.getString(R.string.str_one_key_login_other_way));
        otherWayTV.setTextColor(Color.parseColor("#FF6E6581"));
        otherWayTV.setGravity(Gravity.CENTER);
        otherWayTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        RelativeLayout.LayoutParams bottomTextParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomTextParams.height = QLScreenUtils.dp2px(context, 52);

        bottomTextParams.setMargins(0, QLScreenUtils.dp2px(context, offsetY + 163), 0, 0);
        bottomTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWayTV.setLayoutParams(bottomTextParams);

        //隐私
        builder.setCheckBoxHidden(false).setPrivacyState(true)
                .setPrivacyOffsetY(offsetY + 231).setPrivacyTextBold(true).setPrivacyTextSize(13).setcheckBoxOffsetXY(
                        30, 3).setPrivacyState(false).setCheckBoxMargin(22, 22, 5, 22).setPrivacyNameUnderline(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_privacy_unsel_lunar))
                .setCheckedImgPath(context.getResources().getDrawable(R.mipmap.icon_one_key_privacy_sel_lunar))
                .setOperatorPrivacyAtLast(true)
                .setAppPrivacyColor(Color.parseColor("#FF8B8BB0"), Color.parseColor("#FF444466"))
                .setPrivacyText(context.getString(R.string.str_shanyan_privacy_tips), "", "", "", "");
        // Same three-slot privacy link mapping as the other layouts.
        if (privacyNeedMap != null && privacyNeedMap.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : privacyNeedMap.entrySet()) {
                if (i == 0) {
                    builder.setAppPrivacyOne(entry.getKey(), entry.getValue());
                } else if (i == 1) {
                    builder.setAppPrivacyTwo(entry.getKey(), entry.getValue());
                } else if (i == 2) {
                    builder.setAppPrivacyThree(entry.getKey(), entry.getValue());
                }
                i++;
            }
            builder.setPrivacyOffsetBottomY(30);
        }

        //隐私勾选
        final Toast toast = new Toast(context);
        View toastView = View.inflate(context, R.layout.one_key_toast_layout, null);
        // The toast layout must contain tv_tips; its text is replaced with the lunar-specific
        // message before the toast is handed to the SDK.
        TextView toastTipsTV = toastView.findViewById(R.id.tv_tips);
        toastTipsTV.setText(R.string.str_one_key_toast_err_lunar);

        toast.setView(toastView);
        toast.setGravity(Gravity.TOP, 0, QLScreenUtils.dp2px(context, 84));
        builder.setPrivacyCustomToast(toast);

        // Tip text pinned 32 dp above the bottom, with a no-op click handler.
        TextView bottomTipsTV = new TextView(context);
        bottomTipsTV.setText(context.getString(R.string.str_one_key_login_bottom_tips));
        bottomTipsTV.setTextColor(Color.parseColor("#FFC3BFCB"));
        bottomTipsTV.setGravity(Gravity.CENTER);
        bottomTipsTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        RelativeLayout.LayoutParams bottomTipsTVParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomTipsTVParams.setMargins(0, 0, 0, QLScreenUtils.dp2px(context, 32));
        bottomTipsTVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomTipsTV.setLayoutParams(bottomTipsTVParams);

        // 自定义底部按钮view
        builder.addCustomView(bottomTipsTV, false, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
            }
        })
                .addCustomView(otherWayTV, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Same gate as the rocket layout: the toast shows while the box is
                        // unticked, otherwise it reports 14001 and closes the page.
                        if (!isCheckboxSelect) {
                            toast.show();
                        } else {
                            QuickLoginLog.getInstance().e("闪验授权失败，用户点击了其他登录方式");
                            if (openAuthListener != null) {
                                openAuthListener.loginAuthFail("SHANYAN", 14001, -1, "");
                            }
                            closeAuthPage();
                        }
                    }
                });
        // 记录隐私协议勾选状态
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int eventCode, int isChecked, String msg) {
                // Same rule as the rocket listener: event 2 sets the shared flag from isChecked ==
                // 1.
                if (eventCode == 2) {
                    isCheckboxSelect = isChecked == 1;
                }
            }
        });

        builder.setTextSizeIsdp(true);
        return builder.build();
    }


}
