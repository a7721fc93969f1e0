/*
 * Logs debug and error messages under one tag, prefixing each with the class, method, file and
 * line read from the current thread's stack trace, while isShowLog switches both methods off.
 */
package com.callera.cutils.util

import android.util.Log

/**
 *Desc 封装的日志打印
 */
object LogUtils {

    private var TAG = "LogUtils"

    //是否显示LOG，默认为true
    @JvmField
    var isShowLog = true

    @JvmStatic
    fun d(msg: String) {
        if (isShowLog) {
            Log.d(TAG, getLogTitle() + msg)
        }
    }

    @JvmStatic
    fun e(msg: String, throwable: Throwable) {
        if (isShowLog) {
            Log.e(TAG, getLogTitle() + msg, throwable)
        }
    }

    //获取堆栈信息
    private fun getLogTitle(): String {
        val stackTraceElements = Thread.currentThread().stackTrace
        // Reads the frame at index 4, and with four or fewer frames uses the last one so the index
        // stays in range.
        val index = if (stackTraceElements.size <= 4) stackTraceElements.size - 1 else 4

        return ("[" + stackTraceElements[index].className + "."
                + stackTraceElements[index].methodName + "("
                + stackTraceElements[index].fileName + ":"
                + stackTraceElements[index].lineNumber + ")"
                + "]")
    }
}
