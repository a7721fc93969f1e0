/*
 * User identity; token is a var, so it can be replaced in place.
 */
package com.melberix.toolssdk.model.dsbridge

data class UserData(var token: String?, val userId: Long, val username: String?)
