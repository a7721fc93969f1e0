/*
 * Feeds Android activity lifecycle events into the ActivityUtils singleton. Creation and
 * destruction add and remove list entries, resume and pause set and clear the current activity,
 * and start and stop drive the foreground flag reported to any registered HomeCallBack.
 */
package com.prinetia.xzz.utils.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private boolean isForeground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityUtils.get().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after the flag is false notifies, so switching between activities
        // inside the app does not repeat the true callback.
        if (!isForeground) {
            isForeground = true;
            ActivityUtils.HomeCallBack homeCallBack = ActivityUtils.get().getHomeCallBack();
            if (homeCallBack != null) {
                homeCallBack.onChanged(isForeground);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityUtils.get().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ActivityUtils.get().getCurrentActivity() == activity) {
            ActivityUtils.get().setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // One activity stopping does not prove the app left the foreground, so the system is
        // asked. The false callback fires on every stop where that check says background.
        isForeground = ActivityUtils.get().isRunningForeground();
        if (!isForeground) {
            ActivityUtils.HomeCallBack homeCallBack = ActivityUtils.get().getHomeCallBack();
            if (homeCallBack != null) {
                homeCallBack.onChanged(isForeground);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityUtils.get().removeActivity(activity);
    }
}
