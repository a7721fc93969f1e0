/*
 * Adapts an OkHttp ResponseBody into a typed value as an RxJava Function. apply hands the body to
 * parser, and each subclass implements parser.
 */
package cn.melberix.android.http.func;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public abstract class AbsDataConverter<T> implements Function<ResponseBody, T> {
    @Override
    public T apply(ResponseBody responseBody) throws Exception {
        return parser(responseBody);
    }

    protected abstract T parser(ResponseBody body);
}
