/*
 * Carries a phone number and a captcha for rebinding the account phone.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description: 更新绑定的手机号(换绑)
 */
public class UpdateBindPhoneVO implements Serializable {

    private String phone_number;
    private String captcha;

    /**
     * The accessor name differs from the field: getNew_phone_number and setNew_phone_number read
     * and write phone_number.
     */
    public String getNew_phone_number() {
        return phone_number;
    }

    public void setNew_phone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
