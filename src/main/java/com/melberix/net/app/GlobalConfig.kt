/*
 * Declares a config interface whose default method turns any throwable into an ApiException
 * through ExceptionHandle.
 */
package com.melberix.net.app

import com.melberix.net.api.ApiException
import com.melberix.net.network.ExceptionHandle

interface GlobalConfig {
    /**
     * 异常处理  http 异常 解析异常  统一在这处理
     */
    fun globalExceptionHandle(e: Throwable): ApiException {
        return ExceptionHandle.handleException(e)
    }
}
