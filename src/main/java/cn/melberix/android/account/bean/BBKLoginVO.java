/*
 * Request body for BBK login: BBKManager fills in the token from the BBK account service, and the
 * client id and pid from PlatformConfig.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  步步高登录提交的数据
 */
public class BBKLoginVO implements Serializable {
    private String access_token;
    private String client_id;
    private String pid;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
