package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  极验验证提交的数据(旧接口)
 */
public class GeetestVO implements Serializable {
}
