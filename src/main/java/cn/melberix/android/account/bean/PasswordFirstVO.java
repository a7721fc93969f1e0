/*
 * Request body for setting a password the first time: the password and its confirmation, not
 * compared here, and no old password.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  首次设置密码提交的数据
 */
public class PasswordFirstVO implements Serializable {
    private String password;
    private String confirm_password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirm_password(String confirm_password) {
        this.confirm_password = confirm_password;
    }
}
