package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  密码提交的数据(旧接口)
 */
public class PasswordVO implements Serializable {
}
