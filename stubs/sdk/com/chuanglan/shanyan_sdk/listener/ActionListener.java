package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Shanyan one-key login SDK's ActionListener (com.chuanglan.shanyan_sdk), which
 * no package registry serves. Told of user actions on the auth page: eventCode 2 is the privacy
 * box, isChecked 1 when ticked.
 */
public interface ActionListener {
    void ActionListner(int eventCode, int isChecked, String msg);
}
