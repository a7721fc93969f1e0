/*
 * Reports a one-key-login failure to the backend. It builds an exception record with a fixed
 * platform, the manager's current provider type and the two codes as strings plus the message,
 * then hands it to AccountRequest. Upload success or failure never reaches the caller.
 */
package cn.melberix.android.onekeylogin.utils;

import android.util.Log;

import cn.melberix.android.account.bean.OnekeyLoginExceptionVO;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.onekeylogin.QuickLoginManager;

/***
 * Description:一键登录异常上报
 ***/
public class ExceptionUploadUtils {

    /***
     * description:工具类中统一上报
     ***/
    public static void uploadErr(int errorCode, int finalCode, String finalDes) {

        // 创建一个  OnekeyLoginExceptionVO 对象
        OnekeyLoginExceptionVO exception = new OnekeyLoginExceptionVO();
        exception.setPlatform("Android");
        exception.setProvider(QuickLoginManager.getInstance().getCurrentSupplierType());
        // Codes are turned into decimal text by string concatenation; errorCode 1001 becomes
        // "1001".
        exception.setCode(""+errorCode);
        exception.setProvider_code(""+finalCode);
        exception.setErr_msg(finalDes);

        //调用上报代码
        AccountRequest.onekeyLoginErrUpload(exception, new NetSuccessResultListener() {
            @Override
            public void onSuccess(Object o) {
                // Both callbacks only write an empty log entry and otherwise drop the result.
                Log.e("","");
            }
        }, new NetFailResultListener() {
            @Override
            public void onFailure(String failCode, String failMsg) {
                Log.e("","");
            }
        });
    }
}
