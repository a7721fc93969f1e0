package com.melberix.toolssdk.dsbridge

import org.json.JSONObject

/**
 * Receives, on the main thread, what a page handler called by DWebView.callHandler returned.
 */
fun interface OnReturnValue {
    fun onValue(retValue: JSONObject)
}
