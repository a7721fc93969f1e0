/*
 * Holds one record of a paged result as an immutable, Gson-mapped value. Gson fills each property
 * from the JSON key named in its @SerializedName. Every property is nullable, so a key that is
 * missing or null in the response leaves that property null. The marker interface NoProguard is
 * the class's only supertype.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class OpusPageResultBeanItem(
    @SerializedName("challengePreLink")
    val challengePreLink: String?,
    @SerializedName("classId")
    val classId: Int?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("courseId")
    val courseId: Int?,
    @SerializedName("courseName")
    val courseName: String?,
    @SerializedName("courseTaskId")
    val courseTaskId: Long?,
    @SerializedName("courseTaskName")
    val courseTaskName: String?,
    @SerializedName("disableIs")
    val disableIs: Int?,
    @SerializedName("evaluateBy")
    val evaluateBy: Int?,
    @SerializedName("evaluateByName")
    val evaluateByName: String?,
    @SerializedName("evaluateByPhoto")
    val evaluateByPhoto: String?,
    @SerializedName("evaluateDesc")
    val evaluateDesc: String?,
    @SerializedName("evaluateRecordDetails")
    val evaluateRecordDetails: List<Any?>?,
    @SerializedName("evaluateSupplyInfos")
    val evaluateSupplyInfos: List<Any?>?,
    @SerializedName("evaluateTimeStamp")
    val evaluateTimeStamp: Int?,
    @SerializedName("evaluatedIs")
    val evaluatedIs: Int?,
    @SerializedName("opusEvaluateData")
    val opusEvaluateData: String?,
    @SerializedName("opusEvaluateRecordId")
    val opusEvaluateRecordId: Int?,
    @SerializedName("opusId")
    val opusId: Long?,
    @SerializedName("practicePreLink")
    val practicePreLink: String?,
    @SerializedName("scheduleBeginTimeStamp")
    val scheduleBeginTimeStamp: Int?,
    @SerializedName("scheduleId")
    val scheduleId: Long?,
    @SerializedName("sharedIs")
    val sharedIs: Int?,
    @SerializedName("studentId")
    val studentId: Int?,
    @SerializedName("studentName")
    val studentName: String?,
    @SerializedName("studentPhoto")
    val studentPhoto: String?,
    @SerializedName("subjectType")
    val subjectType: Int?,
    @SerializedName("submitIs")
    val submitIs: Int?,
    @SerializedName("submitTimeStamp")
    val submitTimeStamp: Int?,
    @SerializedName("workAverageScore")
    val workAverageScore: String?,
    @SerializedName("workBcmUrl")
    val workBcmUrl: String?,
    @SerializedName("workBrowseTotal")
    val workBrowseTotal: Int?,
    @SerializedName("workCoverUrl")
    val workCoverUrl: String?,
    @SerializedName("workId")
    val workId: Long?,
    @SerializedName("workLikeTotal")
    val workLikeTotal: Int?,
    @SerializedName("workName")
    val workName: String?,
    @SerializedName("workThirdPartyUrl")
    val workThirdPartyUrl: String?,
    @SerializedName("workType")
    val workType: Int?,
    val practicePreBgLink: String?,
    val practicePreRoleLink: String?,
    val firstCommitIs: Int?,
    @SerializedName("workUploadTimeStamp")
    val workUploadTimeStamp: Long?
) : NoProguard
