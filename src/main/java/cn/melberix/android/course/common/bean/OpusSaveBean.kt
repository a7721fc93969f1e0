/*
 * Carries a work's URL, name and type with its course task and schedule ids; Gson maps the
 * annotated keys, and Serializable allows Java serialization.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only workId has no default, so every caller must supply it.
 */
data class OpusSaveBean(
    @SerializedName("courseTaskId")
    val courseTaskId: Long? = null,
    @SerializedName("scheduleId")
    val scheduleId: Long? = null,
    val workUrl: String? = null,
    val workName: String? = "",
    val courseName: String? = null,
    val courseTaskName: String? = "",
    var cacheSubmit: Boolean? = false,
    var workType: Int? = 9,
    var firstCommitIs: Int? = 0,
    val practicePreBgLink: String? = null,
    val practicePreRoleLink: String? = null,
    var sign: Int? = 2,
    @SerializedName("workId")
    var workId: Long?
) : NoProguard, Serializable
