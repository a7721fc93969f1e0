/*
 * Callback contract for uploads, like the plain response callback but with a loading step that
 * reports bytes sent, total bytes and a progress integer.
 */
package cn.melberix.android.http;

import cn.melberix.android.http.model.CmaoHttpException;

public interface IUploadResponse<T> {
    void onStart();

    void onLoading(long loadBytes, long totalBytes, int progress);

    void onSuccess(T data);

    void onError(CmaoHttpException e);

    void onCompleted();
}
