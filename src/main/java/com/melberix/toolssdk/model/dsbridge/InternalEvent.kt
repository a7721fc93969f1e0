package com.melberix.toolssdk.model.dsbridge

/**
 * An event the page sends through syncInternal.on, e.g.
 * {"name": "CONFIG_SDK", "value": {"isSuccess": false, "status": 7001, "message": "..."}}.
 */
data class InternalEvent(val name: String?, val value: InternalEventValue?)
