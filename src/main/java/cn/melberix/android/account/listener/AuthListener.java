package cn.melberix.android.account.listener;

/**
 * Told when a third-party authorisation cannot start (for example the app is not installed).
 */
public interface AuthListener {
    void onFailure(String errorCode, String errorMessage);
}
