/*
 * Runs QQ login and QQ account binding through the Tencent SDK as one shared instance. login
 * stores the request type and result listeners, then starts the SDK login. The SDK's answer is
 * forwarded by setIUiListener from the host activity's result callback and reaches mIUiListener,
 * which sends the returned access token to the server through AccountRequest. Only one request is
 * tracked at a time: a later login replaces the type and listeners, and clear drops the listeners
 * so later answers produce no callbacks.
 */
package cn.melberix.android.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.account.net.AccountRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQManager {
	private static volatile QQManager mInstance;

	private Tencent mTencent;

	private AuthListener mAuthListener;

	private int type;

	private boolean checkBind;

	private NetSuccessResultListener mSuccessResultListener;
	private NetFailResultListener mFailResultListener;
	private volatile NetResultListener netResultListener;

	/**
	 * Double-checked locking on the volatile field, so only one instance is created even when
	 * threads race.
	 */
	public static QQManager getInstance() {
		if (mInstance == null) {
			synchronized (QQManager.class) {
				if (mInstance == null) {
					mInstance = new QQManager();
				}
			}
		}
		return mInstance;
	}

	private IUiListener mIUiListener = new IUiListener() {

		@Override
		public void onComplete(Object response) {
			JSONObject obj = (JSONObject) response;
			// Both listeners must be set, or the SDK's answer is dropped without any callback.
			if (mSuccessResultListener != null && mFailResultListener != null) {
				try {
					// A missing access_token throws and is reported as failure 800031. Type 100
					// logs in with the pid and type 101 binds; any other type makes no request.
					String access_token = obj.getString("access_token");
					if (100 == type) {
						// 第三方登录
						QQLoginVO qqLoginVO = new QQLoginVO();
						qqLoginVO.setAccess_token(access_token);
						qqLoginVO.setApp_id(PlatformConfig.getQqAppId());
						qqLoginVO.setPid(PlatformConfig.getPID());
						AccountRequest.loginByQQ(qqLoginVO, mSuccessResultListener, mFailResultListener);
					} else if (101 == type) {
						// 绑定
						QQBindVO qqBindVO = new QQBindVO();
						qqBindVO.setAccess_token(access_token);
						qqBindVO.setApp_id(PlatformConfig.getQqAppId());
						AccountRequest.bindQQ(qqBindVO, mSuccessResultListener, mFailResultListener);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (mFailResultListener != null) {
						mFailResultListener.onFailure("800031", "QQ请求失败");
					}
				}
			}
		}

		@Override
		public void onError(UiError uiError) {
			LogUtils.d("uiError:" + uiError);
			if (mFailResultListener != null) {
				mFailResultListener.onFailure("800031", "QQ请求失败");
			}
		}

		@Override
		public void onCancel() {
			LogUtils.d("onCancel");
			if (mFailResultListener != null) {
				mFailResultListener.onFailure("800030", "QQ授权取消");
			}
		}
	};

	public void login(boolean checkBind, AuthListener authListener, Activity activity, int type, NetSuccessResultListener successResultListener, NetFailResultListener failResultListener) {
		// type selects the server call made once a token arrives: 100 for login, 101 for binding.
		this.type = type;
		this.checkBind = checkBind;
		mSuccessResultListener = successResultListener;
		mFailResultListener = failResultListener;
		if (TextUtils.isEmpty(PlatformConfig.getQqAppId())) {
			throw new IllegalArgumentException("Please call setQQAppKey to init!");
		}

		mTencent = Tencent.createInstance(PlatformConfig.getQqAppId(), activity);
		// Without QQ installed, failure 800035 is reported and no login starts.
		if (!mTencent.isQQInstalled(activity)) {
			if (mFailResultListener != null) {
				mFailResultListener.onFailure("800035", "QQ未安装");
			}
			return;
		}
		// A session left from an earlier login is ended first, so every call starts a login whose
		// result reaches the listeners.
		if (mTencent.isSessionValid()) {
			mTencent.logout(activity);
		}
		mTencent.login(activity, "all", mIUiListener);
	}

	public void logout(Context context) {
		// Before the first login there is no Tencent instance, so this does nothing.
		if (mTencent == null) {
			return;
		}

		mTencent.logout(context);
	}

	public void setIUiListener(int requestCode, int resultCode, Intent data) {
		// Has to be called from the host activity's onActivityResult so the SDK can deliver the
		// login answer to mIUiListener.
		Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
	}

	public void clear() {
		// type and mTencent are kept; only the listeners are dropped, so later SDK answers produce
		// no callbacks.
		mSuccessResultListener = null;
		mFailResultListener = null;
		mAuthListener = null;
	}
}
