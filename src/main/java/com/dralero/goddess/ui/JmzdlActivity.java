/*
 * Shows three join tiers, each with a description and a price loaded from one of two endpoints
 * chosen by the type intent extra, and lets the user apply for a tier and pay for it. onCreate
 * starts the tier query and the region query in parallel. Their results fill the text views and
 * the cityData and agreement fields that every tier popup reads. Picking a tier opens
 * JmdlPopupView, whose listener calls submit; submit builds the request parameters and opens
 * PayPopupView, and the chosen payment method drives httpBm, which posts the application and
 * starts an Alipay or WeChat payment from the response. Payment outcomes come back through
 * mHandler for Alipay and through the EventBus subscriber for WeChat.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.JmdlPopupView;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JmzdlActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * JSON text of the cities array set by getCityData; it stays null until that request succeeds,
     * so a tier popup opened earlier is given null.
     */
    private String cityData;
    @BindView(R.id.tv_xian_tip)
    TextView tvXianTip;
    @BindView(R.id.tv_xian_je)
    TextView tvXianJe;
    @BindView(R.id.tv_shi_tip)
    TextView tvShiTip;
    @BindView(R.id.tv_shi_je)
    TextView tvShiJe;
    @BindView(R.id.tv_sheng_tip)
    TextView tvShengTip;
    @BindView(R.id.tv_sheng_je)
    TextView tvShengJe;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.title2Tv)
    TextView mTitle2Tv;
    @BindView(R.id.tv_xian_btn)
    TextView mXinTv;
    @BindView(R.id.tv_shi_btn)
    TextView mShiTv;
    @BindView(R.id.tv_sheng_btn)
    TextView mShengTv;
    private String payment_instructions;
    /**
     * Agreement text from getInfo, handed to every tier popup through setYhxy; null until getInfo
     * succeeds.
     */
    private String agreement;
    private int type = 0;// 0 走 ZDL 接口，其他走 OPERATOR 接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmzdl);
        // Registration lets onWeiChatResult receive events tagged wxpay_result; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);   //注册
        ButterKnife.bind(this);
        // Read before getInfo runs, because getInfo and httpBm both pick their endpoint from this
        // value.
        type = getIntent().getIntExtra("type", 0);
        initStatusBar(this, true);
        initToolBar(this, "相亲会加盟");
        showBack(this);
        // Creates jmdlClickListener before any view can be clicked, so each tier popup receives a
        // non-null listener.
        initView();
        // getInfo and getCityData run concurrently, and nothing orders their callbacks relative to
        // each other.
        getInfo();
        getCityData();
    }


    private void initView() {
        // The popup's reported choice and region text go straight to submit, which interprets the
        // text by the choice number.
        jmdlClickListener = new JmdlPopupView.BtnClickListener() {
            @Override
            public void result(int choice, String data) {
                submit(choice, data);
            }
        };
    }

    private void getInfo() {
        // The loading view is hidden in both callbacks, so it is cleared whichever way the request
        // ends.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(type == 0 ?
                ApiManager.ZDL_CXXX
                : ApiManager.OPERATOR_QUERY)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String data) {
                        multipleStatusView.hideLoading();
                        showToast(data);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        // Fields are set in order, so a missing key throws JSONException and stops
                        // the remaining assignments. Earlier views keep their new text, while
                        // later views and the two string fields keep their previous values.
                        try {
                            tvXianTip.setText(response.getJSONObject("data").getString("area_description"));
                            tvXianJe.setText(response.getJSONObject("data").getString("area_price"));

                            tvShiTip.setText(response.getJSONObject("data").getString("city_description"));
                            tvShiJe.setText(response.getJSONObject("data").getString("city_price"));
                            tvShengTip.setText(response.getJSONObject("data").getString("province_description"));
                            tvShengJe.setText(response.getJSONObject("data").getString("province_price"));

                            payment_instructions = response.getJSONObject("data").getString("payment_instructions");
                            agreement = response.getJSONObject("data").getString("agreement");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_xian_btn, R.id.tv_shi_btn, R.id.tv_sheng_btn})
    public void onViewClicked(View view) {
        // All three cases build the same popup and differ only in the setType value and in which
        // amount view's current text is sent as the money.
        switch (view.getId()) {
            case R.id.tv_xian_btn:
                new XPopup.Builder(this).asCustom(new JmdlPopupView(JmzdlActivity.this)
                        .setCityData(cityData)
                        .setYhxy(agreement)
                        .setType(1)
                        .setPageType(type)
                        .setMoney(tvXianJe.getText().toString())
                        .setBtnClickListener(jmdlClickListener)
                )
                        .show();
                break;
            case R.id.tv_shi_btn:
                new XPopup.Builder(this).asCustom(new JmdlPopupView(JmzdlActivity.this)
                        .setCityData(cityData)
                        .setYhxy(agreement)
                        .setType(2)
                        .setPageType(type)
                        .setMoney(tvShiJe.getText().toString())
                        .setBtnClickListener(jmdlClickListener)
                )
                        .show();
                break;
            case R.id.tv_sheng_btn:
                new XPopup.Builder(this).asCustom(new JmdlPopupView(JmzdlActivity.this)
                        .setCityData(cityData)
                        .setYhxy(agreement)
                        .setPageType(type)
                        .setType(3)
                        .setMoney(tvShengJe.getText().toString())
                        .setBtnClickListener(jmdlClickListener)
                )
                        .show();
                break;
        }
    }

    /**
     * Assigned once in initView and shared by all three tier popups.
     */
    private JmdlPopupView.BtnClickListener jmdlClickListener;

    public void getCityData() {
        // Posts with no parameters and does not show the loading view, unlike getInfo and httpBm.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String data) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only the cities array is kept, serialized back to a string for the popups.
                    cityData = response.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * choice decides how many " - " separated parts of data are sent: 1 sends three, 2 sends two,
     * and 3 sends data whole as the province. For example, choice 1 with data "A - B - C" gives
     * province A, city B and area C. A data string with fewer parts than the choice needs makes
     * the split indexing throw ArrayIndexOutOfBoundsException.
     */
    public void submit(int choice, String data) {
        HashMap<String, String> params = new HashMap<>();
        switch (choice) {
            case 1:
                params.put("type", "area");
                params.put("province", data.split(" - ")[0]);
                params.put("city", data.split(" - ")[1]);
                params.put("area", data.split(" - ")[2]);
                break;
            case 2:
                params.put("type", "city");
                params.put("province", data.split(" - ")[0]);
                params.put("city", data.split(" - ")[1]);
                break;
            case 3:
                params.put("type", "province");
                params.put("province", data);
                break;
        }
        // A choice other than 1 to 3 leaves params empty but still opens the payment popup.
        new XPopup.Builder(this).asCustom(new PayPopupView(JmzdlActivity.this).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int position) {
                // params is captured by this listener, so each pick adds pay_method to the same
                // map and calls httpBm. Positions other than 0 and 1 do nothing.
                switch (position) {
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

    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        // The endpoint follows type, as in getInfo. The response must match the pay_method that
        // was sent, because onSuccess parses the wechat or alipay fields by that key.
        MyOkHttpUtils.post(type == 0 ? ApiManager.ZDL_TJSQ : ApiManager.OPERATOR_APPLY, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String data) {
                        multipleStatusView.hideLoading();
                        // The error text is shown in a confirm dialog whose confirm handler is
                        // empty.
                        new XPopup.Builder(JmzdlActivity.this)
                                .asConfirm("温馨提示", data, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // The method is read back from params rather than from the response to
                            // decide which payment object to parse.
                            String payMethod = params.get("pay_method");
                            switch (payMethod) {
                                case "wechat":
                                    // Each wxpay_info key is copied onto the matching PayReq
                                    // field. A missing key throws and jumps to the catch below, so
                                    // no request is sent.
                                    JSONObject wxpay_info = response.getJSONObject("data").getJSONObject("wxpay_info");
                                    //微信支付
                                    IWXAPI api = WXAPIFactory.createWXAPI(JmzdlActivity.this,
                                            wxpay_info.getString("appid"));
                                    PayReq request = new PayReq();
                                    request.appId = wxpay_info.getString("appid");
                                    request.partnerId = wxpay_info.getString("partnerid");
                                    request.prepayId = wxpay_info.getString("prepayid");
                                    request.nonceStr = wxpay_info.getString("noncestr");
                                    request.timeStamp = wxpay_info.getString("timestamp");
                                    request.packageValue = wxpay_info.getString("package");
                                    request.sign = wxpay_info.getString("sign");
                                    request.extData = "app data";
                                    // sendReq only hands the request to WeChat; the outcome
                                    // arrives later through onWeiChatResult.
                                    api.sendReq(request);
                                    break;

                                case "alipay":
                                    // The alipay_info string is passed unchanged to PayTask as the
                                    // order info.
                                    String alipay_info = response.getJSONObject("data").getString("alipay_info");
                                    alipay(alipay_info);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the payment object in the response is missing or
                            // malformed.
                            showToast("支付失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering payment results to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);   //解注册
    }

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts its result
     * map to mHandler.
     */
    public void alipay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created by the no-argument constructor while the activity is being constructed, so it
     * handles messages on that thread's looper, where showToast can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always the map from payV2, because alipay is the only code that sends to
            // this private handler.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            // Only the status string 9000 takes the first toast; any other status, including null,
            // takes the second.
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        // errCode 0 takes the first toast; every other code takes the second.
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }
}
