/*
 * Splits requested permissions into a normal set and a special set, by membership in
 * allSpecialPermissions, and passes both with the host to a PermissionBuilder. Background location
 * gets an API-level exception before the split is handed on.
 */
package com.melberix.toolssdk.permissionx

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melberix.toolssdk.permissionx.dialog.allSpecialPermissions
import com.melberix.toolssdk.permissionx.request.PermissionBuilder
import java.util.LinkedHashSet

class PermissionMediator {
    private var activity: FragmentActivity? = null
    /**
     * The only constructor sets activity, so fragment stays null and the activity branch below is
     * the one taken.
     */
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    fun permissions(vararg permissions: String) = permissions(permissions.toList())

    fun permissions(permissions: List<String>): PermissionBuilder {
        // LinkedHashSet drops duplicate names while keeping the caller's order.
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        val targetSdkVersion = if (activity != null) {
            activity!!.applicationInfo.targetSdkVersion
        } else {
            fragment!!.requireContext().applicationInfo.targetSdkVersion
        }
        permissions.forEach { permission ->
            if (allSpecialPermissions.contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        // On API 29, or on API 30 when the app targets below 30, background location moves to the
        // normal set. Example: sdkInt 30 with target 29 moves it; target 30 keeps it special.
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)
        ) {
            specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return PermissionBuilder(activity, fragment, normalPermissions, specialPermissions)
    }

}
