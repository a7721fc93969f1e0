/*
 * Declares a singleton object that holds no members.
 */
package com.callera.cutils.util

object DeviceUtils {
}
