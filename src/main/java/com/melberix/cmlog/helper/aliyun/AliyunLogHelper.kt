/*
 * Builds Aliyun log-service records for failed HTTP calls and hands them to a LogProducerClient,
 * but only while aliyunClient is set; otherwise every call returns silently. Each record carries a
 * type tag, the HttpLogModel as Gson JSON, and shared context fields from CMLogConfigHelper.
 */
package com.melberix.cmlog.helper.aliyun

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.melberix.cmlog.data.HttpLogModel
import com.melberix.cmlog.helper.CMLogConfigHelper
import com.melberix.cmlog.utils.GsonGet
import com.melberix.cmlog.utils.LogUtils

object AliyunLogHelper {
    /**
     * Null means reporting is off, and addHttpExceptionLog checks this before building anything.
     */
    private var aliyunClient: LogProducerClient? = null

    /**
     * 添加http异常log日志
     */
    internal fun addHttpExceptionLog(model: HttpLogModel) {
        // Any failure while building or adding the record is caught and printed, so reporting
        // never throws back into the HTTP interceptor that calls it.
        try {
            if (null == aliyunClient) {
                return
            }
            val log = Log()
            log.putContent("log_type", "http_exception_error_log")
            log.putContent("log_content", GsonGet.get().toJson(model))
            addDefaultInfo(log)
            aliyunClient?.addLog(log, 1)
            LogUtils.log("阿里云上报了一条日志信息")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 添加一些默认信息
     */
    private fun addDefaultInfo(log: Log) {
        // Runs after the type-specific content, so every record gets the same app, device, user,
        // state and unique-id fields.
        log.putContent("app_info", CMLogConfigHelper.appInfo)
        log.putContent("device_info", CMLogConfigHelper.deviceInfo)
        log.putContent("user_id", CMLogConfigHelper.userId)
        log.putContent("device_state", CMLogConfigHelper.getDeviceState())
        log.putContent("unique_id", CMLogConfigHelper.uniqueId)
    }
}
