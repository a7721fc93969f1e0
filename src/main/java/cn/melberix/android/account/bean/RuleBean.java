/*
 * Request body asking for the captcha rules that apply to an identity, sent together with the pid.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  查询验证码规则提交的数据
 */
public class RuleBean implements Serializable {
    private String identity;
    private String pid;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
