/*
 * Request body asking which one-key login provider applies, sending the pid and the platform.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  一键登录获取服务商提交的数据
 */
public class PreOnekeyLoginInfoRequestVO implements Serializable {
    private String pid;
    private String platform;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
