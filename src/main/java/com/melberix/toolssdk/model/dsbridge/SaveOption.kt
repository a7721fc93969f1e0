/*
 * Options for a save request; successMsg is its only field.
 */
package com.melberix.toolssdk.model.dsbridge

data class SaveOption(val successMsg: String)
