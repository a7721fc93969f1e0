package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  验证码提交的数据(旧接口)
 */
public class PasswordCaptchaVO implements Serializable {
}
