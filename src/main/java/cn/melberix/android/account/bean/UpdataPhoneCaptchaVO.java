/*
 * Pairs the new phone_number with old_phone_number. Both start as null and are only stored and
 * returned.
 */
package cn.melberix.android.account.bean;

/**
 * @description:  更换手机号码的时候，向新手机号发送验证码,提交数据
 */
public class UpdataPhoneCaptchaVO {
    private String phone_number;
    private String old_phone_number;

    public String getOld_phone_number() {
        return old_phone_number;
    }

    public void setOld_phone_number(String old_phone_number) {
        this.old_phone_number = old_phone_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
