package com.melberix.toolssdk.model.dsbridge

/**
 * An event the page sends through events.on, e.g. {"name": "WORK", "value": {"type": "SAVE"}}.
 */
data class ToolsEvent(val name: String?, val value: Map<String, Any?>?)
