/*
 * Request body for QQ login: the access token and app id from QQ authorisation, plus the pid that
 * the bind body lacks.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  QQ登录提交的数据
 */
public class QQLoginVO implements Serializable {
    private String access_token;
    private String app_id;
    private String pid;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
