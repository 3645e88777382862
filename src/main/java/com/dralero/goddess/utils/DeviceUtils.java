package com.dralero.goddess.utils;

import android.os.Build;

/** Facts about the phone the app runs on. */
public class DeviceUtils {

    public static boolean isOppoDevice() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
