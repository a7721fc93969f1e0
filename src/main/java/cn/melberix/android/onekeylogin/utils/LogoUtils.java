package cn.melberix.android.onekeylogin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 一键登录授权页的 logo
 */
public class LogoUtils {

    /**
     * The app's own launcher icon.
     */
    public static Drawable getBitmap(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
