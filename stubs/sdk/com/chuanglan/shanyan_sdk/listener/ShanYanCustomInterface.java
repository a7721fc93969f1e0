package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Shanyan one-key login SDK's ShanYanCustomInterface (com.chuanglan.shanyan_sdk),
 * which no package registry serves. Told of a click on a custom view added to the auth page.
 */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
