/*
 * Carries out a PermissionBuilder's two system round trips: requestNow asks for runtime
 * permissions, and openSettings opens this app's details page in system settings. Each trip has
 * its own request code, and each answer handler checks its code before calling back into builder.
 */
package com.melberix.toolssdk.permissionx.request

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * A view-less fragment that asks the system and receives its answers for a PermissionBuilder.
 */
class InvisibleFragment : Fragment() {
    internal var builder: PermissionBuilder? = null

    internal fun requestNow(permissions: List<String>) {
        @Suppress("DEPRECATION")
        requestPermissions(permissions.toTypedArray(), REQUEST_PERMISSIONS)
    }

    internal fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireActivity().packageName, null))
        @Suppress("DEPRECATION")
        startActivityForResult(intent, FORWARD_TO_SETTINGS)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The permissions and grantResults arrays go unused because onRequestResult reads each
        // permission's state again; with no builder set, the answer is dropped.
        if (requestCode == REQUEST_PERMISSIONS) builder?.onRequestResult()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any return from the settings page ends the request; resultCode and data are not read,
        // since finish checks each permission again.
        if (requestCode == FORWARD_TO_SETTINGS) builder?.finish()
    }

    companion object {
        const val TAG = "PermissionXInvisibleFragment"
        private const val REQUEST_PERMISSIONS = 1
        private const val FORWARD_TO_SETTINGS = 2
    }
}
