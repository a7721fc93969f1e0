/*
 * Error reply carrying only an optional message text.
 */
package com.melberix.toolssdk.model.dsbridge

data class ToolsError(val message: String?)
