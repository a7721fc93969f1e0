/*
 * Turns each Retrofit response or stream error from an RxJava Flowable into a call on one of two
 * optional listeners. The success listener receives the response body, and the failure listener
 * receives a code string and a message. onNext sorts responses by HTTP status, decodes the JSON
 * error body through HttpErrorBody and looks up its code in ErrorCodeTips. onError maps exception
 * types to fixed codes. Subclasses may override onSuccess and onFailure; with the no-argument
 * constructor both listeners stay null and the defaults do nothing.
 */
package cn.melberix.android.account.rx;

import androidx.annotation.NonNull;

import cn.melberix.android.account.bean.CodeException;
import cn.melberix.android.account.bean.HttpErrorBody;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.listener.ResponseListener;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;

import com.google.gson.Gson;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<Response<T>> implements
        ResponseListener<Response<T>> {

    private NetSuccessResultListener mNetSuccessResultListener;
    private NetFailResultListener mNetFailureResultListener;

    public CommonSubscriber(@NonNull NetSuccessResultListener mNetSuccessResultListener,
                            @NonNull NetFailResultListener mNetFailureResultListener) {
        this.mNetSuccessResultListener = mNetSuccessResultListener;
        this.mNetFailureResultListener = mNetFailureResultListener;
    }

    public CommonSubscriber() {
    }

    @Override
    public void onNext(Response<T> tResponse) {
        // Only 200 and 204 count as success; any other status, including another 2xx such as 201,
        // falls through to the failure branches below.
        if (tResponse.code() == 200) {
            onSuccess(tResponse);
        } else if (tResponse.code() == 204) {

            // Retrofit gives no body for a 204, so the success listener receives null here.
            onSuccess(tResponse);
        } else if (tResponse.code() == 404) {

            // A 404 is reported with the HTTP status message, without reading the error body.
            onFailure(tResponse.code() + "", tResponse.message());
        } else if (tResponse.errorBody() != null) {
            try {
                // Reading or parsing the error body can throw, and any exception, malformed JSON
                // included, lands in the catch below. For example, a 500 with an invalid JSON body
                // is reported as "500" with the reason phrase.
                HttpErrorBody body = new Gson().fromJson(tResponse.errorBody().string(), HttpErrorBody.class);
                if (body != null) {
                    // E_0 / E_1: token missing or login expired, drop the stored credentials
                    if ("E_0".equals(body.getError_code()) || "E_1".equals(body.getError_code())) {
                        PlatformConfig.clear();
                    }
                    // A server code missing from ErrorCodeTips yields an empty tip, so the message
                    // can be empty while the code is still passed on.
                    onFailure(body.getError_code(), ErrorCodeTips.getInstance().getTip(body.getError_code()));
                } else {
                    onFailure(tResponse.code() + "", tResponse.message());
                }
            } catch (Exception e) {
                onFailure(tResponse.code() + "", tResponse.message());
            }
        } else {
            onFailure(tResponse.code() + "", tResponse.message());
        }
    }

    @Override
    public void onError(Throwable e) {

        String code;
        // Message used only by the final branch; the HttpException, IOException and CodeException
        // branches replace it.
        String error = "未知错误:" + e.getMessage();
        if (e instanceof HttpException) {
            HttpException ex = (HttpException) e;
            code = ex.code() + "";
            error = ex.getMessage();
        } else if (e instanceof IOException) {
            code = "800003";
            error = "网络错误，请检查您的网络设置";
        } else if (e instanceof CodeException) {
            CodeException ex = (CodeException) e;
            code = ex.getCode() + "";
            error = ex.getMessage();
        } else {
            code = "800004";
        }
        e.printStackTrace();
        onFailure(code, error);
        // This second call builds a ResponseBody with its own code scheme (600 and 800 instead of
        // 800003 and 800004) and only logs its message. The failure listener sees only the call
        // above.
        onFailure(createErrorResponseBody(e));
    }

    private ResponseBody createErrorResponseBody(Throwable e) {
        String code;
        String error = "未知错误:" + e.getMessage();

        ResponseBody body = new ResponseBody();
        if (e instanceof HttpException) {
            HttpException ex = (HttpException) e;
            code = ex.code() + "";
            body.setCode(code);
            body.setMsg(ex.message());
        } else if (e instanceof IOException) {
            code = "600";
            error = "网络错误，请检查您的网络设置";
            body.setCode(code);
            body.setMsg(error);
        } else if (e instanceof CodeException) {
            CodeException ex = (CodeException) e;
            code = ex.getCode();
            error = ex.getMessage();
            body.setCode(code);
            body.setMsg(error);
        } else {
            code = "800";
            body.setCode(code);
            body.setMsg(error);
        }
        e.printStackTrace();
        return body;
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (mNetSuccessResultListener != null) {
            mNetSuccessResultListener.onSuccess(response.body());
        }
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (mNetFailureResultListener != null) {
            mNetFailureResultListener.onFailure(errorCode, msg);
        }
    }

    private void onFailure(ResponseBody<T> body) {
        if (body != null) {
            LogUtils.d("fail:" + body.getMsg());
        }
    }

    /**
     * Nothing runs on completion, because all reporting happens per item in onNext and in onError.
     */
    @Override
    public void onComplete() {

    }
}
