/*
 * Holds the profile fields shown to the user as LiveData strings. When logged in, init fills them
 * from the user-info JSON cached in SPUtils. userInfo() fetches the profile from the server,
 * overwrites that cache entry and posts the same fields again. Both paths format the data the same
 * way: an "ID " prefix, the sex code mapped to text, and a placeholder for a missing birthday.
 * Values are set with postValue, which can be called from any thread.
 */
package cn.melberix.android.course.personal.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.common.bean.UserInfoBean
import cn.melberix.android.course.common.net.CommonService
import cn.melberix.android.course.common.utils.DateFormats
import cn.melberix.android.course.common.utils.request
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.util.loge
import com.melberix.net.api.RetrofitClient
import com.google.gson.Gson

class PersonalModel : ViewModel() {
    /**
     * Holds display text with an "ID " prefix rather than the raw id.
     */
    val id = MutableLiveData<String>()
    val nickName = MutableLiveData<String>()
    val mBirthday = MutableLiveData<String>()
    val sex = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()

    init {
        if (MelbeRixAccount.isLogin()) {
            val userInfo = SPUtils.getInstance().getString("userInfo${MelbeRixAccount.getCachedUserInfo().id}", "")
            if (!TextUtils.isEmpty(userInfo)) {
                val baseBean =
                    Gson().fromJson(userInfo, UserInfoBean::class.java)
                avatarUrl.postValue(baseBean.userPhoto)
                nickName.postValue(baseBean.nickname)
                // A null userId is shown as "ID 0".
                id.postValue("ID ${baseBean.userId ?: 0}")
                // 102 = male, 103 = female
                sex.postValue(
                    when (baseBean.sexType) {
                        102 -> "男"
                        103 -> "女"
                        else -> "未知"
                    }
                )
                // A null birthday is treated as 0, so it also gets the placeholder text instead of
                // a formatted date.
                val birthDay: Long = baseBean.birthday ?: 0
                if (birthDay == 0L) {
                    mBirthday.postValue("暂无信息")
                } else {
                    mBirthday.postValue(DateFormats.formatYmd(birthDay))
                }
            }
        }

    }

    /**
     * Only a non-null response body is cached and posted; on error the message is just logged and
     * all LiveData keep their previous values.
     */
    fun userInfo() {
        request(
            block = {
                RetrofitClient.create(CommonService::class.java).userInfo()
            },
            success = {
                val baseBean = it.body()
                baseBean?.let { bean ->
                    SPUtils.getInstance()
                        .put("userInfo${MelbeRixAccount.getCachedUserInfo().id}", Gson().toJson(bean))
                    // The cache is written before posting, so a later PersonalModel init or the
                    // settings fragment reads the refreshed profile.
                    avatarUrl.postValue(bean.userPhoto)
                    nickName.postValue(bean.nickname)
                    id.postValue("ID ${bean.userId ?: 0}")
                    sex.postValue(
                        when (bean.sexType) {
                            102 -> "男"
                            103 -> "女"
                            else -> "未知"
                        }
                    )
                    val birthDay: Long = bean.birthday ?: 0
                    if (birthDay == 0L) {
                        mBirthday.postValue("暂无信息")
                    } else {
                        mBirthday.postValue(DateFormats.formatYmd(birthDay))
                    }
                }
            },
            error = {
                it.errMsg.loge(javaClass.name)
            }
        )
    }
}
