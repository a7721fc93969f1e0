/*
 * Strips every run of characters in U+4E00–U+9FA5, so onlyChinese returns the string with those
 * characters removed.
 */
package com.callera.cutils.util

import java.util.regex.Pattern

object StringUtils {

    fun onlyChinese(string: String): String {
        val regEx = "[\\u4e00-\\u9fa5]+"
        val p = Pattern.compile(regEx)
        val m = p.matcher(string)
        //去除所有中文
        return m.replaceAll("")
    }


}
