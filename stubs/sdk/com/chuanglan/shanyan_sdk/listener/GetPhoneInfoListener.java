package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Shanyan one-key login SDK's GetPhoneInfoListener (com.chuanglan.shanyan_sdk),
 * which no package registry serves. Told the outcome of the number pre-fetch: code 1022 means the
 * number is known.
 */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
