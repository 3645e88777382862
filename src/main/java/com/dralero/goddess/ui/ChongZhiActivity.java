/*
 * onViewClicked checks the amount and the chosen method, then starts one of two request chains.
 * For Alipay, the server's order string goes to alipay, which pays on a worker thread and sends
 * the result map through mHandler back to the main thread for the toast. For WeChat Pay, the
 * server's signed fields fill a PayReq that is sent through the WeChat SDK, and the outcome
 * arrives later as an EventBus event tagged "wxpay_result". Both chains hide the loading view as
 * soon as the server answers, before the payment itself starts.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Wallet top-up: the user enters an amount, picks Alipay or WeChat Pay and pays the order the
 * server makes for it (CZ_ZFB / CZ_WX).
 */
public class ChongZhiActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;

    /**
     * Created for each WeChat order with the appid the server returns, and kept while the WeChat
     * app handles the request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "充值");
        showBack(this);
    }

    @OnClick(R.id.tv_cz_btn)
    public void onViewClicked() {
        // Only emptiness is checked; the amount goes to the server as typed.
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入充值金额");
            return;
        }
        if (rbZfb.isChecked()) {
            httpAliPay(money);
        } else if (rbWx.isChecked()) {
            httpWxPay(money);
        } else {
            showToast("请选择支付方式");
        }
    }

    /**
     * Asks the server for an Alipay order string for the amount, then starts the Alipay SDK.
     */
    private void httpAliPay(String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.CZ_ZFB, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        // onError also stops the loading view, so the screen is not left stuck.
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        try {
                            // A reply without data.alipay_info ends up in the catch and shows a
                            // failure instead of starting Alipay.
                            alipay(object.getJSONObject("data").getString("alipay_info"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }

    public void alipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread.
        Runnable alipayRunnable = () -> {
            // Inside the lambda, this refers to the activity, which PayTask needs.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            // The result map travels in msg.obj, and the handler casts it back.
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(alipayRunnable);
        // The thread is not kept; its only output is the message it sends to mHandler.
        payThread.start();
    }

    /**
     * Built without a Looper argument while the activity is being created, so handleMessage runs
     * on the main thread, where the toasts can be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // PayResult reads the result map, and only its status field decides which toast
            // appears.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // "9000" is Alipay's paid status; anything else is shown as a failure.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * Asks the server for the signed WeChat Pay parameters and hands them to the WeChat SDK. The
     * outcome arrives through onWeiChatResult.
     */
    private void httpWxPay(String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.CZ_WX, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        try {
                            // Every field below comes from data.wxpay_info. Any missing key throws
                            // before sendReq runs and shows a failure.
                            JSONObject wxpayInfo = object.getJSONObject("data").getJSONObject("wxpay_info");
                            api = WXAPIFactory.createWXAPI(ChongZhiActivity.this, wxpayInfo.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxpayInfo.getString("appid");
                            request.partnerId = wxpayInfo.getString("partnerid");
                            request.prepayId = wxpayInfo.getString("prepayid");
                            request.nonceStr = wxpayInfo.getString("noncestr");
                            request.timeStamp = wxpayInfo.getString("timestamp");
                            request.packageValue = wxpayInfo.getString("package");
                            request.sign = wxpayInfo.getString("sign");
                            // Fixed text that the SDK hands back with the payment response.
                            request.extData = "app data";
                            api.sendReq(request);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }

    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        // 0 is the WeChat SDK's success code; a cancel or any error gives the failure toast.
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity registered this screen; it stops taking pay results once it is gone.
        EventBus.getDefault().unregister(this);
    }
}
