// Stand-in for the WeChat SDK's WXAPIFactory (not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Makes the app's WeChat handle. WeChat is not installed here: a payment answers unpaid and a
 * sign-in answers not signed in (user cancelled, errCode -2), through the app's own
 * {@code <package>.wxapi.WXPayEntryActivity} or {@code WXEntryActivity}, as WeChat would; every
 * other request is refused (sendReq returns false).
 */
public class WXAPIFactory {

    static final String EXTRA_ERR_CODE = "errCode";
    static final String EXTRA_TYPE = "type";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) && !(req instanceof SendAuth.Req)) {
                return false;
            }
            boolean pay = req instanceof PayReq;
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(EXTRA_TYPE, pay ? PayResp.TYPE : SendAuth.Resp.TYPE);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            if (type != PayResp.TYPE && type != SendAuth.Resp.TYPE) {
                return false;
            }
            BaseResp resp = type == PayResp.TYPE ? new PayResp() : new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
