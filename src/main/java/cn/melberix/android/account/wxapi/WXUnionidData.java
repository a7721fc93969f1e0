package cn.melberix.android.account.wxapi;

import java.io.Serializable;

/**
 * Unionid data of a WeChat user, handed to WechatListener.onSuccess.
 */
public class WXUnionidData implements Serializable {
}
