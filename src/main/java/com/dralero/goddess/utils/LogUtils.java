package com.dralero.goddess.utils;

import android.util.Log;

/** Writes the app's debug messages to logcat under one tag. */
public class LogUtils {
    private static final String TAG = "goddess";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
