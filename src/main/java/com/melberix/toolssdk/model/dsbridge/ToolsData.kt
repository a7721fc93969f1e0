/*
 * Names a tool by toolType, with optional appId and signature values.
 */
package com.melberix.toolssdk.model.dsbridge

data class ToolsData(val toolType: String, val appId: String?, val signature: String?)
