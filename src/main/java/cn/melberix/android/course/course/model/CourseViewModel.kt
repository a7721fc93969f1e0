package cn.melberix.android.course.course.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.melberix.android.course.common.bean.BindTokenBean
import cn.melberix.android.course.common.bean.ChapterBean
import cn.melberix.android.course.common.bean.StudentMaterialRequestBean
import cn.melberix.android.course.common.bean.StudentMaterialResultBean
import cn.melberix.android.course.common.bean.StudentSchedulePageBodyBean
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.common.bean.SubjectBean
import cn.melberix.android.course.common.net.CommonService
import cn.melberix.android.course.common.utils.request
import com.melberix.core.util.loge
import com.melberix.net.api.RetrofitClient
import retrofit2.Response

class CourseViewModel : ViewModel() {
    val courseData = MutableLiveData<List<StudentSchedulePageResultBean>>()
    val subjectData = MutableLiveData<List<SubjectBean>?>()
    val chapterData = MutableLiveData<List<ChapterBean>?>()

    fun schedulePage(chapterId: Long?, subjectId: Long?) {
        request({
            RetrofitClient.create(CommonService::class.java).schedulePage(
                StudentSchedulePageBodyBean(
                    chapterId,
                    subjectId
                )
            )
        }, {
            // Status 104 entries are dropped before any index is computed, so the selection and
            // the first flag both refer to positions in this filtered list.
            val courseList: List<StudentSchedulePageResultBean>? =
                it.body()?.filter {m -> m.courseStatus != 104 }
            if (!(courseList.isNullOrEmpty())) {
                var estimateIndex = 0
                val currentTime = System.currentTimeMillis()
                // Select the schedule with the latest begin time whose status is not 101
                courseList.forEachIndexed { index, schedule ->
                    if (schedule.courseStatus != 101) {
                        // A status 101 entry held at estimateIndex gives way to the first other one.
                        // A smaller gap from now means a later begin time, and a begin time in the
                        // future gives a negative gap, so it wins too. For example, with now at
                        // 1000, begin times 800 and 900 give gaps 200 and 100, so 900 wins. A null
                        // begin time counts as 0, so it loses to any real time. Ties keep the
                        // earlier index.
                        if (courseList[estimateIndex].courseStatus == 101 || (currentTime - (schedule.beginTime ?: 0L)) < (currentTime - (courseList[estimateIndex].beginTime
                                ?: 0L))
                        ) {
                            estimateIndex = index

                        }
                    }

                    if (schedule.courseStatus == 102) {
                        if ((currentTime - (schedule.beginTime ?: 0L)) < (currentTime - (courseList[estimateIndex].beginTime
                                ?: 0L))
                        ) {
                            estimateIndex = index

                        }
                    }

                    // estimateIndex stays on a status 101 entry only when every entry has status
                    // 101, and then this check leaves every entry unselected.
                    if (index == courseList.size - 1) {
                        if (courseList[estimateIndex].courseStatus != 101) {
                            courseList[estimateIndex].isSelect = true
                        }
                    }

                }
            }
            // This is null-safe on an empty or null list. The null or empty result is still
            // posted.
            courseList?.getOrNull(0)?.isFirst = true
            courseData.postValue(courseList)
        }, error = {
            loge(it.errMsg, this@CourseViewModel.javaClass.name)
        })
    }

    /**
     * When a callback is given, subjectData is not updated.
     */
    fun subjectList(function: ((List<SubjectBean>?) -> Unit)? = null) =
        request({ RetrofitClient.create(CommonService::class.java).subjectList() }, {
            if (function != null) {
                function(it.body())
            } else {
                subjectData.postValue(it.body())
            }
        }, error = {
            loge(it.errMsg, this@CourseViewModel.javaClass.name)
        })

    /**
     * Unlike subjectList, chapterData is posted even when a callback is supplied.
     */
    fun chapterList(subjectId: Long?, function: ((List<ChapterBean>?) -> Unit)? = null) =
        request({ RetrofitClient.create(CommonService::class.java).chapterList(subjectId) }, {
            chapterData.postValue(it.body())
            function?.invoke(it.body())
        }, error = {
            loge(it.errMsg, this@CourseViewModel.javaClass.name)
        })

    fun studentMaterial(
        courseId: Long?,
        scheduleId: Long?,
        success: (Response<StudentMaterialResultBean>) -> Unit
    ) = request(
        { RetrofitClient.create(CommonService::class.java).studentMaterial(StudentMaterialRequestBean(courseId,scheduleId)) },
        success,
        error = {
            loge(it.errMsg, this@CourseViewModel.javaClass.name)
        })

    fun bind(allianceId: Long?, callBack: () -> Unit) = request({
        RetrofitClient.create(CommonService::class.java).bindToken(BindTokenBean(allianceId))
    }, {
        // Failed responses are not reported to callBack. Request errors are only logged.
        if (it.isSuccessful) {
            callBack()
        }
    }, error = {
        loge(it.errMsg, this@CourseViewModel.javaClass.name)
    })
}
