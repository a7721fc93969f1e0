package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  第三方绑定状态
 */
public class BindStatusVO implements Serializable {
}
