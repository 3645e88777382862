package com.dralero.goddess.utils;

import android.app.Activity;
import android.app.Dialog;

/** Shows a dialog only while its activity can still host a window. */
public class DialogUtils {

    public static void show(Activity activity, Dialog dialog) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.show();
    }
}
