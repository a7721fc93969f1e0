package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

//创作详情
data class Work(
    @SerializedName("opusId")
    val opusId: Long?,
    @SerializedName("workId")
    val workId: Long?,
    @SerializedName("workCover")
    val workCover: String?,
    @SerializedName("workName")
    val workName: String?,
    val firstCommitIs: Int?,
    @SerializedName("workUrl")
    val workUrl: String?
) : NoProguard
