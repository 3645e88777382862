// Stand-in for the WeChat SDK's PayResp (not rebuilt): the answer to a PayReq.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Answer to a {@link PayReq}. */
public class PayResp extends BaseResp {

    /** Type number of a payment answer. */
    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
