// Part of the RxPermissions stand-in (library not served): the headless fragment that asks the platform.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Headless fragment: asks the platform once, passes the answer on and removes itself. */
public class RxPermissionsFragment extends Fragment {

    interface Answer {
        void onAnswer(String[] permissions, int[] results);
    }

    private static final int REQUEST_CODE = 0x5B;

    private Answer answer;

    static void request(FragmentActivity activity, String[] permissions, Answer answer) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.answer = answer;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        if (requestCode != REQUEST_CODE || answer == null) {
            return;
        }
        Answer pending = answer;
        answer = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        pending.onAnswer(names, results);
    }
}
