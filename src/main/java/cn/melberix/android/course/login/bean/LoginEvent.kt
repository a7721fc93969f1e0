/*
 * Holds a single login flag, which is false when constructed without arguments.
 */
package cn.melberix.android.course.login.bean

import com.melberix.core.bean.NoProguard

data class LoginEvent (
    val isLogin: Boolean = false

): NoProguard
