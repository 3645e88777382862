// Stand-in for RxPermissions' RxPermissions (library not served): written from the app's callers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the platform for permissions when subscribed to. Permissions already held are answered
 * at once; the others through a headless fragment that receives the platform's answer.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one {@link Permission} per name, in the order given, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                for (String name : permissions) {
                    emitter.onNext(new Permission(name, true, false));
                }
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment.request(activity, missing.toArray(new String[0]), (names, results) -> {
                List<String> answered = Arrays.asList(names);
                for (String name : permissions) {
                    int i = answered.indexOf(name);
                    boolean granted = i >= 0 ? results[i] == PackageManager.PERMISSION_GRANTED : isGranted(name);
                    boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                    emitter.onNext(new Permission(name, granted, rationale));
                }
                emitter.onComplete();
            });
        });
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }
}
