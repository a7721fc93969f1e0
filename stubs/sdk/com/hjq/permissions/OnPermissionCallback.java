// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no reachable registry serves: only what the app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: the system will not ask again ("don't ask again"). */
    void onDenied(List<String> permissions, boolean never);
}
