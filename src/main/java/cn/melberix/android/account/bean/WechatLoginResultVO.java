/*
 * Adds to the inherited login data whether the account existed, plus an oauth_ticket, and marks
 * the class Serializable.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description: 微信登录返回的数据
 */
public class WechatLoginResultVO extends LoginUserInfoVO implements Serializable {

    /**
     * Boxed Boolean, so it reads null until set, which is distinct from true and false.
     */
    private Boolean existed;
    private String oauth_ticket;

    public Boolean getExisted() {
        return existed;
    }

    public void setExisted(Boolean existed) {
        this.existed = existed;
    }

    public String getOauth_ticket() {
        return oauth_ticket;
    }

    public void setOauth_ticket(String oauth_ticket) {
        this.oauth_ticket = oauth_ticket;
    }


}
