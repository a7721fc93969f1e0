/*
 * Splits clicks on a view into single and double clicks by the time since the last accepted click,
 * using lastClickTime and a main-thread Handler. A single click is delivered late, after the
 * double-click window, so a quick second click can cancel it and report a double instead.
 */
package com.prinetia.xzz.click;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 基于View.onClick()的拓展。防止快速连续点击
 * 使用方法为setOnClickListener（）
 */
public abstract class RxClickListener implements View.OnClickListener {
    private final int SINGLE_CLICK_MESSAGE = 0xaa;//判断为单击的消息标记
    private final int SINGLE_CLICK_DELAY_TIME = 500;//与上次点击间隔超过该时间，判定为单击
    private final int DOUBLE_CLICK_DELAY_TIME = 200;//与上次点击间隔小于该时间，判定为双击
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Gaps from doubleMark() to singleMark() inclusive (200 to 500 ms by default) match
        // neither branch, so the click is dropped and lastClickTime is left unchanged.
        if ((currentClickTime - lastClickTime) < doubleMark()) {//双击
            lastClickTime = currentClickTime;
            onDoubleClick(v);
            handler.removeMessages(SINGLE_CLICK_MESSAGE);
        } else if ((currentClickTime - lastClickTime) > singleMark()) {//单击
            lastClickTime = currentClickTime;
            Message message = Message.obtain();
            message.obj = v;
            message.what = SINGLE_CLICK_MESSAGE;
            // Example: a click at 1000 schedules onSingleClick for 1201; a click at 1150 (gap 150)
            // instead calls onDoubleClick and removes that message.
            handler.sendMessageDelayed(message, doubleMark() + 1);
        }
    }

    protected abstract void onSingleClick(View v);

    protected abstract void onDoubleClick(View v);

    protected int singleMark() {
        return SINGLE_CLICK_DELAY_TIME;
    }

    protected int doubleMark() {
        return DOUBLE_CLICK_DELAY_TIME;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;
            onSingleClick(view);

        }
    };
}
