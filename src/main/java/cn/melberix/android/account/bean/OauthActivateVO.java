/*
 * Carries an oauth_ticket and a captcha that are submitted together. Both start as null and are
 * only stored and returned.
 */
package cn.melberix.android.account.bean;

/**
 * @description:  第三方登录，密码设置，提交数据
 */
public class OauthActivateVO {

    private String oauth_ticket;
    private String captcha;

    public String getOauth_ticket() {
        return oauth_ticket;
    }

    public void setOauth_ticket(String oauth_ticket) {
        this.oauth_ticket = oauth_ticket;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
