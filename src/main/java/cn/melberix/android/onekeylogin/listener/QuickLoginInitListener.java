/*
 * One callback that reports the operator, result code, detail code and message after
 * initialization.
 */
package cn.melberix.android.onekeylogin.listener;

public interface QuickLoginInitListener {

    /**
     * 初始化结果
     *
     * @param operator  当前运营商
     */
    void initResult(String operator, int resultCode, int eCode, String message);
}
