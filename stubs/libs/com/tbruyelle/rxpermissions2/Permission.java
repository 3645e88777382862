// Stand-in for RxPermissions' Permission (library not served): written from the app's callers.
package com.tbruyelle.rxpermissions2;

/** The platform's answer for one permission. */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
