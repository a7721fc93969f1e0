/*
 * Handles WeChat login and account binding through two paths that share the fields of one
 * singleton. wxRequest stores its callbacks and the type, checks that WeChat is installed and
 * sends an in-app SendAuth request; the getters expose what it stored. The QR-code path
 * (loginByWechatCode or bindByWechatCode) first fetches a nonce, timestamp and signature from
 * AccountRequest.getWechatCode, then starts a DiffDevOAuth session. oAuthListener passes the QR
 * image and the finish code to the WechatCodeListener, and on success uses the code to log in or
 * bind, depending on isLoginScan. Each new request overwrites the shared listeners, and clear()
 * nulls most of them.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.text.TextUtils;

import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatCodeLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.listener.WechatCodeListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.share.interfaces.IshareResult;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description 微信登录、绑定 相关方法
 */

public class WechatManager {

    /**
     * Created anew in each wxRequest and nulled by clear(), so isWechatInstalled can only run
     * after createWXAPI.
     */
    private IWXAPI mIWXAPI;
    private IshareResult mIshareResult;
    private NetResultListener mNetResultListener;
    private NetFailResultListener mFailResultListener;
    /**
     * The login flow (WechatLoginResultVO) and the bind flow (String) share this raw-typed field,
     * and the most recent request's listener wins.
     */
    private NetSuccessResultListener mSuccessResultListener;


    /**
     * The field is volatile, and the double-checked creation in getInstance relies on that to
     * publish a fully built instance.
     */
    private static volatile WechatManager mInstance = null;
    private boolean checkBind;
    private AuthListener mAuthListener;
    private int type;
    /**
     * One DiffDevOAuth object lives as long as this instance; stopAuth is called on it before each
     * new QR session starts.
     */
    private IDiffDevOAuth auth;
    private WechatCodeListener mWechatCodeListener;
    /**
     * This flag is read only when onAuthFinish runs, not when the session starts, so it decides
     * between login and bind for whichever session finishes.
     */
    public boolean isLoginScan;


    /**
     * The constructor is package-private; other code is expected to go through getInstance().
     */
    WechatManager() {
        auth = DiffDevOAuthFactory.getDiffDevOAuth();
    }

    public static WechatManager getInstance() {
        if (mInstance == null) {
            synchronized (WechatManager.class) {
                if (mInstance == null) {
                    mInstance = new WechatManager();
                }
            }
        }
        return mInstance;

    }

    public int getType() {
        return type;
    }

    public IshareResult getIshareResult() {
        return mIshareResult;
    }

    public void setIshareResult(IshareResult ishareResult) {
        mIshareResult = ishareResult;
    }

    public NetSuccessResultListener getNetSuccessResultListener() {
        return mSuccessResultListener;
    }

    public NetFailResultListener getNetFailResultListener() {
        return mFailResultListener;
    }

    public boolean isCheckBind() {
        return checkBind;
    }

    public AuthListener getAuthListener() {
        return mAuthListener;
    }

    /**
     * @param checkBind                 是否检查绑定
     * @param type                      授权结果返回类型
     * @param netSuccessResultListener  网络请求成功回调
     * @param netFailResultListener     网络请求失败回调
     * @param activity                  activity
     * @param authListener              授权回调
     * @Description 微信登录、绑定
     */
    public void wxRequest(boolean checkBind, AuthListener authListener, Context activity, int type, NetSuccessResultListener netSuccessResultListener, NetFailResultListener netFailResultListener) {
        // The callbacks and flags are stored before the app id check, so they are replaced even
        // when the method then throws.
        this.type = type;
        mSuccessResultListener = netSuccessResultListener;
        mFailResultListener = netFailResultListener;
        this.checkBind = checkBind;
        mAuthListener = authListener;
        // With no WeChat app id configured this throws IllegalArgumentException; the failure
        // listeners are not called.
        if (TextUtils.isEmpty(PlatformConfig.getWechatAppId())) {
            throw new IllegalArgumentException("Please call setWeChatAppKey to init!");
        } else {
            mIWXAPI = WXAPIFactory.createWXAPI(activity, PlatformConfig.getWechatAppId());
            //先检测是否安装微信
            if (!isWechatInstalled()) {
                if (netFailResultListener != null)
                    netFailResultListener.onFailure("800034", "微信未安装");
                if (authListener != null)
                    authListener.onFailure("800034", "微信未安装");
                return;
            }
            //发起一次微信登录
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Receives the callbacks for the QR-code session started by auth.auth in the two QR methods
     * below.
     */
    OAuthListener oAuthListener = new OAuthListener() {
        //Called when the QR code has been obtained.
        @Override
        public void onAuthGotQrcode(String path, byte[] imgBuf) {
            //When you get the QR code, this is where the QR code image can be displayed。
            LogUtils.d("onAuthGotQrcode:qrcodeImgPath:" + path + "-imgBuf:" + imgBuf);
            // mWechatCodeListener is set by the QR methods before auth starts, and clear() does
            // not reset it, so it is non-null whenever this callback runs.
            mWechatCodeListener.onAuthGotQrcode(imgBuf);

        }

        //Qrcode is scanned, but the user has not confirmed the authorization yet。
        @Override
        public void onQrcodeScanned() {
            LogUtils.d("onQrcodeScanned");

        }

        //Authorization is finished; on success the auth code is passed in。
        @Override
        public void onAuthFinish(OAuthErrCode errCode, String authorizationState) {
            LogUtils.d("onAuthFinish:" + errCode + "-errCode:" + authorizationState);
            // The code listener is told about every outcome, failures included, before this method
            // filters them.
            mWechatCodeListener.onAuthFinish(errCode);
            // Only WechatAuth_Err_OK continues; on success, authorizationState holds the auth code
            // sent to the server.
            if (OAuthErrCode.WechatAuth_Err_OK != errCode) {
                return;
            }
            //Use the code to log in or bind
            if (isLoginScan) {
                // The login payload carries a pid, and the bind payload below does not.
                WechatLoginVO wechatLoginVO = new WechatLoginVO();
                wechatLoginVO.setCode(authorizationState);
                wechatLoginVO.setApp_id(PlatformConfig.getWechatAppId());
                wechatLoginVO.setPid(PlatformConfig.getPID());
                // Both callbacks read the listener fields when the response arrives, so a later
                // request or clear() decides who receives the result, or whether anyone does.
                AccountRequest.loginByWechat(wechatLoginVO, wechatLoginResultVO -> {
                    if (wechatLoginResultVO != null) {
                        LogUtils.d("wechatLoginResultVO:" + wechatLoginResultVO.toString());
                    }
                    // The result is passed on unchanged, even when null. After clear() it is dropped.
                    if (mSuccessResultListener != null) {
                        mSuccessResultListener.onSuccess(wechatLoginResultVO);
                    }
                }, (code, msg) -> {
                    LogUtils.d("code:" + code + "-msg:" + msg);
                    if (mFailResultListener != null) {
                        mFailResultListener.onFailure(code, msg);
                    }
                });
            } else {
                WechatBindVO wechatBindVO = new WechatBindVO();
                wechatBindVO.setCode(authorizationState);
                wechatBindVO.setApp_id(PlatformConfig.getWechatAppId());
                // The String result of the bind call is passed unchanged to the success listener,
                // even when it is null.
                AccountRequest.bindWechat(wechatBindVO, bindResult -> {
                    if (bindResult != null) {
                        LogUtils.d("wechatLoginResultVO:" + bindResult);
                    }
                    if (mSuccessResultListener != null) {
                        mSuccessResultListener.onSuccess(bindResult);
                    }
                }, (code, msg) -> {
                    LogUtils.d("code:" + code + "-msg:" + msg);
                    if (mFailResultListener != null) {
                        mFailResultListener.onFailure(code, msg);
                    }
                });
            }
        }

    };

    private void stopWechatCode() {
        auth.stopAuth();
    }

    /**
     * @param wechatCodeListener   回调 获取二维码等信息
     * @param successResultListener 网络请求成功回调
     * @param failResultListener    网络请求失败回调
     * @Description 微信登录二维码
     */
    public void loginByWechatCode(WechatCodeListener wechatCodeListener, NetSuccessResultListener<WechatLoginResultVO> successResultListener, NetFailResultListener failResultListener) {
        // Any running session is stopped first, so only one QR session reports to oAuthListener at
        // a time.
        stopWechatCode();
        isLoginScan = true;
        mWechatCodeListener = wechatCodeListener;
        mSuccessResultListener = successResultListener;
        mFailResultListener = failResultListener;
        // On server failure, the wechatCodeListener passed in here is told
        // WechatAuth_Err_NetworkErr, and failResultListener is not called. On success, auth.auth
        // starts the session with the returned nonce, timestamp and signature.
        AccountRequest.getWechatCode(wechatCodeVO -> auth.auth(PlatformConfig.getWechatAppId(), "snsapi_userinfo", wechatCodeVO.getNonce_str(), wechatCodeVO.getTime_stamp(), wechatCodeVO.getSignature(), oAuthListener), (code, msg) -> wechatCodeListener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr));
    }

    /**
     * @param wechatCodeListener   回调 获取二维码等信息
     * @param successResultListener 网络请求成功回调
     * @param failResultListener    网络请求失败回调
     * @Description 微信绑定二维码
     */
    public void bindByWechatCode(WechatCodeListener wechatCodeListener, NetSuccessResultListener<String> successResultListener, NetFailResultListener failResultListener) {
        stopWechatCode();
        // Same steps as the login method, except that isLoginScan is set to false so a successful
        // scan binds the account instead of logging in.
        isLoginScan = false;
        mWechatCodeListener = wechatCodeListener;
        mSuccessResultListener = successResultListener;
        mFailResultListener = failResultListener;
        AccountRequest.getWechatCode(wechatCodeVO -> auth.auth(PlatformConfig.getWechatAppId(), "snsapi_userinfo", wechatCodeVO.getNonce_str(), wechatCodeVO.getTime_stamp(), wechatCodeVO.getSignature(), oAuthListener), (code, msg) -> wechatCodeListener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr));
    }

    /**
     * Leaves mWechatCodeListener, isLoginScan and any running QR code session as they are; a
     * login or bind result arriving later is dropped.
     */
    public void clear() {
        mAuthListener = null;
        mIshareResult = null;
        mIWXAPI = null;
        mNetResultListener = null;
        mFailResultListener = null;
        mSuccessResultListener = null;
    }

    private boolean isWechatInstalled() {
        // mIWXAPI must already be set, which wxRequest ensures by calling createWXAPI just before
        // this check.
        if (!mIWXAPI.isWXAppInstalled()) {
            LogUtils.d("您还未安装微信客户端");
            return false;
        }
        return true;
    }


}
