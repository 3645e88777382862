// Stand-in for the WeChat SDK's WXOpenCustomerServiceChat (not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Opening a customer-service chat in WeChat. */
public class WXOpenCustomerServiceChat {

    public static class Req extends BaseReq {
        public String corpId;
        public String url;
    }
}
