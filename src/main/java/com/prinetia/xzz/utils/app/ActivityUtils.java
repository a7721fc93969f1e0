/*
 * Keeps app-wide activity state in one shared instance: live activities, the resumed activity, the
 * Application and a HomeCallBack listener. The lifecycle callbacks feed it. isRunningForeground
 * reads ActivityManager to decide whether this app's own process is in front.
 */
package com.prinetia.xzz.utils.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理
 */
public class ActivityUtils {

    private Activity mCurrentActivity;
    private Application sApplication;
    private HomeCallBack mHomeCallBack;
    /**
     * Only addActivity and removeActivity touch this list, both locked on the class object, so
     * null and duplicate entries are never stored.
     */
    private List<Activity> mActivityList = new LinkedList<>();

    private ActivityUtils() {

    }

    /**
     * The enum holder means the JVM builds the instance exactly once, when Singleton is first
     * initialized by the first get() call.
     */
    private enum Singleton {
        instance;
        private ActivityUtils mActivityUtils = new ActivityUtils();

        private ActivityUtils get() {
            return mActivityUtils;
        }
    }

    public static ActivityUtils get() {
        return Singleton.instance.get();
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setApplication(Application application) {
        this.sApplication = application;
    }

    public HomeCallBack getHomeCallBack() {
        return mHomeCallBack;
    }

    public void setHomeCallBack(HomeCallBack homeCallBack) {
        this.mHomeCallBack = homeCallBack;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The contains check and the add share one lock, so two concurrent calls cannot insert the
        // same activity twice.
        synchronized (ActivityUtils.class) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    /**
     * 移除集合中的Activity对象
     */
    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (ActivityUtils.class) {
            if (mActivityList.contains(activity)) {
                mActivityList.remove(activity);
            }
        }
    }

    /**
     * 判断应用是否在前台
     */
    public boolean isRunningForeground() {
        // setApplication must have been called before this.
        ActivityManager activityManager = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // A process counts only if it is at IMPORTANCE_FOREGROUND and its name equals this
        // application's process name, so another app in front yields false.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(sApplication.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface HomeCallBack {
        /**
         * 当状态变化后回调
         *
         * @param foreground true，表示应用在前台。false，表示应用不在前台
         */
        void onChanged(boolean foreground);
    }
}
