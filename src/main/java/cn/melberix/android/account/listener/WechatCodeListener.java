/*
 * Receives the login QR-code image as raw bytes and the final OAuthErrCode.
 */
package cn.melberix.android.account.listener;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;

public interface WechatCodeListener {
    void onAuthGotQrcode(byte[] imgBuf);

    void onAuthFinish(OAuthErrCode errCode);
}
