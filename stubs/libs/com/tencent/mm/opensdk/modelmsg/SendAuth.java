// Stand-in for the WeChat SDK's SendAuth (sign-in, not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat sign-in: a request for an authorization code and WeChat's answer carrying it. */
public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {

        /** Type number of a sign-in answer. */
        public static final int TYPE = 1;

        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
