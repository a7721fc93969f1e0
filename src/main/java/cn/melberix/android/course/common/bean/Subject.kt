/*
 * Holds one subject's course counts, name and cover as Gson maps them from JSON; every mapped
 * field may be null.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class Subject(
    @SerializedName("courseFinishTotal")
    val courseFinishTotal: Int?,
    @SerializedName("courseTotal")
    val courseTotal: Int?,
    @SerializedName("subjectId")
    val subjectId: Long?,
    @SerializedName("subjectName")
    val subjectName: String?,
    var isSelect: Boolean? = false,
    @SerializedName("subjectCover")
    val subjectCover: String?
) : NoProguard
