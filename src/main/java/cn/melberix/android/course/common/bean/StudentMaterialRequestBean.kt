/*
 * Request body pairing a course id with a schedule id; either may be null.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class StudentMaterialRequestBean(
    @SerializedName("courseId")
    val courseId: Long?,
    @SerializedName("scheduleId")
    val scheduleId: Long?
) : NoProguard
