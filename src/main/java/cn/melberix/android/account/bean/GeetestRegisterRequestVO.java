/*
 * Request body for the first Geetest check, carrying only an id.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  极验首次验证提交的数据
 */
public class GeetestRegisterRequestVO implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
