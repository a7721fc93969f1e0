/*
 * Converter whose target is a CmaoResult wrapping T; apply simply defers to the base class, which
 * then calls parser.
 */
package cn.melberix.android.http.func;

import cn.melberix.android.http.model.CmaoResult;

import okhttp3.ResponseBody;

public class CmaoDataConverter<T> extends AbsDataConverter<CmaoResult<T>> {
    @Override
    public CmaoResult<T> apply(ResponseBody responseBody) throws Exception {
        return super.apply(responseBody);
    }

    @Override
    protected CmaoResult<T> parser(ResponseBody body) {
        return null;
    }
}
