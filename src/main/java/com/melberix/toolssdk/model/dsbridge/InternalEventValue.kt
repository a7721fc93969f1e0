/*
 * Payload of an InternalEvent: a success flag, with an optional status and message.
 */
package com.melberix.toolssdk.model.dsbridge

data class InternalEventValue(val isSuccess: Boolean, val status: Int?, val message: String?)
