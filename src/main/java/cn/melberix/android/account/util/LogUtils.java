/*
 * Static logging helpers sharing one tag and one flag, so a single setIsShowLog call switches
 * output for every caller; String.valueOf makes a null message print as the text null.
 */
package cn.melberix.android.account.util;

import android.util.Log;

/**
 * @Description SDK日志, 只有 setIsShowLog(true) 之后才输出
 */
public class LogUtils {

    private static final String TAG = "MelbeRixAccount";
    /**
     * False until set, so nothing is logged by default.
     */
    private static boolean isShowLog;

    public static void setIsShowLog(boolean showLog) {
        isShowLog = showLog;
    }

    public static void d(String msg) {
        if (isShowLog) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
