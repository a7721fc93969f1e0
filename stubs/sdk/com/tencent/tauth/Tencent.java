package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the QQ open SDK's entry class (com.tencent.tauth.Tencent), which no package
 * registry serves. The real SDK hands the login to the QQ app and keeps the session it returns.
 * This build cannot reach the QQ app's authorisation, so it never holds a session: isQQInstalled
 * really asks the package manager, and login reports an error to its listener.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No session is ever held by the stand-in.
     */
    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ authorisation is not available in this build", scope));
    }

    public void logout(Context context) {
    }

    /**
     * No request of the stand-in waits for an activity result, so nothing is handled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
