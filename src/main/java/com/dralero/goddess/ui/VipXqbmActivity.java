/*
 * Shows the purchase screen for a VIP package whose JSON arrives in the "vip_info" intent extra,
 * listing its "fee" entries both in a RecyclerView and in five fixed rows. Tapping an entry in
 * either place records its fee_id and price, then opens a referrer popup followed by a pay popup,
 * and the chosen pay button posts fee_id and the referrer to the server for an Alipay or WeChat
 * order. The Alipay result comes back through a worker thread and mHandler. The WeChat result
 * arrives as an EventBus event tagged "wxpay_result", which is why the activity registers in
 * onCreate and unregisters in onDestroy. An agreement title and content are fetched alongside and
 * handed to the pay popup.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.VipDetailsAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
import com.dralero.goddess.model.VipInfoModel;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VipXqbmActivity extends BaseActivity {

    /**
     * Loading overlay shown while any of the three requests (agreement, Alipay order, WeChat
     * order) is in flight, and hidden in both their error and success callbacks.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.vipDetailsRv)
    RecyclerView mRv;
    /**
     * Each group of title, money and content views maps to one index, 0 to 4, of the "fee" array
     * and is filled once by initView.
     */
    @BindView(R.id.tv_tc1_title)
    TextView tvTc1Title;
    @BindView(R.id.tv_tc1_money)
    TextView tvTc1Money;
    @BindView(R.id.tv_tc1_content)
    TextView tvTc1Content;
    @BindView(R.id.tv_tc2_title)
    TextView tvTc2Title;
    @BindView(R.id.tv_tc2_money)
    TextView tvTc2Money;
    @BindView(R.id.tv_tc2_content)
    TextView tvTc2Content;
    @BindView(R.id.tv_tc3_title)
    TextView tvTc3Title;
    @BindView(R.id.tv_tc3_money)
    TextView tvTc3Money;
    @BindView(R.id.tv_tc3_content)
    TextView tvTc3Content;
    @BindView(R.id.tv_tc4_title)
    TextView tvTc4Title;
    @BindView(R.id.tv_tc4_money)
    TextView tvTc4Money;
    @BindView(R.id.tv_tc4_content)
    TextView tvTc4Content;
    @BindView(R.id.tv_tc5_title)
    TextView tvTc5Title;
    @BindView(R.id.tv_tc5_money)
    TextView tvTc5Money;
    @BindView(R.id.tv_tc5_content)
    TextView tvTc5Content;
    /**
     * initView makes this right-hand toolbar text visible and turns it into a link to the
     * package's "content".
     */
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    /**
     * Package JSON parsed from the intent; the code reads "title", "content" and a "fee" array
     * whose objects carry fee_id, name, description and price.
     */
    private JSONObject vip_info;
    private VipDetailsAdapter mAdapter;
    /**
     * Agreement title and body passed to the pay popup. Both stay null until getYhxy succeeds, so
     * a popup opened before that response receives nulls.
     */
    String title = null;
    String content = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqbm_vip);
        // Registered before any payment can start, so the event posted under "wxpay_result"
        // reaches onWeiChatResult.
        EventBus.getDefault().register(this);
        // Views must be bound before initView and getYhxy run, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            vip_info = new JSONObject(getIntent().getStringExtra("vip_info"));
            System.out.println("================= vip包名数据 = " + vip_info);

            initToolBar(this, vip_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        getYhxy();
    }

    /**
     * Fee chosen by the most recent list or row tap. httpAliPay and httpWxPay read it, so it must
     * be set before either request goes out, and a later tap overwrites it.
     */
    private String fee_id;

    private void initView() {
        VipInfoModel vipInfoModel = GsonUtils.fromJson(vip_info.toString(), VipInfoModel.class);
        // The adapter is built over this same list, so these entries are exactly the rows it
        // shows. mDatas is already non-null here because its field initializer runs when the
        // activity is constructed.
        mDatas.addAll(vipInfoModel.getFee());
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("活动说明");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipXqbmActivity.this,WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","活动说明");
                try {
                    // If "content" is missing, the exception is printed and WebViewActivity still
                    // opens with only the title.
                    bundle.putString("content",vip_info.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipDetailsAdapter(R.layout.adapter_vip_info_details_item_layout, mDatas);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas directly, which matches the adapter's rows because the
                // adapter holds this same list.
                fee_id = mDatas.get(position).getFee_id().toString();
                String money = mDatas.get(position).getPrice().toString();
                new XPopup.Builder(VipXqbmActivity.this)
                        .asCustom(new ReferrerPhonePopupView(VipXqbmActivity.this, new ReferrerPhonePopupView.BtnClickListener() {
                            @Override
                            public void result(int type, String yqm) {
                                // Button 0 clears the referrer and button 1 takes the entered
                                // text. Any other type leaves phoneNum as an earlier tap set it.
                                switch (type) {
                                    case 0:
                                        phoneNum = "";
                                        break;
                                    case 1:
                                        phoneNum = yqm;
                                        break;
                                }
                                // The pay popup opens only after the referrer popup reports back,
                                // so phoneNum is settled before httpAliPay or httpWxPay reads it.
                                // Pay button 0 goes to Alipay and 1 goes to WeChat.
                                new XPopup.Builder(VipXqbmActivity.this).asCustom(new PayPopupView(VipXqbmActivity.this).setMoney(money)
                                        .showXieYi(title,content).setBtnClickListener(new PayPopupView.BtnClickListener() {
                                    @Override
                                    public void result(int type) {
                                        switch (type) {
                                            case 0:
                                                httpAliPay();
                                                break;
                                            case 1:
                                                httpWxPay();
                                                break;
                                        }
                                    }
                                })).show();
                            }
                        })).show();
            }
        });
        // Indexes 0 to 4 are read without checking the length. If there are fewer than five
        // entries, getJSONObject throws, and the rows from the first missing index on are skipped.
        try {
            tvTc1Title.setText(vip_info.getJSONArray("fee").getJSONObject(0).getString("name"));
            tvTc1Content.setText(vip_info.getJSONArray("fee").getJSONObject(0).getString("description"));
            // The raw price string is appended unformatted after the fixed label.
            tvTc1Money.setText("服务费：" + vip_info.getJSONArray("fee").getJSONObject(0).getString("price"));

            tvTc2Title.setText(vip_info.getJSONArray("fee").getJSONObject(1).getString("name"));
            tvTc2Content.setText(vip_info.getJSONArray("fee").getJSONObject(1).getString("description"));
            tvTc2Money.setText("服务费：" + vip_info.getJSONArray("fee").getJSONObject(1).getString("price"));

            tvTc3Title.setText(vip_info.getJSONArray("fee").getJSONObject(2).getString("name"));
            tvTc3Content.setText(vip_info.getJSONArray("fee").getJSONObject(2).getString("description"));
            tvTc3Money.setText("服务费：" + vip_info.getJSONArray("fee").getJSONObject(2).getString("price"));

            tvTc4Title.setText(vip_info.getJSONArray("fee").getJSONObject(3).getString("name"));
            tvTc4Content.setText(vip_info.getJSONArray("fee").getJSONObject(3).getString("description"));
            tvTc4Money.setText("服务费：" + vip_info.getJSONArray("fee").getJSONObject(3).getString("price"));

            tvTc5Title.setText(vip_info.getJSONArray("fee").getJSONObject(4).getString("name"));
            tvTc5Content.setText(vip_info.getJSONArray("fee").getJSONObject(4).getString("description"));
            tvTc5Money.setText("服务费：" + vip_info.getJSONArray("fee").getJSONObject(4).getString("price"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles taps on the five fixed rows, each tied to one fee index (tv_tc1 is 0, tv_tc5 is 4),
     * then runs the same referrer-then-pay popup chain as the list.
     */
    @OnClick({R.id.tv_tc1, R.id.tv_tc2, R.id.tv_tc3, R.id.tv_tc4, R.id.tv_tc5})
    public void onViewClicked(View view) {
        // If the lookup throws, the click is ignored and no popup opens.
        String money = "";
        switch (view.getId()) {
            case R.id.tv_tc1:
                try {
                    fee_id = vip_info.getJSONArray("fee").getJSONObject(0).getString("fee_id");
                    money = vip_info.getJSONArray("fee").getJSONObject(0).getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.tv_tc2:
                try {
                    fee_id = vip_info.getJSONArray("fee").getJSONObject(1).getString("fee_id");
                    money = vip_info.getJSONArray("fee").getJSONObject(1).getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.tv_tc3:
                try {
                    fee_id = vip_info.getJSONArray("fee").getJSONObject(2).getString("fee_id");
                    money = vip_info.getJSONArray("fee").getJSONObject(2).getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.tv_tc4:
                try {
                    fee_id = vip_info.getJSONArray("fee").getJSONObject(3).getString("fee_id");
                    money = vip_info.getJSONArray("fee").getJSONObject(3).getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.tv_tc5:
                try {
                    fee_id = vip_info.getJSONArray("fee").getJSONObject(4).getString("fee_id");
                    money = vip_info.getJSONArray("fee").getJSONObject(4).getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
        // The anonymous listener can capture only an effectively final local, and money is
        // reassigned inside the switch, so it is copied first.
        String finalMoney = money;
        new XPopup.Builder(this)
                .asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                    @Override
                    public void result(int type, String yqm) {
                        switch (type) {
                            case 0:
                                phoneNum = "";
                                break;
                            case 1:
                                phoneNum = yqm;
                                break;
                        }
                        new XPopup.Builder(VipXqbmActivity.this).asCustom(new PayPopupView(VipXqbmActivity.this).setMoney(finalMoney)
                                .showXieYi(title,content).setBtnClickListener(new PayPopupView.BtnClickListener() {
                            @Override
                            public void result(int type) {
                                switch (type) {
                                    case 0:
                                        httpAliPay();
                                        break;
                                    case 1:
                                        httpWxPay();
                                        break;
                                }
                            }
                        })).show();
                    }
                })).show();
    }

    /**
     * Requests an Alipay order for fee_id and phoneNum. On success the "data.alipay_info" string
     * goes to alipay; if that key is missing, the failure toast shows instead.
     */
    private void httpAliPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fee_id", fee_id);
        params.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_VIP_ZFB, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // Loading is hidden before parsing, so the overlay clears even when the
                        // response is malformed.
                        multipleStatusView.hideLoading();
                        try {
                            JSONObject data = object.getJSONObject("data");
                            String alipay_info = data.getString("alipay_info");
                            alipay(alipay_info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }


    /**
     * Runs PayTask.payV2 on a new thread and forwards its result map to mHandler, which turns it
     * into a toast.
     */
    public void alipay(String orderInfo) {
        Runnable alipayRunnable = () -> {
            // Inside the lambda, this still refers to the activity, which PayTask takes as its
            // context.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // No what code is set, because mHandler treats every message it gets as an Alipay
            // result.
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(alipayRunnable);
        payThread.start();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it. The activity is
     * constructed on the main thread, so handleMessage can show toasts even though the message
     * comes from payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // TextUtils.equals is null-safe, so a missing status counts as failure. Only the exact
            // string "9000" counts as success.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * Recreated for each WeChat order with the appid taken from that order's response.
     */
    private IWXAPI api;
    /**
     * Referrer sent with each order. It is empty by default and after referrer button 0.
     */
    private String phoneNum = "";
    /**
     * Fee entries backing the RecyclerView, filled once in initView.
     */
    private List<VipInfoModel.FeeDTO> mDatas = new ArrayList<>();

    /**
     * Requests a WeChat order, copies each field of "data.wxpay_info" into a PayReq and sends it.
     * The outcome is not known here; it arrives later in onWeiChatResult. A missing key aborts
     * before sendReq and shows the failure toast.
     */
    private void httpWxPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fee_id", fee_id);
        params.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_VIP_WX, params)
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
                            JSONObject data = object.getJSONObject("data");
                            JSONObject wxpayInfo = data.getJSONObject("wxpay_info");
                            // The same appid is used both to create the API object and as
                            // request.appId.
                            api = WXAPIFactory.createWXAPI(VipXqbmActivity.this, wxpayInfo.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxpayInfo.getString("appid");
                            request.partnerId = wxpayInfo.getString("partnerid");
                            request.prepayId = wxpayInfo.getString("prepayid");
                            request.nonceStr = wxpayInfo.getString("noncestr");
                            request.timeStamp = wxpayInfo.getString("timestamp");
                            request.packageValue = wxpayInfo.getString("package");
                            request.sign = wxpayInfo.getString("sign");
                            request.extData = "app data";
                            api.sendReq(request);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }

    /**
     * Receives the BaseResp posted under the "wxpay_result" tag. errCode 0 is reported as success
     * and any other code as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering later WeChat results to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the agreement selected by the "name" value and stores its title and content for the
     * pay popup. If parsing fails, both keep their previous values, which on the first load are
     * null.
     */
    public void getYhxy() {
        multipleStatusView.showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("name","blind_date_vip_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, maps)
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
                            title = object.getJSONObject("data").getString("title");
                            content = object.getJSONObject("data").getString("content");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
