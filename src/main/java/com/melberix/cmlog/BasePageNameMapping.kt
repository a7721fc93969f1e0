/*
 * Subclasses fill mappingMap in configMapping; getName returns the matching entry, or an empty
 * string when it is missing.
 */
package com.melberix.cmlog

/** 映射关系 */
abstract class BasePageNameMapping {
    protected var mappingMap: MutableMap<String, String>? = mutableMapOf()

    abstract fun configMapping()



    fun getName(pageClassReference: String): String {
        return mappingMap?.get(pageClassReference) ?: ""
    }

}
