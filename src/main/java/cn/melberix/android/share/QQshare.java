/*
 * Turns QQ SDK share callbacks into IshareResult calls with fixed Chinese messages for success,
 * failure and cancel. The UiError details are not passed on.
 */
package cn.melberix.android.share;

import cn.melberix.android.share.interfaces.Ishare;
import cn.melberix.android.share.interfaces.IshareResult;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQshare implements Ishare {
    class MUiListener implements IUiListener {
        private IshareResult mResult;

        @Override
        public void onComplete(Object o) {
            // Each callback checks for null, so without a result listener the QQ events are
            // quietly dropped.
            if (mResult != null) {
                mResult.onSuccess("分享成功");
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (mResult != null) {
                mResult.onFailure("分享失败");
            }
        }

        @Override
        public void onCancel() {
            if (mResult != null) {
                mResult.onCancel("分享取消");
            }
        }
    }

}
