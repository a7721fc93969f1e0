/*
 * Holds the description text of a protocol error as a plain getter and setter pair, with no
 * checks.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  协议异常里的错误描述
 */
public class Error implements Serializable {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
