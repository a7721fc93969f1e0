package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Shanyan one-key login SDK's InitListener (com.chuanglan.shanyan_sdk), which no
 * package registry serves. Told the outcome of OneKeyLoginManager.init: code 1022 means ready.
 */
public interface InitListener {
    void getInitStatus(int code, String result);
}
