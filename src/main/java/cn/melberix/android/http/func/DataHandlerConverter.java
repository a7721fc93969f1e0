/*
 * Unwraps a CmaoResult into its data. When CmaoHttpRuntimeException.sucess accepts the result, the
 * payload is returned; otherwise the call fails with a CmaoHttpException.
 */
package cn.melberix.android.http.func;

import cn.melberix.android.http.model.CmaoHttpException;
import cn.melberix.android.http.model.CmaoHttpRuntimeException;
import cn.melberix.android.http.model.CmaoResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DataHandlerConverter<T> implements Function<CmaoResult<T>, T> {
    @Override
    public T apply(@NonNull CmaoResult<T> tCmaoResult) throws Exception {
        if (CmaoHttpRuntimeException.sucess(tCmaoResult)) {
            return tCmaoResult.getData();
        } else {
            // The result code is turned into text by string concatenation so it fits the
            // exception's String code, and msg becomes the message.
            throw new CmaoHttpException(tCmaoResult.getCode() + "", tCmaoResult.getMsg());
        }
    }
}
