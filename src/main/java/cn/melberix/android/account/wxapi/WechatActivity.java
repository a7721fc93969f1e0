/*
 * Receives the result the WeChat SDK delivers after an authorization or share request and routes
 * it to callbacks held by the WechatManager singleton. onCreate and onNewIntent both pass the
 * incoming intent to the SDK, which calls back onResp. onResp sorts the response into
 * authorization or share, turns a successful authorization code into a login or bind request
 * through AccountRequest, and reports cancel or failure to the stored listener. It then finishes
 * the activity and clears the manager.
 */
package cn.melberix.android.account.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatLoginVO;
import cn.melberix.android.account.event.WxRespEvent;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.account.util.WechatManager;
import cn.melberix.android.share.interfaces.IshareResult;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "AssistActivity";
    private IWXAPI mAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the SDK handle with the app id from PlatformConfig; onNewIntent relies on mAPI
        // being set here before it is used.
        mAPI = WXAPIFactory.createWXAPI(this, PlatformConfig.getWechatAppId());
        mAPI.handleIntent(getIntent(), this);
        LogUtils.d("wechatAppId:" + PlatformConfig.getWechatAppId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this new intent rather
        // than the one that started the activity.
        setIntent(intent);
        mAPI.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled, in onResp.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信授权和分享的结果全部回调到这里
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d("errCode:" + baseResp.errCode + "-openId:" + baseResp.openId);
        NetSuccessResultListener netSuccessResultListener = WechatManager.getInstance()
                .getNetSuccessResultListener();
        NetFailResultListener netFailResultListener = WechatManager.getInstance()
                .getNetFailResultListener();
        boolean auth = false;
        boolean share = false;
        //如果是分享，type为ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX，登录为ConstantsAPI.COMMAND_SENDAUTH，这里只处理这两种情况
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                share = false;
                // Authorization is only acted on when both listeners are present. Without them an
                // auth response is handled like an unknown type: no request is sent and no
                // callback runs, though the activity still finishes.
                if (null != netSuccessResultListener && null != netFailResultListener) {
                    auth = true;
                } else {
                    auth = false;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                auth = false;
                share = true;
                break;
            default:
                auth = false;
                share = false;
                break;
        }
        // The second switch picks the outcome from errCode and uses the auth and share flags from
        // the first switch to decide which callbacks receive it.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (auth) {
                    WxRespEvent wxRespEvent = new WxRespEvent(baseResp);
                    if (wxRespEvent.isAuth() && wxRespEvent.isSuccess()) {
                        LogUtils.d("test");
                        // 110: 微信登录
                        if (110
                                == WechatManager.getInstance()
                                .getType()) {

                            // Login payload: the authorization code from the response, plus the
                            // WeChat app id and the PID from PlatformConfig.
                            WechatLoginVO wechatLoginVO = new WechatLoginVO();
                            wechatLoginVO.setCode(wxRespEvent.code());
                            wechatLoginVO.setApp_id(PlatformConfig.getWechatAppId());
                            wechatLoginVO.setPid(
                                    PlatformConfig.getPID());
                            AccountRequest.loginByWechat(wechatLoginVO, netSuccessResultListener,
                                    netFailResultListener);
                        // 111: 绑定微信
                        } else if (111
                                == WechatManager.getInstance()
                                .getType()) {

                            // Bind payload carries the code and app id but no PID. If getType is
                            // neither 110 nor 111, a successful authorization sends no request and
                            // calls no listener.
                            WechatBindVO wechatBindVO = new WechatBindVO();
                            wechatBindVO.setCode(wxRespEvent.code());
                            wechatBindVO.setApp_id(PlatformConfig.getWechatAppId());
                            AccountRequest.bindWechat(wechatBindVO, netSuccessResultListener,
                                    netFailResultListener);
                        }
                    }
                }
                if (share) {
                    IshareResult ishareResult = WechatManager.getInstance().getIshareResult();
                    if (null != ishareResult) {
                        ishareResult.onSuccess("微信分享成功");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancellation of an authorization reaches only the fail listener; a cancelled
                // share reaches only ishareResult.onCancel.
                if (auth && null != netFailResultListener) {
                    netFailResultListener.onFailure(
                            "800032",
                            "微信授权取消");
                }
                if (share) {
                    IshareResult ishareResult = WechatManager.getInstance().getIshareResult();
                    if (null != ishareResult) {
                        ishareResult.onCancel("微信分享取消");
                    }
                }
                break;
            default:
                // Any errCode other than OK or user-cancel, such as a denied or failed request, is
                // reported here as a failure.
                if (auth && null != netFailResultListener) {
                    netFailResultListener.onFailure(
                            "800033",
                            "微信授权失败");
                }
                if (share) {
                    IshareResult ishareResult = WechatManager.getInstance().getIshareResult();
                    if (null != ishareResult) {
                        ishareResult.onFailure("微信分享失败");
                    }
                }
                break;
        }
        // Reached on every path, after the callbacks for this response have run, so each response
        // leaves the activity closed and the manager cleared.
        finish();
        WechatManager.getInstance().clear();
    }

}
