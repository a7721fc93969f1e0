/*
 * Response describing a course task's material: preview links, file name, ids and a nested Work
 * object, all nullable.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass every field, null included.
 */
data class StudentMaterialResultBean(
    @SerializedName("challengePreLink")
    val challengePreLink: String?,
    @SerializedName("courseId")
    val courseId: Long?,
    @SerializedName("courseTaskId")
    val courseTaskId: Long?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("practicePreLink")
    val practicePreLink: String?,
    @SerializedName("scheduleId")
    val scheduleId: Long?,
    val practicePreBgLink: String?,
    val practicePreRoleLink: String?,
    val courseTaskName: String?,
    @SerializedName("work")
    val work: Work?
) : NoProguard
