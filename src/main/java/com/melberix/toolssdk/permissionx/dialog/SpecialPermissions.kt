package com.melberix.toolssdk.permissionx.dialog

import android.Manifest

/**
 * Permissions the system grants on a settings screen, not through the runtime permission dialog.
 */
val allSpecialPermissions = setOf(
    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
    Manifest.permission.SYSTEM_ALERT_WINDOW,
    Manifest.permission.WRITE_SETTINGS,
    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
    Manifest.permission.REQUEST_INSTALL_PACKAGES
)
