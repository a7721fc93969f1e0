/*
 * Carries one daily upload: nullable launch counts, non-null page statistics and a pid defaulting
 * to empty.
 */
package com.melberix.cmlog.data.request

data class UploadDailyDataRequest(
    val launch: List<AppLaunchData>?,
    val pages: List<PageStatisticsData>,
    var pid:String? = ""
) {
    data class AppLaunchData(
        var date: Long?,
        var userId: String?,
        var count: Int,
    )
    /**
     * Only userId is non-null here, so every page entry must supply one.
     */
    data class PageStatisticsData(
        var date: Long?,
        var name: String?,
        var count: Long?,
        var time: Long?,
        var userId: String
    )
}
