/*
 * Reports WeChat unionid data on success, or an error message on failure.
 */
package cn.melberix.android.account.listener;

import cn.melberix.android.account.wxapi.WXUnionidData;

public interface WechatListener {
    void onSuccess(WXUnionidData wxUnionidData);

    void onFailure(String errorMessage);
}
