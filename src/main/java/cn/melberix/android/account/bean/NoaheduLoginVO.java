/*
 * Request body for noahedu login, carrying only the pid.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  noahedu 登录提交的数据
 */
public class NoaheduLoginVO implements Serializable {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
