/*
 * Request body that asks for an SMS captcha; it holds only the target phone number.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  发送短信验证码提交的数据
 */
public class CaptchaCodeVO implements Serializable {
    private String phone_number;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
