/*
 * Posts error and message reports as JSON through a Volley queue and does nothing while
 * CMToolsManager.isDebug is true. Both send methods wrap one CommonErrorBody in CommonErrorData
 * and CommonErrorLog, then serialize it with Gson. They convert that text to a JSONObject and
 * enqueue a POST tagged COLLECTION_TAG, ignoring any response or error. destroy cancels the tagged
 * requests and then stops the queue.
 */
package com.melberix.toolssdk.http

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.model.http.CommonErrorBody
import com.melberix.toolssdk.model.http.CommonErrorData
import com.melberix.toolssdk.model.http.CommonErrorLog
import com.google.gson.Gson
import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONObject

/**
 * 日志服务
 */
class ReportManager(context: Context) {

    companion object {
        private const val COLLECTION_TAG = "collectionReport"
    }

    private val gson = Gson()

    /**
     * Created on first access, so calling destroy before any report is sent still builds a queue
     * only to stop it.
     */
    private val requestQueue: RequestQueue  by lazy {
        Volley.newRequestQueue(context.applicationContext)
    }

    private fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    fun destroy() {
        // Cancelling by tag first drops the pending reports before the queue's worker threads are
        // stopped.
        requestQueue.cancelAll(COLLECTION_TAG)
        requestQueue.stop()
    }

    fun sendErrorReport(name: String, e: Exception?) {
        if (CMToolsManager.isDebug) return
        val commonErrorData = CommonErrorData().apply {
            b.add(
                CommonErrorBody(
                    name,
                    e?.message,
                    exceptionToString(e)
                )
            )
        }

        val commonErrorLog = CommonErrorLog(commonErrorData)

        val json = gson.toJson(commonErrorLog)

        // The endpoint comes from a system property when it is set, and from a fixed default
        // otherwise. The empty listeners mean neither success nor delivery failure reaches the
        // caller.
        val request = JsonObjectRequest(
            Request.Method.POST,
            System.getProperty("melberix.report.url", "https://collection.vendor.example/report/sysinfo"),
            JSONObject(json),
            Response.Listener { _ ->
            },
            Response.ErrorListener {
            })
        request.tag = COLLECTION_TAG
        addToRequestQueue(request)
    }

    /**
     * This uses the same pipeline as sendErrorReport, but msg fills the message slot and the trace
     * slot is null rather than an empty string.
     */
    fun sendCollectionReport(name: String, msg: String) {
        if (CMToolsManager.isDebug) return
        val commonErrorData = CommonErrorData().apply {
            b.add(
                CommonErrorBody(
                    name,
                    msg,
                    null
                )
            )
        }

        val commonErrorLog = CommonErrorLog(commonErrorData)

        val json = gson.toJson(commonErrorLog)

        val request = JsonObjectRequest(
            Request.Method.POST,
            System.getProperty("melberix.report.url", "https://collection.vendor.example/report/sysinfo"),
            JSONObject(json),
            Response.Listener { _ ->
            },
            Response.ErrorListener {
            })
        request.tag = COLLECTION_TAG
        addToRequestQueue(request)
    }

    private fun exceptionToString(e: Exception?): String {
        // A null exception yields an empty string, so an error report without an exception still
        // carries a non-null trace.
        if (e == null) return ""
        val w = StringWriter()
        val pw = PrintWriter(w)
        e.printStackTrace(pw)
        return w.toString()
    }

}
