/*
 * Decides whether a click comes too soon after the last accepted one, using static state shared by
 * every view in the process.
 */
package com.prinetia.xzz.click.aop;

import android.view.View;

/**
 * 点击间隔判断，主要用于防止连续点击事件。
 */
public final class RxClick {

    /**
     * 最近一次点击的时间
     */
    private static long mLastClickTime;
    /**
     * 最近一次点击的控件ID
     */
    private static int mLastClickViewId;

    /**
     * 判断两次点击的事件间隔
     *
     * @param target
     * @param delay      同一控件两次点击的间隔
     * @param delayViews 不同控件两次点击的间隔
     * @return
     */
    public static boolean isFast(View target, long delay, long delayViews) {
        boolean res;

        int clickViewId = target.getId();
        long thisTime = System.currentTimeMillis();

        // Math.abs stops a clock that was set backwards from giving a negative gap; on the first
        // call the gap is huge because mLastClickTime starts at 0.
        long timeInterval = Math.abs(thisTime - mLastClickTime);
        if (timeInterval < delay
                && clickViewId == mLastClickViewId) {
            res = true;
        } else if (timeInterval < delayViews && clickViewId != mLastClickViewId) {
            res = true;

        } else {
            res = false;
            // Only accepted clicks update the record. Example with 1000/500: view A at 0 passes, A
            // at 800 is fast, and B at 800 passes.
            mLastClickTime = thisTime;
            mLastClickViewId = clickViewId;
        }
        return res;
    }
}
