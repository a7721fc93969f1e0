/*
 * Uploads daily data through cmService and, only when the server answers with code 200, deletes
 * the local daily data for the given todayMorning value. If cmService is null nothing is sent.
 */
package com.melberix.cmlog.network

import com.melberix.cmlog.data.request.UploadDailyDataRequest
import com.melberix.cmlog.helper.DataUploadHelper
import com.melberix.cmlog.network.service.CMService
import com.melberix.cmlog.utils.RxUtils

object NetworkHelper {
    private var cmService: CMService? = null

    /**
     * 上传每日定时数据
     */
    internal fun uploadDailyData(todayMorning:Long, uploads: UploadDailyDataRequest) {
        cmService?.uploadDailyData(uploads)
            ?.map { baseRes ->
                if (baseRes.code == 200) { //数据上传成功
                    DataUploadHelper.deleteLocalDailyData(todayMorning)
                }
                baseRes
            }
            ?.compose(RxUtils.applySchedulers())
            ?.subscribe({
                //上传数据成功
            }, {
                //上传数据失败
            })
    }
}
