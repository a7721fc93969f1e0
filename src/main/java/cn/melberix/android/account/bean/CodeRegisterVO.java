/*
 * Request body for SMS registration: phone number, its captcha, a password and the pid. Only
 * setters exist, so any field left unset stays null.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  短信注册提交的数据
 */
public class CodeRegisterVO implements Serializable {
    private String captcha;
    private String phone_number;
    private String pid;
    private String password;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
