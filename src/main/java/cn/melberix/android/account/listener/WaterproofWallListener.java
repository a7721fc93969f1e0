package cn.melberix.android.account.listener;

import cn.melberix.android.account.bean.TencentCaptchaVO;

/**
 * Result of the Tencent captcha dialog: the verified ticket data, or an error code and message.
 */
public interface WaterproofWallListener {
    void onResponse(TencentCaptchaVO tencentCaptchaVO);

    void onError(String errorCode, String errorMessage);
}
