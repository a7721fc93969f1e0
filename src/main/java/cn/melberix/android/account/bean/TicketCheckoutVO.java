/*
 * Request body for checking a password-reset captcha: phone number and captcha. The answer is a
 * TicketResult carrying the ticket used for the reset.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  校验重置密码验证码提交的数据
 */
public class TicketCheckoutVO implements Serializable {
    private String captcha;
    private String phone_number;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
