package com.tencent.captchasdk;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent captcha SDK's result listener (com.tencent.captchasdk), which no
 * package registry serves. The result holds "ret" (0 = passed) and, when passed, "ticket",
 * "randstr" and "appid".
 */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
