/*
 * Declares a Retrofit endpoint that posts an UploadDailyDataRequest body to /config/upload/daily
 * with two fixed headers, emitting the Result through an RxJava Observable.
 */
package com.melberix.cmlog.network.service

import com.melberix.cmlog.data.request.UploadDailyDataRequest
import com.melberix.cmlog.data.resp.Result

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CMService {

    /**
     * 上传每日数据
     */
    @Headers("request_type: remote", "cm_sdk_version: 1.0.5-SNAPSHOT")
    @POST("/config/upload/daily")
    fun uploadDailyData(@Body body: UploadDailyDataRequest): Observable<Result<Any?>>

}
