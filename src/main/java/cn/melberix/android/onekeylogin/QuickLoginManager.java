/*
 * Drives one-key login through a lazily created singleton: init stores the context and asks the
 * server which provider to use, preInit wraps that provider and starts its SDK, and the init
 * listener stores the reported state code and starts the phone-number pre-request on success.
 * openLoginAuth then configures and opens the provider's auth page, and a token from that page is
 * checked by the server before the caller's listener hears success or failure. The supplier,
 * context, caller listener, state code and retry counter are fields shared by these asynchronous
 * callbacks, so openLoginAuth reaches a provider only after preInit has installed a supplier.
 */
package cn.melberix.android.onekeylogin;

import android.content.Context;

import cn.melberix.android.account.R;
import cn.melberix.android.account.bean.OnekeyLoginCheckRequestVO;
import cn.melberix.android.account.bean.PreOnekeyLoginInfoRequestVO;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.onekeylogin.listener.QuickLoginInitListener;
import cn.melberix.android.onekeylogin.listener.QuickLoginListener;
import cn.melberix.android.onekeylogin.listener.QuickOpenAuthListener;
import cn.melberix.android.onekeylogin.listener.QuickPreLoginListener;
import cn.melberix.android.onekeylogin.log.QuickLoginLog;
import cn.melberix.android.onekeylogin.supplier.ShanyanWrap;
import cn.melberix.android.onekeylogin.supplier.SupplierWrap;
import cn.melberix.android.onekeylogin.utils.ResUtils;

/**
 * desc: 一键登录的主类
 */
public class QuickLoginManager {


    /**
     * 当前服务商，默认为 UNKNOWN
     */
    private String currentSupplierType = "UNKNOWN";

    /**
     * Set from preInit with the provider the server chose; the value is passed to the caller's
     * listener on both login success and failure.
     */
    public void bindCurrentSupplierType(String currentSupplierType) {
        this.currentSupplierType = currentSupplierType;
    }

    public String getCurrentSupplierType() {
        return currentSupplierType;
    }

    private static volatile QuickLoginManager instance;

    /**
     * Double-checked locking: the volatile field keeps a half-built instance from being seen, and
     * the lock ensures only one instance is created.
     */
    public static QuickLoginManager getInstance() {
        if (instance == null) {
            synchronized (QuickLoginManager.class) {
                if (instance == null) {
                    instance = new QuickLoginManager();
                }
            }
        }
        return instance;
    }

    private QuickLoginManager() {
    }

    /**
     * Set by the first init call with a non-null context and kept afterwards; later init calls
     * ignore their argument.
     */
    private Context localContext;
    private SupplierWrap localSupplierServcie;
    /**
     * Replaced on each openLoginAuth call and cleared by destroy; callbacks read it when they
     * fire, so results go to the latest caller.
     */
    private QuickLoginListener quickLoginListener;

    // 配置一键登录服务商
    private QuickLoginManager chooseSupplier(SupplierWrap supplierServcie) {
        localSupplierServcie = supplierServcie;
        // Copies the current log switch so a supplier installed after setDebug still follows it.
        localSupplierServcie.setDebug(QuickLoginLog.getInstance().isDebug());
        createLog();
        return this;
    }

    // 是否需要在output-log输出Log
    public QuickLoginManager setDebug(boolean isDebug) {
        // The switch is stored even when no supplier exists yet, which lets chooseSupplier read it
        // back later.
        QuickLoginLog.getInstance().setEnable(isDebug);
        if (localSupplierServcie == null) {
            return this;
        }
        localSupplierServcie.setDebug(isDebug);
        return this;
    }

    /**
     * sdk 是否初始化成功
     */
    public boolean isInitSuccess() {
        // 10000 is the code the supplier's init callback reports on success; 10002 is the starting
        // value and 10001 is set once a provider is recognized, before its SDK reports.
        return initStateCode == 10000;
    }

    public int getInitStateCode() {
        return initStateCode;
    }

    /**
     * 预请求onekey登录信息，由服务端指定使用的供应商
     */
    private void preInit(final Context context) {
        PreOnekeyLoginInfoRequestVO preOnekeyLoginInfoRequestVO = new PreOnekeyLoginInfoRequestVO();
        preOnekeyLoginInfoRequestVO.setPid(PlatformConfig.getPID());
        preOnekeyLoginInfoRequestVO.setPlatform("Android");
        AccountRequest.getOnekeyLoginInfo(preOnekeyLoginInfoRequestVO, onekeyLoginInfo -> {
            if (onekeyLoginInfo != null) {
                // Provider names match case-insensitively; a null or unrecognized response leaves
                // any earlier supplier in place and it is initialized again.
                if ("SHANYAN".equalsIgnoreCase(onekeyLoginInfo.getProvider())) {
                    bindCurrentSupplierType("SHANYAN");
                    chooseSupplier(new ShanyanWrap(PlatformConfig.getOnekeyShanyanAppId()));
                    initStateCode = 10001;
                } else if ("JIGUANG".equalsIgnoreCase(onekeyLoginInfo.getProvider())) {
                    // This branch records the type and state 10001 but installs no supplier, so on
                    // a first init the null check below ends setup with the state left at 10001.
                    bindCurrentSupplierType("JIGUANG");
                    initStateCode = 10001;
                }
            }
            if (localSupplierServcie == null) {
                retrySDKInitTimes = -1;
                QuickLoginLog.getInstance().e("未能正确找到一键登录服务商，初始化失败");
                return;
            }
            // The supplier reports back through quickLoginInitListener, which sets initStateCode.
            localSupplierServcie.init(context, quickLoginInitListener);
        }, (code, msg) -> {
            // On failure, with retryTimes at 0 and then 1 the request is sent again, so after the
            // third failure the counter returns to 0 and no further request is made.
            if (retryTimes < 2) {
                preInit(context);
                retryTimes++;
            } else {
                //3次请求，如果还是报错，则重置重试次数为0
                retryTimes = 0;
            }
            QuickLoginLog.getInstance().e("接口请求报错，错误码：" + code + "，msg：" + msg);
        });
    }

    /**
     * sdk 初始化
     */
    public void init(Context context) {
        // A null argument throws only while no context has been stored yet.
        if (localContext == null) {
            if (context == null) {
                throw new RuntimeException("初始化的 init 的参数 application 不能为空");
            }
            ResUtils.init(context);
            localContext = context;
        }
        // Every init call, including a retry from the init listener, starts a new server request
        // for the provider.
        preInit(localContext);
    }


    /**
     * A token from the provider's auth page is not reported as a login until the server check
     * below answers.
     */
    private QuickOpenAuthListener quickOpenAuthListener = new QuickOpenAuthListener() {
        @Override
        public void loginAuthSuccess(String supplier, String appId, String token, int resultCode, String result) {
            // onApiRequest(true) here and onApiRequest(false) in both outcomes bracket the server
            // call for the caller.
            if (quickLoginListener != null) {
                quickLoginListener.onApiRequest(true);
            }
            OnekeyLoginCheckRequestVO onekeyLoginCheckRequestVO = new OnekeyLoginCheckRequestVO();
            onekeyLoginCheckRequestVO.setAppid(appId);
            onekeyLoginCheckRequestVO.setToken(token);
            onekeyLoginCheckRequestVO.setPid(PlatformConfig.getPID());
            AccountRequest.checkOnekeyLoginToken(onekeyLoginCheckRequestVO, responseBody -> {
                // A null response body skips loginSuccess, so the caller then gets only
                // onApiRequest(false).
                if (quickLoginListener != null && null != responseBody) {
                    quickLoginListener.loginSuccess(currentSupplierType, responseBody, token);
                }
                if (quickLoginListener != null) {
                    quickLoginListener.onApiRequest(false);
                }
                // Only the ShanyanWrap provider's page is closed here, on success and failure
                // alike.
                if (supplier.equals("SHANYAN")) {
                    if (localSupplierServcie != null) {
                        localSupplierServcie.closeAuthPage();
                    }
                }
            }, (code, msg) -> {
                if (quickLoginListener != null) {
                    // A failed check is reported with code 13002 and the token, using a string
                    // resource read through the stored context.
                    quickLoginListener.loginFail(currentSupplierType, 13002, -1, localContext.getResources().getString(R.string.str_one_key_login_fail), token);
                }
                QuickLoginLog.getInstance().e("调用 tiger/v3/app/accounts/one-click/token/check 返回错误，请求返回code：" + code + "，msg：" + msg);
                if (quickLoginListener != null) {
                    quickLoginListener.onApiRequest(false);
                }
                if (supplier.equals("SHANYAN")) {
                    if (localSupplierServcie != null) {
                        localSupplierServcie.closeAuthPage();
                    }
                }
            });

        }

        @Override
        public void loginAuthFail(String supplier, int code, int subCode, String errorMsg) {
            // Provider-side auth failures go straight to the caller with an empty token.
            if (quickLoginListener != null) {
                quickLoginListener.loginFail(currentSupplierType, code, subCode, errorMsg, "");
            }
        }

        @Override
        public void onAuthPageOpen(boolean ifSuccess, boolean statusBarTextColorWhite) {
            if (quickLoginListener != null) {
                quickLoginListener.onAuthPageOpen(ifSuccess, statusBarTextColorWhite);
            }
        }

    };

    /**
     * The pre-request result is ignored here; openLoginAuth later asks the supplier through
     * isPreLoginSuccess instead.
     */
    private QuickPreLoginListener quickPreLoginListener = (supplier, code, subCode, errorMsg) -> {
    };

    /**
     * sdk 预请求获取手机号信息
     */
    private void getPhoneInfo(Context context) {
        if (null == localSupplierServcie) {
            return;
        }
        localSupplierServcie.getPhoneInfo(context, quickPreLoginListener);
    }

    private int initStateCode = 10002;
    private int retrySDKInitTimes = -1;
    private int retryApiInitTimes = 3;

    /**
     * Runs when the supplier's SDK finishes init: on 10000 it starts the phone-number pre-request,
     * otherwise it may re-run init.
     */
    private QuickLoginInitListener quickLoginInitListener = (supplier, code, subCode, errorMsg) -> {
        if (code != 10000) {
            if (--retrySDKInitTimes >= 0) {
                init(localContext);
            }
        } else {
            getPhoneInfo(localContext);
        }
        // Stored after either branch, so getPhoneInfo runs while isInitSuccess still reads the
        // previous code.
        initStateCode = code;
    };

    /**
     * 打开授权页
     */
    public void openLoginAuth(Context context, QuickLoginListener listener) {
        // The listener is stored before the context check, so it replaces the previous one even
        // when the call returns early.
        quickLoginListener = listener;
        if (null == context) {
            QuickLoginLog.getInstance().e("打开授权页面的context不能为空");
            return;
        }
        // The caller hears onAuthPageOpen(true, false) before the provider is asked; a missing
        // supplier then follows with onAuthPageOpen(false, false).
        if (listener != null) {
            listener.onAuthPageOpen(true, false);
        }
        // Without a supplier the request fails with code 10002 through the same listener path as a
        // provider-side failure.
        if (localSupplierServcie == null) {
            if (quickOpenAuthListener != null) {
                quickOpenAuthListener.loginAuthFail(currentSupplierType, 10002, -1, "");
                quickOpenAuthListener.onAuthPageOpen(false, false);
            }
            return;
        }
        // A pre-request that has not succeeded is started again with the stored context before the
        // page is configured and opened.
        if (!localSupplierServcie.isPreLoginSuccess()) {
            getPhoneInfo(localContext);
        }
        // The UI is configured before every open, with an empty second argument and the protocol
        // map from PlatformConfig.
        localSupplierServcie.configUi(context, "", PlatformConfig.getOnekeyProtocolMap());
        localSupplierServcie.openLoginAuth(context, quickOpenAuthListener);
    }

    public void closeAuthPage() {
        if (localSupplierServcie != null) {
            localSupplierServcie.closeAuthPage();
        }
    }
    /**
     * Counts failed provider requests in preInit; it is reset only after the third failure.
     */
    private int retryTimes = 0;

    private void createLog() {
        StringBuilder serviceName = new StringBuilder();
        if (localSupplierServcie != null) {
            serviceName.append("\n");
            serviceName.append(localSupplierServcie.configSupplierName());
        }
        // Logged at error level so it shows whenever logging is enabled.
        QuickLoginLog.getInstance().e("正在配置一键登录服务，当前已配置的服务：" + serviceName);
    }

    /**
     * Drops the caller's listener and releases the supplier; the singleton and its state stay in
     * place, so init can run again.
     */
    public void destroy() {
        // With the listener cleared, any callback arriving after destroy is dropped by the null
        // checks.
        quickLoginListener = null;
        if (localSupplierServcie != null) {
            localSupplierServcie.onDestroy();
        }
    }
}
