package cn.melberix.android.onekeylogin.listener;

/**
 * Callbacks for openLoginAuth; whether the page opened is reported separately from the
 * authorisation outcome.
 */
public interface QuickOpenAuthListener {
    /**
     * 授权页面展示结果
     */
    void onAuthPageOpen(boolean isOpen,boolean isCache);

    /**
     * 授权结果
     *
     * @param msg        当前结果简要述
     * @param token      授权成功时，为 sdk的下发的token
     */
    void loginAuthSuccess(String operator, String msg, String token, int resultCode, String uid);

    /**
     * @param msg  当前结果下的 详情
     */
    void loginAuthFail(String operator, int resultCode, int ecode, String msg);
}
