/*
 * Keeps one Context in a static field, replaced on each init call.
 */
package cn.melberix.android.onekeylogin.utils;

import android.content.Context;

public class ResUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }
}
