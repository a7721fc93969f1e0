package com.melberix.cmlog.data

/** http请求的log对象 */
data class HttpLogModel(
    var httpState: Int?,
    var elapsedTime: Long?,
    var host: String?,
    var path: String?,
    var method: String?,
    var headers: String?,
    var params: String?,
    var response: String?,
    var requestTime: Long?,
)
