/*
 * Declares an ordinary class with no members or constructor parameters.
 */
package com.callera.cutils.util

class NetUtils {
}
