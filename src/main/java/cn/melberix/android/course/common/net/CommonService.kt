/*
 * Declares the Retrofit endpoints the course screens call for the student's schedule, teaching
 * materials with their subjects and chapters, user info, creative works (paged list, save, delete)
 * and token binding. Every method is a suspend function that returns a Retrofit Response. An HTTP
 * error status therefore comes back as a value rather than an exception. Callers must check the
 * status before they read the body.
 */
package cn.melberix.android.course.common.net

import cn.melberix.android.course.common.bean.BindTokenBean
import cn.melberix.android.course.common.bean.ChapterBean
import cn.melberix.android.course.common.bean.OpusPageRequestBean
import cn.melberix.android.course.common.bean.OpusPageResultBean
import cn.melberix.android.course.common.bean.OpusSaveBean
import cn.melberix.android.course.common.bean.StudentMaterialRequestBean
import cn.melberix.android.course.common.bean.StudentMaterialResultBean
import cn.melberix.android.course.common.bean.StudentSchedulePageBodyBean
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.common.bean.SubjectBean
import cn.melberix.android.course.common.bean.UserInfoBean
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each path begins with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path the base URL carries. Delete, save and token binding return the raw ResponseBody
 * without parsing it. chapterList leaves subjectId out of the query when it is null.
 */
interface CommonService {
    /**
     * 学生工作台页面数据
     */
    @POST("/student/preschool/student/schedule/page")
    suspend fun schedulePage(@Body body: StudentSchedulePageBodyBean): Response<List<StudentSchedulePageResultBean>>

    /**
     * 教材列表
     */
    @POST("/student/preschool/student/material")
    suspend fun studentMaterial(@Body body: StudentMaterialRequestBean): Response<StudentMaterialResultBean>

    /**
     * 用户信息
     */
    @GET("/student/preschool/user/info")
    suspend fun userInfo(): Response<UserInfoBean>

    /**
     * 创作作品列表
     */
    @POST("/student/work/opus/kids/page")
    suspend fun opusPage(@Body body: OpusPageRequestBean?): Response<OpusPageResultBean>

    /**
     * 创作作品删除
     */
    @DELETE("/student/work/opus/delete/{opusId}")
    suspend fun opusDelete(@Path("opusId") opusId: Long?): Response<ResponseBody>

    /**
     * 创作作品保存
     */
    @POST("/student/work/opus/save")
    suspend fun opusSave(@Body body: OpusSaveBean): Response<ResponseBody>

    /**
     * 教材章节列表
     */
    @GET("/student/preschool/student/chapter/list")
    suspend fun chapterList(@Query("subjectId") subjectId: Long?): Response<List<ChapterBean>>

    /**
     * 教材科目列表
     */
    @GET("/student/preschool/student/subject/list")
    suspend fun subjectList(): Response<List<SubjectBean>>

    /**
     * 绑定token
     */
    @POST("/market/alliance/app/choose")
    suspend fun bindToken(@Body body: BindTokenBean): Response<ResponseBody>

}
