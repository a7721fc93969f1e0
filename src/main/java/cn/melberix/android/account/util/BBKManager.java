/*
 * Runs BBK login in two steps: BfcAccountAuth fetches a token using the client id, key and
 * argument from PlatformConfig, and the token is then exchanged through AccountRequest.loginByBBK.
 * The single instance keeps the latest caller's listeners in fields that are read when the token
 * arrives, so a second login before the first answers replaces them. bindService and clear bind
 * and unbind the BfcAccountAuth service, and clear also drops the listeners.
 */
package cn.melberix.android.account.util;

import android.app.Activity;

import cn.melberix.android.account.bean.BBKLoginResultVO;
import cn.melberix.android.account.bean.BBKLoginVO;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.net.AccountRequest;

import com.eebbk.bfc.account.auth.client.BfcAccountAuth;

/**
 * @Description 步步高账号登录: 向步步高账号服务取 token, 再换取本平台登录
 */
public class BBKManager {

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BBKManager mInstance;
    private NetSuccessResultListener<BBKLoginResultVO> mSuccessResultListener;
    private NetFailResultListener mFailResultListener;

    public static BBKManager getInstance() {
        if (mInstance == null) {
            synchronized (BBKManager.class) {
                if (mInstance == null) {
                    mInstance = new BBKManager();
                }
            }
        }
        return mInstance;
    }

    public void login(Activity activity, NetSuccessResultListener<BBKLoginResultVO> successResultListener, NetFailResultListener failResultListener) {
        mSuccessResultListener = successResultListener;
        mFailResultListener = failResultListener;
        BfcAccountAuth.getInstance().getToken(activity, PlatformConfig.getBbkClientId(), PlatformConfig.getBbkClientKey(),
                PlatformConfig.getBbkClientArgument(), new BfcAccountAuth.TokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        BBKLoginVO bbkLoginVO = new BBKLoginVO();
                        bbkLoginVO.setAccess_token(token);
                        bbkLoginVO.setClient_id(PlatformConfig.getBbkClientId());
                        bbkLoginVO.setPid(PlatformConfig.getPID());
                        // Passes the fields rather than the method arguments, so it uses whatever
                        // listeners are current when the token arrives.
                        AccountRequest.loginByBBK(bbkLoginVO, mSuccessResultListener, mFailResultListener);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The listener is null after clear, so a failure that arrives late is
                        // dropped.
                        if (mFailResultListener != null) {
                            mFailResultListener.onFailure(code, msg);
                        }
                    }
                });
    }

    public void bindService(Activity activity) {
        BfcAccountAuth.getInstance().bindService(activity);
    }

    /**
     * Unbinds and drops the listeners of a login still running.
     */
    public void clear(Activity activity) {
        BfcAccountAuth.getInstance().unbindService(activity);
        mSuccessResultListener = null;
        mFailResultListener = null;
    }
}
