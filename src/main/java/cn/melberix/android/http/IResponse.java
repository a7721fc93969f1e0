/*
 * Callback contract for one request's lifecycle: start, success with the data, error, then
 * completion.
 */
package cn.melberix.android.http;

import cn.melberix.android.http.model.CmaoHttpException;

public interface IResponse<T> {

    void onStart();

    void onSuccess(T data);

    void onError(CmaoHttpException e);

    void onCompleted();


}
