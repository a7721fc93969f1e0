package cn.melberix.android.course.create.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.melberix.android.course.common.bean.OpusPageRequestBean
import cn.melberix.android.course.common.bean.OpusSaveBean
import cn.melberix.android.course.common.net.CommonService
import cn.melberix.android.course.common.utils.request
import cn.melberix.android.course.create.CreateCenterBean
import com.melberix.core.util.loge
import com.melberix.net.api.RetrofitClient

class CreateViewModel : ViewModel() {
    val opusData = MutableLiveData<List<CreateCenterBean>>()
    private var lastSign: Int? = null

    /**
     * sign is also copied into each item's save data, so a later save sends the same value. Only
     * the page of the last sign asked for is posted, so a late answer for the other tab is dropped.
     */
    fun opusPage(sign: Int?) {
        lastSign = sign
        request({
            RetrofitClient.create(CommonService::class.java).opusPage(OpusPageRequestBean(sign = sign))
        }, {
            if (sign != lastSign) return@request
            // postValue works from any thread. A null body or item list posts null, not an empty
            // list.
            opusData.postValue(it.body()?.items?.filterNotNull()?.map { item ->
                CreateCenterBean(
                    bcmUrl = item.workBcmUrl,
                    coverUrl = item.workCoverUrl,
                    opusId = item.opusId,
                    opusSaveBean = OpusSaveBean(
                        courseTaskId = item.courseTaskId,
                        scheduleId = item.scheduleId,
                        courseName = item.courseName,
                        courseTaskName = item.courseTaskName,
                        firstCommitIs = item.firstCommitIs,
                        practicePreBgLink = item.practicePreBgLink,
                        practicePreRoleLink = item.practicePreRoleLink,
                        sign = sign,
                        workId = item.workId
                    ),
                    name = if (TextUtils.isEmpty(item.courseName)) {
                        // isEmpty treats null and "" alike, so works without a course name show
                        // their work name.
                        item.workName
                    } else {
                        item.courseName
                    }
                )
            })
        }, error = {
            it.errMsg.loge(this.javaClass.name)
        })
    }

    fun opusDelete(opusId: Long?, callBack: () -> Unit) {
        request({
            RetrofitClient.create(CommonService::class.java).opusDelete(opusId)
        }, {
            // Only a 2xx response calls callBack; other codes and request errors never do.
            if (it.isSuccessful) {
                callBack()
            }
        }, error = {
            it.errMsg.loge(this.javaClass.name)
        })
    }
}
