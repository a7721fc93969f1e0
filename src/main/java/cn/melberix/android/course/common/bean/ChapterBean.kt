/*
 * Gson-mapped chapter record with a nullable id and name, either of which is null when the JSON
 * lacks it.
 */
package cn.melberix.android.course.common.bean

import com.melberix.core.bean.NoProguard
import com.google.gson.annotations.SerializedName

data class ChapterBean(
	@SerializedName("chapterId")
	val chapterId: Long?,

		@SerializedName("chapterName")
	val chapterName: String?
):NoProguard
