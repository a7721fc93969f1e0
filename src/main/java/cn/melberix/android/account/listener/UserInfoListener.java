package cn.melberix.android.account.listener;

import cn.melberix.android.account.bean.UserInfoVO;

/**
 * Cached user lookup: the user, or "800001" (none cached) / "800002" (token passed).
 */
public interface UserInfoListener {
    void onSuccess(UserInfoVO userInfoVO);

    void onError(String errorCode);
}
