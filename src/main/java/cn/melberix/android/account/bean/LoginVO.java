/*
 * Request body for password login with identity, password and pid, each set by its own setter; a
 * field left unset stays null.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  密码登录提交的数据
 */
public class LoginVO implements Serializable {
    private String identity;
    private String password;
    private String pid;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
