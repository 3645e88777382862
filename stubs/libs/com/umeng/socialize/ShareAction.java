// Stand-in for Umeng share's ShareAction (library not served): written from the app's callers.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share to one platform. No share target app exists on this device, so {@link #share()}
 * reports onStart and then onError (platform not installed), both on the main looper.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener target = listener;
        final SHARE_MEDIA shareTo = platform;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            target.onStart(shareTo);
            target.onError(shareTo, new IllegalStateException(shareTo + " is not installed"));
        });
    }
}
