// Stand-in for XXPermissions' XXPermissions (library not served): written from the app's callers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the platform for permissions. Permissions already held are answered at once; the others
 * are requested through a headless fragment that reports the platform's answer.
 */
public class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    /**
     * The activity must be a FragmentActivity or this cast throws ClassCastException; the library
     * accepts any Activity.
     */
    private XXPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(android.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * This stub does not check the manifest, whereas the library in debug mode throws when a
     * requested permission is not declared there.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                granted.add(name);
            } else {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        PermissionFragment.request(activity, missing.toArray(new String[0]), (names, results) -> {
            List<String> denied = new ArrayList<>();
            boolean never = true;
            List<String> answered = Arrays.asList(names);
            for (String name : missing) {
                int i = answered.indexOf(name);
                if (i >= 0 && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        never = false;
                    }
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        });
    }
}
