/*
 * Sets up the MelbeRix account SDK once through its builder. It passes the application context so
 * that no shorter-lived context, such as an Activity, is held by the SDK.
 */
package cn.melberix.android.course.login.util;

import android.content.Context;

import cn.melberix.android.account.MelbeRixAccount;

public class MelbeRixAccountHelper {
    public static void init(Context context) {

        MelbeRixAccount.Builder()
                .init(context.getApplicationContext(), "YOUR_APP_ID")
                .setDebug(true)
                .setInitX5(true)
                .setWeChatAppKey("YOUR_WECHAT_APP_ID")
                .setEnv(0)
                .build();
    }

}
