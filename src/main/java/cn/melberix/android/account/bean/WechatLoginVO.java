/*
 * Request body for WeChat login: the authorisation code, app id and pid, like QQLoginVO but with a
 * code in place of a token.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  微信登录提交的数据
 */
public class WechatLoginVO implements Serializable {
    private String code;
    private String app_id;
    private String pid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
