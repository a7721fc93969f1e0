/*
 * Request body for the second check after the Tencent captcha dialog. It holds the ticket, random
 * string and app id, all set once in the constructor.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  腾讯防水墙验证通过后提交二次验证的数据
 */
public class TencentCaptchaVO implements Serializable {
    private String ticket;
    private String randstr;
    private String appid;

    public TencentCaptchaVO(String ticket, String randstr, String appid) {
        this.ticket = ticket;
        this.randstr = randstr;
        this.appid = appid;
    }
}
