package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 学员课表请求body
 */
data class StudentSchedulePageBodyBean(
    @SerializedName("chapterId")
    val chapterId: Long? = null,
    @SerializedName("subjectId")
    val subjectId: Long? = null
) :
    NoProguard
