package cn.melberix.android.account.listener;

/**
 * Success callback of an account request; receives the response body (null for 204).
 */
public interface NetSuccessResultListener<T> {
    void onSuccess(T t);
}
