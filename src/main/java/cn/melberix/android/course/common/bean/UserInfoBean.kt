/*
 * Holds a user's profile fields as Gson maps them from JSON; all fields are read-only and
 * nullable.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    @SerializedName("auditionStatus")
    val auditionStatus: Int?,
    @SerializedName("birthday")
    val birthday: Long?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("userId")
    val userId: Long?,
    val sexType:Int?,
    @SerializedName("userPhoto")
    val userPhoto: String?
) : NoProguard
