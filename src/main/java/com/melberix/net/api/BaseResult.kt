/*
 * Carries a result's code and message strings with its data of type R.
 */
package com.melberix.net.api

data class BaseResult<R>(val code: String, val msg: String, val data: R)
