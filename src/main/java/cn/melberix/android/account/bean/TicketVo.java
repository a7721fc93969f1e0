/*
 * Human-check ticket with both a getter and a setter, so code can fill it in as well as read it.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  人机验证票据
 */
public class TicketVo implements Serializable {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
