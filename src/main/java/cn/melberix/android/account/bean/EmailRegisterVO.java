/*
 * Request body for email registration: address, password, language and pid, each set separately.
 * Nothing here checks them, so every value passes through as given.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  邮箱注册提交的数据
 */
public class EmailRegisterVO implements Serializable {
    private String email;
    private String password;
    private String language;
    private String pid;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
