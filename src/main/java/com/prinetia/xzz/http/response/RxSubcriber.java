/*
 * Turns a stream of Retrofit responses into onSuccess or onFailure callbacks, calling startUI at
 * subscription and stopUI after a response, an error or completion. For a single response, stopUI
 * runs twice, once in onNext and once in onComplete.
 */
package com.prinetia.xzz.http.response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RxSubcriber<T> implements Observer<Response<T>> {
    @Override
    public final void onSubscribe(Disposable d) {
        startUI();
    }

    @Override
    public final void onNext(Response<T> value) {
        // Only statuses 200 to 299 count as success; for example, 404 goes to onFailure with the
        // error body's text. If reading that body throws, onFailure is skipped but stopUI still
        // runs.
        if (value.code() >= 300 || value.code() < 200) {
            try {
                String errorMessage = value.errorBody().string();
                onFailure(value.code(), errorMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            onSuccess(value.body());
        }
        stopUI();
    }

    @Override
    public final void onError(Throwable e) {
        String message = "";
        // 700 marks errors that are neither HTTP nor I/O, and 600 marks I/O failures; an
        // HttpException keeps its real HTTP status.
        int code = 700;
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            message = e.toString();
        } else if (e instanceof IOException) {
            code = 600;
            message = "网络错误:" + e.toString();
        } else {
            message = "未知错误:" + e.toString();
        }
        onFailure(code, message);
        stopUI();
    }

    @Override
    public final void onComplete() {
        stopUI();
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(int errorCode, String message);

    protected void startUI() {
    }

    protected void stopUI() {
    }

}
