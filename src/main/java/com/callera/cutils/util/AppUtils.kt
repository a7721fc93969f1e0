package com.callera.cutils.util

/**
 *Desc 获取app的操作
 */
object AppUtils {
}
