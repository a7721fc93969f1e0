/*
 * Request body for binding a phone number: the number and the captcha entered for it, each set
 * through its own setter.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  绑定手机号提交的数据
 */
public class BindPhoneVO implements Serializable {
    private String phone_number;
    private String captcha;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
