/*
 * Response with the phone number and email bound to the account; only getters exist, and an unset
 * field stays null.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  认证信息(绑定的手机号和邮箱)
 */
public class AuthResultVO implements Serializable {
    private String phone_number;
    private String email;

    public String getPhone_number() {
        return phone_number;
    }

    public String getEmail() {
        return email;
    }
}
