package cn.melberix.android.account;

/**
 * @desc 验证码，验证验证码正确性时传入参数
 */
public class Captcha {
    /**
     * 更改密码
     */
    public static final int CHANGE_PASSWORD = 1;
    /**
     * 重置密码
     */
    public static final int RESET_PASSWORD = 2;

}
