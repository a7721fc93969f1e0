/*
 * Request body for setting a new password by phone: the number, its SMS captcha and the new
 * password, with no confirmation field, unlike the other password bodies.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  通过手机验证码修改密码提交的数据
 */
public class PasswordByPhoneVO implements Serializable {
    private String phone_number;
    private String password;
    private String captcha;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
