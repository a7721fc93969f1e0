/*
 * Forwards the screen-on, screen-off and user-present broadcasts caught by an inner receiver to
 * one ScreenStateListener; while no listener is set, these events are dropped.
 */
package com.prinetia.xzz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver {

    private ScreenStateListener mScreenStateListener;

    /**
     * screen广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String throws NullPointerException if the action is null; any action
            // other than the three cases is ignored.
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    //开屏
                    if (mScreenStateListener != null) {
                        mScreenStateListener.onScreenON();
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    //锁屏
                    if (mScreenStateListener != null) {
                        mScreenStateListener.onScreenOFF();
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    //解锁
                    if (mScreenStateListener != null) {
                        // ACTION_USER_PRESENT is sent once the user unlocks past the keyguard,
                        // which is later than screen-on.
                        mScreenStateListener.onUserPresent();
                    }
                    break;
            }
        }
    }

    /**
     * 屏幕状态回调接口，
     */
    public interface ScreenStateListener {
        void onScreenON();

        void onScreenOFF();

        void onUserPresent();
    }

}
