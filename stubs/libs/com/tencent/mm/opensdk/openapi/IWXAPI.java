// Stand-in for the WeChat SDK's IWXAPI (not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The app's handle to WeChat. */
public interface IWXAPI {

    /** Sends a request to WeChat; false when it cannot be sent. */
    boolean sendReq(BaseReq req);

    /** Version of the WeChat API on the device; 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    /** Reads WeChat's answer from an Intent given to the app's result activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
