package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  密码令牌提交的数据(旧接口)
 */
public class PasswordTokenVO implements Serializable {
}
