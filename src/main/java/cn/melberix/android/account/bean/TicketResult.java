/*
 * Response of the reset captcha check: the ticket that a ResetPasswordVO later carries.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  校验重置密码验证码返回的票据
 */
public class TicketResult implements Serializable {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
