// Stand-in for the WeChat SDK's IWXAPIEventHandler (not rebuilt): receives what handleIntent reads.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Receiver of WeChat's requests and answers, as read by {@link IWXAPI#handleIntent}. */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
