/*
 * Request body for a paged query that defaults to page 1 with a page size of Int.MAX_VALUE.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class OpusPageRequestBean(
    @SerializedName("limit")
    val limit: Int? = Int.MAX_VALUE,

    @SerializedName("pageNum")
    val pageNum: Int? = 1,

    val workType:Int? = 9,

    @SerializedName("sign")
    val sign: Int?
):NoProguard
