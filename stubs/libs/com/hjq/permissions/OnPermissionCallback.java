// Stand-in for XXPermissions' OnPermissionCallback (library not served): written from the app's callers.
package com.hjq.permissions;

import java.util.List;

/** Answer of a permission request. */
public interface OnPermissionCallback {

    /** Called with the granted permissions; {@code all} is true when every asked one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; {@code never} is true when the platform will no longer ask. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
