/*
 * Shows a membership page with two actions. One button opens FhsqActivity and closes this screen.
 * The other opens a PayPopupView showing the service agreement and starts payment with the chosen
 * method. httpBm posts to the MYBM endpoint and either runs the returned Alipay order on a worker
 * thread or sends a WeChat PayReq. Results come back through mHandler or the "wxpay_result" event.
 * The agreement text is fetched once in onCreate by getYhxy and stored in the shared title and
 * content fields, so the popup shows an empty text if opened before that request returns.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FhjlbActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhjlb);
        // Registration lets onWeiChatResult receive "wxpay_result" events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        // The toolbar is set up with an empty title.
        initToolBar(this, "");
        showBack(this);
        getYhxy();
    }

    @OnClick(R.id.tv_wyjr)
    public void onViewClicked() {
        // Finishing removes this page, so going back from FhsqActivity does not return here.
        startActivity(FhsqActivity.class);
        finish();
    }

    @OnClick(R.id.tv_nsmybm)
    public void onViewClicked2() {
        // One map per popup is captured by the listener. Repeated taps in the same popup overwrite
        // pay_method and send the same map again.
        HashMap<String, String> params = new HashMap<>();
        // content is read when the popup is built, so it holds whatever getYhxy has stored by
        // then, the empty default if the request is pending or failed.
        new XPopup.Builder(this)
                .asCustom(new PayPopupView(this)
                        .showXieYi("女神名媛会员服务协议", content)
                        .setBtnClickListener(new PayPopupView.BtnClickListener() {
                            @Override
                            public void result(int index) {
                                // Index 0 selects Alipay and index 1 WeChat; any other index does
                                // nothing.
                                switch (index) {
                                    case 0:
                                        params.put("pay_method", "alipay");
                                        httpBm(params);
                                        break;
                                    case 1:
                                        params.put("pay_method", "wechat");
                                        httpBm(params);
                                        break;
                                }
                            }
                        })).show();
    }

    //请求报名
    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        // Both methods post to the same endpoint; the pay_method value in the body decides which
        // payment data comes back.
        MyOkHttpUtils.post(ApiManager.MYBM, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                multipleStatusView.hideLoading();
                try {
                    // The case values must match the strings put by onViewClicked2, "alipay" and
                    // "wechat". Any other value skips payment silently.
                    switch (params.get("pay_method")) {
                        case "alipay":
                            String alipay_info = result.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wechat":
                            JSONObject wxpay_info = result.getJSONObject("data").getJSONObject("wxpay_info");
                            // The API instance is created with the appid from the response, the
                            // same value copied into the request.
                            IWXAPI api = WXAPIFactory.createWXAPI(FhjlbActivity.this, wxpay_info.getString("appid"));
                            PayReq req = new PayReq();
                            req.appId = wxpay_info.getString("appid");
                            req.partnerId = wxpay_info.getString("partnerid");
                            req.prepayId = wxpay_info.getString("prepayid");
                            req.nonceStr = wxpay_info.getString("noncestr");
                            req.timeStamp = wxpay_info.getString("timestamp");
                            req.packageValue = wxpay_info.getString("package");
                            req.sign = wxpay_info.getString("sign");
                            req.extData = "app data"; // optional
                            //向微信发送支付请求
                            api.sendReq(req);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 必须异步调用
     */
    public void alipay(final String orderInfo) {
        // payV2 blocks, so it runs on a new thread and hands its result map to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(FhjlbActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, so it bound to the looper of the thread creating the
     * activity, and the toasts below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only status "9000" yields the success toast; any other value shows failure.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                showToast("支付失败");
            }
        }
    };

    /**
     * errCode 0 from the posted WeChat response is treated as success, anything else as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp reg) {
        int errCode = reg.errCode;
        if (errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Both default to empty strings until getYhxy succeeds; a parse failure leaves whatever was
     * already stored.
     */
    String title = "";
    String content = "";

    /**
     * Requests the text named "goddess_member_service_agreement"; errors are shown through
     * ToastUtils.
     */
    public void getYhxy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "goddess_member_service_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    title = result.getJSONObject("data").getString("title");
                    content = result.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
