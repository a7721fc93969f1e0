/*
 * Adds to the inherited login data whether the account existed, plus an oauth_ticket.
 */
package cn.melberix.android.account.bean;

/**
 * @description:  UE使用的QQ登录返回的数据
 */
public class QQLoginResultVO extends LoginUserInfoVO {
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
