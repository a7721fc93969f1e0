package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the Shanyan (创蓝闪验) one-key login SDK's manager
 * (com.chuanglan.shanyan_sdk.OneKeyLoginManager), which no package registry serves. The real SDK
 * asks the carrier's gateway for the SIM's number and a login token. This one cannot reach a
 * carrier: init accepts any non-empty app id, the number pre-fetch really asks the system for a
 * ready SIM card, and the auth page (AuthPageActivity, built from the ShanYanUIConfig) hands out a
 * fresh token only when its login button is pressed with the privacy terms ticked. The account
 * server decides whether such a token logs anyone in. Results arrive on the main thread.
 */
public class OneKeyLoginManager {

    private static final String TAG = "OneKeyLoginManager";
    private static OneKeyLoginManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private Context appContext;
    private boolean initialised;
    private boolean phoneInfoReady;
    ShanYanUIConfig config;
    OpenLoginAuthListener openLoginAuthListener;
    OneKeyLoginListener oneKeyLoginListener;
    ActionListener actionListener;
    boolean finishOnLogin;
    AuthPageActivity page;

    public static synchronized OneKeyLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new OneKeyLoginManager();
        }
        return sInstance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        appContext = context.getApplicationContext();
        initialised = !TextUtils.isEmpty(appId);
        log("init " + initialised);
        mainHandler.post(() -> listener.getInitStatus(initialised ? 1022 : 1023,
                result(initialised ? "init ok" : "empty app id")));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        phoneInfoReady = initialised && simReady();
        log("getPhoneInfo " + phoneInfoReady);
        mainHandler.post(() -> listener.getPhoneInfoStatus(phoneInfoReady ? 1022 : 1023,
                result(!initialised ? "not initialised" : phoneInfoReady ? operatorName() : "no SIM card ready")));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        config = portraitConfig;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Opens the auth page once the number pre-fetch has succeeded; otherwise reports 1023.
     * isFinish closes the page after a successful login; without it the caller closes it.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (!phoneInfoReady || config == null) {
            mainHandler.post(() -> openListener.getOpenLoginAuthStatus(1023, result(config == null ? "no auth page config" : "phone number not pre-fetched")));
            return;
        }
        finishOnLogin = isFinish;
        openLoginAuthListener = openListener;
        oneKeyLoginListener = loginListener;
        appContext.startActivity(new Intent(appContext, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    void onPageOpened(AuthPageActivity activity) {
        page = activity;
        openLoginAuthListener.getOpenLoginAuthStatus(1000, result("auth page shown"));
    }

    void onLogin() {
        oneKeyLoginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + UUID.randomUUID() + "\"}");
        if (finishOnLogin) {
            finishAuthActivity();
        }
    }

    void onCancel() {
        oneKeyLoginListener.getOneKeyLoginStatus(1011, result("user cancelled"));
        finishAuthActivity();
    }

    /**
     * The SIM's carrier name, or "运营商" (carrier) when the system does not give one.
     */
    String operatorName() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return TextUtils.isEmpty(name) ? "运营商" : name;
    }

    /**
     * The SIM's number with its middle digits hidden, or "" when the system does not give it.
     */
    String maskedNumber() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        try {
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (number == null || number.length() < 7) {
            return "";
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private boolean simReady() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static String result(String message) {
        return "{\"message\":" + JSONObject.quote(message) + "}";
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
