/*
 * Base class for a one-key-login provider, pairing abstract provider operations with two status
 * flags. Subclasses implement init, UI configuration, phone-number prefetch, opening and closing
 * the auth page, and teardown, each reporting through the listener passed in. The init and
 * pre-login flags are plain fields written only through their setters, and nothing here resets
 * them. Callers read them back through the matching getters.
 */
package cn.melberix.android.onekeylogin.supplier;

import android.content.Context;

import cn.melberix.android.onekeylogin.listener.QuickLoginInitListener;
import cn.melberix.android.onekeylogin.listener.QuickOpenAuthListener;
import cn.melberix.android.onekeylogin.listener.QuickPreLoginListener;

import java.util.LinkedHashMap;

public abstract class SupplierWrap {

    // 当前状态
    private boolean isInitSuccess;
    /**
     * Both flags start false and stay false until a caller sets them.
     */
    private boolean preLoginSuccess;

    public void setInitState(boolean isInitSuccess) {
        this.isInitSuccess = isInitSuccess;
    }

    public void setPreLoginState(boolean preLoginSuccess) {
        this.preLoginSuccess = preLoginSuccess;
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    public boolean isPreLoginSuccess() {
        return preLoginSuccess;
    }


    public abstract void setDebug(boolean isDebug);

    /**
     * 初始化
     */
    public abstract void init(Context context, QuickLoginInitListener listener);

    /**
     * The map is a LinkedHashMap, so implementations iterate its entries in insertion order.
     */
    public abstract void configUi(Context context, String color, LinkedHashMap<String, String> map);

    /**
     * @return 服务商类型
     */
    public abstract String configSupplierName();

    /**
     * 预取号
     */
    public abstract void getPhoneInfo(Context context, QuickPreLoginListener listener);

    /**
     * 调起授权页面
     */
    public abstract void openLoginAuth(Context context, QuickOpenAuthListener listener);

    /**
     * 结束授权页面
     */
    public abstract void closeAuthPage();

    /**
     * Releases whatever the implementation holds; no base state is cleared here.
     */
    public abstract void onDestroy();
}
