package cn.melberix.android.account.util;

import android.content.Context;
import android.content.res.Configuration;

import cn.melberix.android.account.bean.CaptchaVerifyVO;
import cn.melberix.android.account.bean.GeetestRegisterRequestVO;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.net.AccountRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description 极验请求: 首次验证(register)取得challenge, 再把它提交二次验证(verify)换取ticket
 */
public class GeetestRequest {

    private static GeetestRequest mInstance = null;
    private NetSuccessResultListener<CaptchaVerifyVO> mListener;

    public static GeetestRequest getInstance() {
        if (mInstance == null) {
            synchronized (GeetestRequest.class) {
                if (mInstance == null) {
                    mInstance = new GeetestRequest();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only a success listener is taken: a failed register or verify is logged and the flow ends
     * there. A later call replaces the listener of an earlier one still running.
     */
    public void getGeetest(Context context, String appId, NetSuccessResultListener<CaptchaVerifyVO> listener) {
        mListener = listener;
        GeetestRegisterRequestVO registerRequestVO = new GeetestRegisterRequestVO();
        registerRequestVO.setId(appId);
        AccountRequest.geetestRegister(registerRequestVO, challenge -> {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), challenge == null ? "{}" : challenge);
            AccountRequest.geetestVerify(body, captchaVerifyVO -> {
                if (mListener != null) {
                    mListener.onSuccess(captchaVerifyVO);
                }
            }, (code, msg) -> LogUtils.e("geetestVerify: " + code + " " + msg));
        }, (code, msg) -> LogUtils.e("geetestRegister: " + code + " " + msg));
    }

    /**
     * No dialog is shown by this request, so there is nothing to create or re-lay out.
     */
    public void onCreate(Context context) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Drops the listener, so a verify arriving later is ignored.
     */
    public void onDestroy() {
        mListener = null;
    }
}
