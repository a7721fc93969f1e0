package com.melberix.net.network

/**
 * The error kinds of ExceptionHandle, each with the code and message the caller gets.
 */
enum class ERROR(val code: Int, val msg: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "数据解析错误"),
    NETWORD_ERROR(1002, "网络连接错误"),
    HTTP_ERROR(1003, "网络请求错误"),
    SSL_ERROR(1004, "证书错误"),
    TIMEOUT_ERROR(1005, "网络连接超时")
}
