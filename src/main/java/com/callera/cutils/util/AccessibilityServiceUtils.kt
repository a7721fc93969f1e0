package com.callera.cutils.util

/**
 *Desc 无障碍服务
 */
object AccessibilityServiceUtils {
}
