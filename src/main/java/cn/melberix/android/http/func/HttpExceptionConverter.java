/*
 * Maps any error to an Observable that emits nothing and fails with the exception built by
 * CmaoHttpException.handleException. Downstream error handlers therefore always receive a
 * CmaoHttpException.
 */
package cn.melberix.android.http.func;

import cn.melberix.android.http.model.CmaoHttpException;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HttpExceptionConverter<T> implements Function<Throwable, Observable<T>> {


    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        return Observable.error(CmaoHttpException.handleException(throwable));
    }
}
