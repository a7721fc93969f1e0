package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener (com.chuanglan.shanyan_sdk),
 * which no package registry serves. Told the outcome of the auth page: code 1000 with {"token":
 * ...}, 1011 when the user leaves the page.
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
