/*
 * Holds one schedule entry that Gson maps from the JSON keys named in each @SerializedName. Every
 * mapped field is nullable, so a missing key leaves that field null.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class StudentSchedulePageResultBean(

    @SerializedName("beginTime")
    val beginTime: Long?,
    @SerializedName("chapterId")
    val chapterId: Long?,
    @SerializedName("courseCoverUrl")
    val courseCoverUrl: String?,
    @SerializedName("courseId")
    val courseId: Long?,
    @SerializedName("scheduleId")
    val scheduleId: Long?,
    @SerializedName("courseName")
    val courseName: String?,
    @SerializedName("courseStatus")
    val courseStatus: Int?,
    @SerializedName("subjectId")
    val subjectId: Long?,
    @SerializedName("tutorialIs")
    val tutorialIs: Boolean?,
    var isSelect:Boolean=false,
    var isFirst:Boolean=false
) : NoProguard
