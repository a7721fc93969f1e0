/*
 * Wraps a WeChat open SDK BaseResp so callers can sort it by command type (share, auth, pay),
 * check its error code against ERR_OK, and read the authorization code from an auth reply.
 */
package cn.melberix.android.account.event;

import cn.melberix.android.account.util.LogUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxRespEvent {

    public WxRespEvent(BaseResp resp) {
        response = resp;
    }

    /**
     * Every query except code() dereferences this field, so a null response makes isShare, isAuth,
     * isPay and isSuccess throw NullPointerException.
     */
    private BaseResp response;

    public BaseResp getResponse() {
        return response;
    }

    public void setResponse(BaseResp response) {
        this.response = response;
    }

    /**
     * 分享
     */
    public boolean isShare() {
        return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == response.getType();
    }

    /**
     * 登录
     */
    public boolean isAuth() {
        return ConstantsAPI.COMMAND_SENDAUTH == response.getType();
    }

    /**
     * 支付
     */
    public boolean isPay() {
        return ConstantsAPI.COMMAND_PAY_BY_WX == response.getType();
    }

    /**
     * 成功
     */
    public boolean isSuccess() {
        return response.errCode == BaseResp.ErrCode.ERR_OK;
    }

    public String code() {
        String code = null;
        // instanceof is false for null and for share or pay replies, so code() returns null in
        // those cases rather than throwing.
        if (response instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) response).code;
            LogUtils.d("code=" + code);
        }
        return code;
    }


}
