/*
 * Login callback base class: onApiRequest and onAuthPageOpen have empty defaults, so subclasses
 * override only what they need. loginFail and loginSuccess must always be implemented.
 */
package cn.melberix.android.onekeylogin.listener;

import cn.melberix.android.account.bean.SilentLoginResultVO;

public abstract class QuickLoginListener {

    public void onApiRequest(boolean start) {
    }

    /**
     * 授权页面展示结果
     */
    public void onAuthPageOpen(boolean isOpen,boolean isCache) {

    }

    /**
     * 失败之后
     *
     * @param resultCode 当前结果
     * @param eCode      对应 resultCode 的详情
     */
    public abstract void loginFail(String operator, int resultCode, int eCode, String msg, String uid);

    public abstract void loginSuccess(String operator, SilentLoginResultVO melberix, String uid);
}
