package com.melberix.cmlog.data

/**
 * 页面对象
 */
public data class PageInfo(
    var pageReference: String,
    var pageReferenceName: String,
    var startTime: Long,
    var duration: Long? = 0
)
