// Stand-in for the WeChat SDK's BaseResp (not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request: an error code (0 is success) and the request type. */
public abstract class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
