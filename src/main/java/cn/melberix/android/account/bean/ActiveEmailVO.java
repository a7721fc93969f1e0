/*
 * Request body for email activation, carrying only the activation code to submit.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  邮箱激活提交的数据
 */
public class ActiveEmailVO implements Serializable {
    private String active_code;

    public void setActive_code(String active_code) {
        this.active_code = active_code;
    }
}
