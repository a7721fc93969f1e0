/*
 * Response of a passed human check: only the ticket, which stays null unless the response sets it.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  人机验证通过后返回的票据
 */
public class CaptchaVerifyVO implements Serializable {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
