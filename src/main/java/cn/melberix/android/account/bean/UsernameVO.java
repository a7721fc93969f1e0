/*
 * Request body for updating the user name, carrying only the new name.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  更新用户名提交的数据
 */
public class UsernameVO implements Serializable {
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
