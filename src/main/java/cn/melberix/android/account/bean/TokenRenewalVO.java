/*
 * Holds four long values for token renewal: expired_at, initial_expire, refresh_interval and
 * refresh_expire.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  token更新数据bean
 */
public class TokenRenewalVO implements Serializable {

    /**
     * All four are primitives, so any value that was not set reads 0 rather than null.
     */
    private long expired_at;
    private long initial_expire;
    private long refresh_interval;
    private long refresh_expire;


    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public long getInitial_expire() {
        return initial_expire;
    }

    public void setInitial_expire(long initial_expire) {
        this.initial_expire = initial_expire;
    }

    public long getRefresh_interval() {
        return refresh_interval;
    }

    public void setRefresh_interval(long refresh_interval) {
        this.refresh_interval = refresh_interval;
    }

    public long getRefresh_expire() {
        return refresh_expire;
    }

    public void setRefresh_expire(long refresh_expire) {
        this.refresh_expire = refresh_expire;
    }
    @Override
    public String toString() {
        // Prints all four values by name, for example "TokenRenewalVO{expired_at=0,
        // initial_expire=0, refresh_interval=0, refresh_expire=0}" for a fresh object.
        return "TokenRenewalVO{" +
        "expired_at=" + expired_at +
        ", initial_expire=" + initial_expire +
        ", refresh_interval=" + refresh_interval +
        ", refresh_expire=" + refresh_expire +
        '}';
    }
}
