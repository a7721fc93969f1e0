package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  协议异常里的原生错误
 */
public class NativeError implements Serializable {
}
