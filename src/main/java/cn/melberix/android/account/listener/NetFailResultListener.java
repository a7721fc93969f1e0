package cn.melberix.android.account.listener;

/**
 * Failure callback of an account request: the server's error code (or an SDK code such as
 * "800003") and its message.
 */
public interface NetFailResultListener {
    void onFailure(String errorCode, String errorMessage);
}
