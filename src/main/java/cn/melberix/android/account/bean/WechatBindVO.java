/*
 * Request body for binding WeChat to the current account: the authorisation code and the app id,
 * without a pid.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  微信绑定提交的数据
 */
public class WechatBindVO implements Serializable {
    private String code;
    private String app_id;

    public void setCode(String code) {
        this.code = code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
