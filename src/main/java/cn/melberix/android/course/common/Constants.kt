/*
 * Declares an empty singleton object that holds no members or state.
 */
package cn.melberix.android.course.common

object Constants {
}
