package cn.melberix.android.account.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * @Description 设备和应用信息, 用于请求头 X-MelbeRix-Mobile-Requested 和版本号显示
 */
public class DeviceInformationUtil {

    /**
     * The app's versionName from the package manager, or "" when it cannot be read. Needs the
     * SDK to be initialised (PlatformConfig.init).
     */
    public static String getAppVersionName() {
        Context context = PlatformConfig.getContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Semicolon-separated device and app description, for example
     * "platform=Android;os=14;model=Pixel%207;app=cn.melberix.android.course;version=1.0;channel=melberix",
     * URL-encoded because a header value may hold only printable ASCII.
     */
    public static String getHeader() {
        return Uri.encode("platform=Android"
                + ";os=" + Build.VERSION.RELEASE
                + ";model=" + Build.MODEL
                + ";app=" + PlatformConfig.getContext().getPackageName()
                + ";version=" + getAppVersionName()
                + ";channel=" + PlatformConfig.getChannel(), "=;");
    }
}
