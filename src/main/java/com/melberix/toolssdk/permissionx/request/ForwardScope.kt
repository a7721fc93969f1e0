package com.melberix.toolssdk.permissionx.request

import android.app.AlertDialog

/**
 * Given to onForwardToSettings: lets the caller send the user to the app's settings page for the
 * permissions that the system no longer asks for.
 */
class ForwardScope internal constructor(private val builder: PermissionBuilder) {

    /**
     * Asks first; "positive" opens the settings page and the request ends when the user comes back,
     * "negative" ends it with the permissions as they are.
     */
    fun showForwardToSettingsDialog(
        permissions: List<String>,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String
    ) {
        builder.showDialogCalled = true
        AlertDialog.Builder(builder.requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { _, _ -> builder.forwardToSettings() }
            .setNegativeButton(negativeText) { _, _ -> builder.finish() }
            .show()
    }
}
