/*
 * Reports whether the device has a usable network by reading the active network from the
 * application context's connectivity service, treating a missing service or missing network as
 * unavailable.
 */
package cn.melberix.android.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }
}
