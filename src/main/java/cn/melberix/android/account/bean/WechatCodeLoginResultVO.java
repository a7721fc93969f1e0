/*
 * Signature data for WeChat QR code login: nonce, time stamp and signature, all kept as strings
 * and read through getters only.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  微信二维码登录签名信息
 */
public class WechatCodeLoginResultVO implements Serializable {
    private String nonce_str;
    private String time_stamp;
    private String signature;

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getSignature() {
        return signature;
    }
}
