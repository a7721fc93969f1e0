/*
 * Groups a nullable list of Subject entries under an alliance id and name, so Gson turns each
 * element of the subjects array into a Subject.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class SubjectBean(
    @SerializedName("allianceId")
    val allianceId: Long?,
    @SerializedName("allianceName")
    val allianceName: String?,
    @SerializedName("subjects")
    val subjects: List<Subject>?
) : NoProguard
