/*
 * Runs one permission request through to its callback. request asks the system only for normal
 * permissions that are not yet granted, through a tagged InvisibleFragment. The system's answer
 * comes back to onRequestResult, which can pass permissions denied for good to the
 * onForwardToSettings callback and its ForwardScope dialog. The request ends in finish, which
 * reads every permission again, removes the fragment and reports the result. onForwardToSettings
 * must be set before request for it to take part.
 */
package com.melberix.toolssdk.permissionx.request

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melberix.toolssdk.permissionx.PermissionX

/**
 * Asks the system for the normal permissions and reports which are granted. Special permissions
 * are granted on settings screens only, so they count as granted only when they already are.
 */
class PermissionBuilder(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val normalPermissions: LinkedHashSet<String>,
    private val specialPermissions: LinkedHashSet<String>
) {
    private var forwardToSettingsCallback: ((scope: ForwardScope, deniedList: List<String>) -> Unit)? = null
    private var requestCallback: ((allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit)? = null
    internal var showDialogCalled = false

    /**
     * Called with the permissions denied for good (the system no longer asks for them).
     */
    fun onForwardToSettings(callback: (scope: ForwardScope, deniedList: List<String>) -> Unit): PermissionBuilder {
        forwardToSettingsCallback = callback
        return this
    }

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        requestCallback = callback
        // Checked at call time, so with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO
        // goes to the system.
        val toAsk = normalPermissions.filter { !PermissionX.isGranted(requireActivity(), it) }
        // With nothing to ask, finish reports at once and no fragment is added.
        if (toAsk.isEmpty()) {
            finish()
            return
        }
        invisibleFragment().requestNow(toAsk)
    }

    /**
     * Uses the given activity, otherwise the fragment's; if both are null, the !! throws.
     */
    internal fun requireActivity() = activity ?: fragment!!.requireActivity()

    internal fun onRequestResult() {
        val activity = requireActivity()
        // Checked right after the system answered: still not granted, with no rationale flag set,
        // counts as denied for good.
        val deniedForGood = normalPermissions.filter {
            !PermissionX.isGranted(activity, it) && !activity.shouldShowRequestPermissionRationale(it)
        }
        val callback = forwardToSettingsCallback
        if (callback != null && deniedForGood.isNotEmpty()) {
            callback(ForwardScope(this), deniedForGood)
            // A shown dialog ends the request from its buttons; finishing here would report early
            // and remove the fragment that the positive button still needs.
            if (showDialogCalled) return
        }
        finish()
    }

    internal fun forwardToSettings() {
        invisibleFragment().openSettings()
    }

    internal fun finish() {
        val activity = requireActivity()
        // The set union keeps order: normal permissions first, then special ones.
        val all = normalPermissions + specialPermissions
        val granted = all.filter { PermissionX.isGranted(activity, it) }
        val denied = all.filter { !PermissionX.isGranted(activity, it) }
        // The fragment is removed before the callback, so a new request started from the callback
        // adds a fresh fragment.
        removeInvisibleFragment()
        requestCallback?.invoke(denied.isEmpty(), granted, denied)
    }

    private fun fragmentManager() = fragment?.childFragmentManager ?: requireActivity().supportFragmentManager

    private fun invisibleFragment(): InvisibleFragment {
        val manager = fragmentManager()
        val existing = manager.findFragmentByTag(InvisibleFragment.TAG) as? InvisibleFragment
        // Reuses a fragment already under the tag; commitNow attaches a new one before requestNow
        // or openSettings runs on it.
        val invisible = existing ?: InvisibleFragment().also {
            manager.beginTransaction().add(it, InvisibleFragment.TAG).commitNowAllowingStateLoss()
        }
        invisible.builder = this
        return invisible
    }

    private fun removeInvisibleFragment() {
        val manager = fragmentManager()
        manager.findFragmentByTag(InvisibleFragment.TAG)?.let {
            manager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }
}
