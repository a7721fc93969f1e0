/*
 * Request body for checking a one-key login token: the app id, the token to check and the pid.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  一键登录校验token提交的数据
 */
public class OnekeyLoginCheckRequestVO implements Serializable {
    private String appid;
    private String token;
    private String pid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
