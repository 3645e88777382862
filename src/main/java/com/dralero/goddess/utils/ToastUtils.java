/*
 * Shows centred toasts one at a time by keeping the last Toast in a static field and cancelling it
 * first, so rapid calls replace each other instead of queueing.
 */
package com.dralero.goddess.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dralero.goddess.YsxApplication;

/**
 * 只显示一条状态条
 */
public class ToastUtils {

    private static Toast toast;
    private static Context context = YsxApplication.getInstance();

    public static void showToast(String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
