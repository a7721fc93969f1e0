// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize), which no reachable registry serves: only what the app calls.
package me.jessyan.autosize.internal;

/**
 * Marks an activity or fragment that keeps the system density. This build does no density
 * adaptation, so every screen already does.
 */
public interface CancelAdapt {
}
