/*
 * Shows the captcha SDK's verification dialog and turns its JSON result into a callback on one
 * listener. getWaterproofWall stores the listener, dismisses any open dialog and shows a new one.
 * The SDK then calls handleCallback, which reads "ret": 0 builds a TencentCaptchaVO and calls
 * onResponse, while every other outcome, including a parse failure, calls onError with code
 * "800004". The shared instance keeps only the latest listener and dialog, and onDestroy drops
 * both.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.content.DialogInterface;

import cn.melberix.android.account.bean.TencentCaptchaVO;
import cn.melberix.android.account.listener.WaterproofWallListener;

import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @Description 防水墙请求 api
 */

public class WaterproofWallRequest {

    private WaterproofWallListener mWaterproofWallListener;

    private static WaterproofWallRequest mInstance = null;
    private TCaptchaDialog dialog;
    private DialogInterface.OnCancelListener cancelListener = dialog -> {
    };


    /**
     * Every caller shares this one instance, and therefore the same dialog and listener fields.
     */
    public static WaterproofWallRequest getInstance() {
        if (mInstance == null) {
            synchronized (WaterproofWallRequest.class) {
                if (mInstance == null) {
                    mInstance = new WaterproofWallRequest();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param context               上下文
     * @param appID                 业务侧AppId
     * @param waterproofWallListener 回调处理
     * @Description 获取防水墙信息
     */
    public void getWaterproofWall(Context context, String appID, WaterproofWallListener waterproofWallListener) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        // The stored listener is replaced, so a result from a dialog opened earlier is delivered
        // to this newest listener.
        mWaterproofWallListener = waterproofWallListener;
        try {
            // The previous dialog is dismissed first, so at most one dialog is shown from this
            // instance.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new TCaptchaDialog(contextRef.get(), appID, captchaVerifyListener, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This field initializer binds handleCallback to this instance, and it is the verify listener
     * handed to every new dialog.
     */
    private TCaptchaVerifyListener captchaVerifyListener = this::handleCallback;

    private void handleCallback(JSONObject jsonObject) {
        try {
            // A missing "ret", "ticket", "randstr" or "appid" key throws JSONException, which the
            // catch block reports through onError with the exception message.
            int ret = jsonObject.getInt("ret");
            LogUtils.d("handleCallback: ret " + ret);
            if (ret == 0) {
                // 验证通过
                String ticket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                String id = jsonObject.getString("appid");

                TencentCaptchaVO tencentCaptchaVO = new TencentCaptchaVO(ticket, randstr, id);
                LogUtils.d("handleCallback: info = " + String.format("验证成功:%s", jsonObject.toString()));
                if (mWaterproofWallListener != null) {
                    mWaterproofWallListener.onResponse(tencentCaptchaVO);
                }
            } else if (ret == -1001) {
                LogUtils.d("验证码加载错误");
                if (mWaterproofWallListener != null) {
                    mWaterproofWallListener.onError("800004", "验证码加载错误");
                }
            } else {
                LogUtils.d("用戶(可能)关闭验证码未验证成功");
                if (mWaterproofWallListener != null) {
                    mWaterproofWallListener.onError("800004", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析错误", e);
            if (mWaterproofWallListener != null) {
                mWaterproofWallListener.onError("800004", e.getMessage());
            }
        }
    }

    /**
     * After this runs, a late SDK callback finds a null listener, so the result is only logged.
     */
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        mWaterproofWallListener = null;
    }
}
