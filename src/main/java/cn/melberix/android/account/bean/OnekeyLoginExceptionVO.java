/*
 * Request body that reports a one-key login failure: platform, provider, the SDK's code, the
 * provider's own code and the error message. Every field is a string, so numeric codes must be
 * converted before they are set.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  一键登录错误上报提交的数据
 */
public class OnekeyLoginExceptionVO implements Serializable {
    private String platform;
    private String provider;
    private String code;
    private String provider_code;
    private String err_msg;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
