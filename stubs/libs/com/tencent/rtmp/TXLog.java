// Stand-in for the Tencent player's TXLog (renderer, not rebuilt): written from the app's callers.
package com.tencent.rtmp;

import android.util.Log;

/** Logging through android.util.Log. */
public class TXLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
