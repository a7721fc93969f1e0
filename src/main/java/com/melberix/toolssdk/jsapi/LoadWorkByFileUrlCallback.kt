/*
 * Ignores the bridge reply and runs success, which must be assigned before invocation.
 */
package com.melberix.toolssdk.jsapi

import org.json.JSONObject

internal class LoadWorkByFileUrlCallback : (JSONObject?) -> Unit {
    lateinit var success: () -> Unit

    override fun invoke(reply: JSONObject?) {
        success()
    }
}
