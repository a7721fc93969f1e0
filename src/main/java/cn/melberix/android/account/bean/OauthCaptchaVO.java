package cn.melberix.android.account.bean;

/**
 * Pairs an oauth_ticket with a phone_number. The ticket field has the same name as the one in the
 * QQ, WeChat and scan login results.
 */
public class OauthCaptchaVO {

    private String oauth_ticket;
    private String phone_number;

    public String getOauth_ticket() {
        return oauth_ticket;
    }

    public void setOauth_ticket(String oauth_ticket) {
        this.oauth_ticket = oauth_ticket;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
