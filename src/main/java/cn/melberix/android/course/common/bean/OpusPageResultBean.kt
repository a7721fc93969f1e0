/*
 * Gson-mapped page of results: the item list plus paging counts.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * The list, each entry in it and every count are nullable, so callers must check each for null
 * before use.
 */
data class OpusPageResultBean(

		@SerializedName("items")
	val items: List<OpusPageResultBeanItem?>?,

        @SerializedName("limit")
	val limit: Int?,

		@SerializedName("offset")
	val offset: Int?,

		@SerializedName("pageNum")
	val pageNum: Int?,

		@SerializedName("pages")
	val pages: Int?,

		@SerializedName("total")
	val total: Int?
):NoProguard
