// Stand-in for Umeng share's UMShareAPI (library not served): written from the app's callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Entry point of the share SDK. No share target app exists, so nothing comes back to forward. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
