package cn.melberix.android.onekeylogin.listener;

/**
 * Receives the outcome of SupplierWrap.getPhoneInfo.
 */
public interface QuickPreLoginListener {

    /**
     * 预取号结果
     *
     * @param operator 当前运营商
     * @param resultCode 当前结果
     * @param eCode 当前结果下的详情
     */
    void preLoginResult(String operator, int resultCode, int eCode, String message);
}
