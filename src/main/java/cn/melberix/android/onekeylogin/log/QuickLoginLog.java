/*
 * Lazily created singleton logger whose error output is off by default. When enabled, e() writes
 * to Android's log and also forwards a prefixed copy to an optional LogListener.
 */
package cn.melberix.android.onekeylogin.log;

import android.util.Log;

import cn.melberix.android.onekeylogin.QuickLoginManager;

public class QuickLoginLog {

    private static String sTag = "QuickLoginLog";

    private static QuickLoginLog instance;

    private LogListener logListener;

    /**
     * Starts false, so e() does nothing until setEnable(true) is called.
     */
    private boolean sEnable = false;

    private QuickLoginLog() {
    }

    public void setEnable(boolean sEnable) {
        this.sEnable = sEnable;
    }

    public boolean isDebug(){
        return sEnable;
    }

    /**
     * Double-checked creation: the outer null test skips locking once built; the inner test stops
     * two racing threads from each creating an instance. The lock is the manager's class object,
     * not this class.
     */
    public static QuickLoginLog getInstance() {
        if (instance == null) {
            synchronized (QuickLoginManager.class) {
                if (instance == null) {
                    instance = new QuickLoginLog();
                }
            }
        }

        return instance;
    }

    public void e(String message) {
        if (sEnable) {
            Log.e(sTag, message);
            if (logListener != null) {
                // The forwarded text reads like "e：QuickLoginLog->msg", so a message "x" becomes
                // "e：QuickLoginLog->x".
                logListener.log("e："+sTag+"->"+message);
            }
        }
    }

    public interface LogListener {
        void log(String log);
    }
}
