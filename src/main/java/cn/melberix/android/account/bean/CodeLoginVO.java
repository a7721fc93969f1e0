/*
 * Carries the phone number, the captcha sent for it and a pid for a captcha login request. All
 * three start as null and are only stored and returned.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  通过验证码登录过程的提交数据
 */
public class CodeLoginVO implements Serializable {
    private String phone_number;
    private String captcha;
    private String pid;


    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
