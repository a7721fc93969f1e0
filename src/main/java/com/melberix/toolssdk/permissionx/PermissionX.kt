/*
 * Entry point for permissions: init wraps a FragmentActivity in a PermissionMediator, and
 * isGranted checks one permission through ContextCompat.
 */
package com.melberix.toolssdk.permissionx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionX {

    fun init(activity: FragmentActivity) = PermissionMediator(activity)

    fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
