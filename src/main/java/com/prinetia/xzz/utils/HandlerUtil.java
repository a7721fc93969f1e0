/*
 * A Handler that forwards every message it receives to an optional HandleBack callback, so callers
 * can handle messages without subclassing. Messages that arrive while no callback is set are
 * dropped.
 */
package com.prinetia.xzz.utils;

import android.os.Handler;
import android.os.Message;

public class HandlerUtil<T> extends Handler {

    private HandleBack mHandleBack;

    public void setHandleBack(HandleBack handleBack) {
        this.mHandleBack = handleBack;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mHandleBack != null) {
            mHandleBack.handleMessage(msg);
        }
    }

    public interface HandleBack {

        void handleMessage(Message msg);
    }

}
