/*
 * Response naming the one-key login provider; it has a getter only, and the value is null if
 * unset.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  一键登录服务商信息
 */
public class PreOnekeyLoginInfoVO implements Serializable {
    private String provider;

    public String getProvider() {
        return provider;
    }
}
