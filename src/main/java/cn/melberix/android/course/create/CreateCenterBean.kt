/*
 * Holds one create-center entry: a type, URLs, an opus id, a name and saved-opus data, each
 * defaulted.
 */
package cn.melberix.android.course.create

import cn.melberix.android.course.common.bean.OpusSaveBean

data class CreateCenterBean(
    val type: Int = 1,
    val bcmUrl: String? = "",
    val coverUrl: String? = "",
    val opusId: Long? = 0,
    private var sign: Int? = 2,
    val opusSaveBean: OpusSaveBean? = null,
    val name: String? = "",
)
