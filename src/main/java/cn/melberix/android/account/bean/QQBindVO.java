/*
 * Request body for binding a QQ account to the current account: the QQ access token and app id,
 * without a pid.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  QQ绑定提交的数据
 */
public class QQBindVO implements Serializable {
    private String access_token;
    private String app_id;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
