/*
 * Request body for changing the password with the old one: old password, new password and its
 * confirmation. Nothing here compares the two new values.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  通过旧密码修改密码提交的数据
 */
public class PasswordByAccountsVO implements Serializable {
    private String confirm_password;
    private String old_password;
    private String password;

    public void setConfirm_password(String confirm_password) {
        this.confirm_password = confirm_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
