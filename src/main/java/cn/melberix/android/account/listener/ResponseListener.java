package cn.melberix.android.account.listener;

/**
 * Both outcomes of one request, as CommonSubscriber dispatches them.
 */
public interface ResponseListener<T> {
    void onSuccess(T t);

    void onFailure(String errorCode, String errorMessage);
}
