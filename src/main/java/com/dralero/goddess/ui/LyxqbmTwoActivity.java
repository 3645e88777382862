/*
 * Shows one travel activity's participant list and handles signing up and paying for it. onCreate
 * parses the item_info extra, initView wires the list and the sign-up and content buttons, and
 * initData loads the first page by blind_date_id. The sign-up button asks for an optional referrer
 * phone; bm then either calls the free sign-up endpoint or, when the entry fee is not "0", opens a
 * payment choice. The chosen payment path requests an order from the server and hands it to the
 * Alipay SDK on a worker thread or to the WeChat SDK. Alipay results return through mHandler and
 * WeChat results through an EventBus subscriber.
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

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.LyxqbmTwoAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
import com.dralero.goddess.dialog.tcxqBmPopupView;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LyxqbmTwoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.tv_hdnr)
    TextView tvHdnr;
    /**
     * Parsed from the intent in onCreate; blind_date_id is read from it for every list and sign-up
     * request, title for the toolbar, and content and entry_fee when needed.
     */
    private JSONObject item_info;
    private LyxqbmTwoAdapter adapter;
    /**
     * pageIndex is the page most recently requested and pageTotal the last_page of the latest
     * response; both start at 1.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Referrer phone chosen in the sign-up popup and sent as the referrer parameter by all three
     * sign-up requests; it is empty when the user skips it.
     */
    private String phoneNum = "";
    /**
     * Created from the appid of each WeChat order response in httpWxPay, so it stays null until a
     * WeChat payment is started.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyxqbm_two);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            item_info = new JSONObject(getIntent().getStringExtra("item_info"));
            initToolBar(this, item_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView must run before initData, because the response handler writes into the adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LyxqbmTwoAdapter(R.layout.activity_tcxxxqh_item);
        // Binding the load-more listener to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If user_id cannot be read, the profile screen still opens, just without the
                // user_id extra.
                Intent intent = new Intent(LyxqbmTwoActivity.this, UserHomeActivity.class);
                try {
                    intent.putExtra("user_id", ((JSONObject) LyxqbmTwoActivity.this.adapter.getItem(position)).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        rvRecycleview.setAdapter(adapter);

        tvBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup returns position 0 to sign up without a referrer and 1 to use the
                // entered phone; either way bm runs next, so the referrer choice always comes
                // before the fee step.
                new XPopup.Builder(LyxqbmTwoActivity.this)
                        .asCustom(new ReferrerPhonePopupView(LyxqbmTwoActivity.this, new ReferrerPhonePopupView.BtnClickListener() {
                            @Override
                            public void result(int position, String phoneNumStr) {
                                switch (position) {
                                    case 0:
                                        phoneNum = "";
                                        break;
                                    case 1:
                                        phoneNum = phoneNumStr;
                                        break;
                                }
                                bm();
                            }
                        }))
                        .show();
            }
        });

        tvHdnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // content stays null if the item has none, and WebViewActivity receives it under
                // content along with a fixed title.
                String content = null;
                try {
                    content = item_info.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(LyxqbmTwoActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "活动内容");
                bundle.putString("content", content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Sends page size 10 and the current pageIndex, so onLoadMoreRequested must raise pageIndex
     * before calling.
     */
    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        try {
            params.put("blind_date_id", item_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.LY_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error_msg) {
                multipleStatusView.hideLoading();
                // A failed later page is rolled back so the next load-more request asks for it
                // again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    // pageTotal is refreshed from every response, so a change in the server's page
                    // count takes effect at the next load-more check.
                    pageTotal = data.getJSONObject("data").getInt("last_page");
                    JSONArray jsonArray = data.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    // Page 1 replaces the list; later pages append after loadMoreComplete clears
                    // the footer's loading state.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // Completing load-more on a parse failure keeps the footer from staying in its
                    // loading state.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the exact string "0" counts as free. An entry_fee of "0" opens the free popup and posts
     * to TRAVEL_FREE. A fee such as "99" is shown in the fee popup, and confirming it opens
     * PayPopupView with the same amount. Both popups ignore the position and moneyStr they return.
     */
    private void bm() {
        String entry_fee = null;
        try {
            entry_fee = item_info.getString("entry_fee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals("0", entry_fee)) {
            new XPopup.Builder(LyxqbmTwoActivity.this)
                    .asCustom(new tcxqBmPopupView(LyxqbmTwoActivity.this)
                            .setTitle("相亲交友团体旅游报名")
                            .setContent("相亲交友团体旅游报名费")
                            .setMoney("免费")
                            .setBtnClickListener(new tcxqBmPopupView.BtnClickListener() {
                                @Override
                                public void result(int position, String moneyStr) {
                                    // The free sign-up carries the same referrer and blind_date_id
                                    // pair as the paid orders, but no payment step follows it.
                                    HashMap<String, String> params = new HashMap<>();
                                    try {
                                        params.put("referrer", phoneNum);
                                        params.put("blind_date_id", item_info.getString("blind_date_id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    MyOkHttpUtils.post(ApiManager.TRAVEL_FREE, params).execute(new MyHttpCallback() {
                                        @Override
                                        public void onError(String error_msg) {
                                            showToast(error_msg);
                                        }

                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            System.out.println("---- baoming = " + data);
                                            showToast("报名成功");
                                        }
                                    });
                                }
                            }))
                    .show();
        } else {
            // entry_fee is assigned twice above, so it is not effectively final; this copy lets
            // the nested listener capture the amount.
            String finalMoney = entry_fee;
            new XPopup.Builder(LyxqbmTwoActivity.this)
                    .asCustom(new tcxqBmPopupView(LyxqbmTwoActivity.this)
                            .setTitle("相亲交友团体旅游报名")
                            .setContent("相亲交友团体旅游报名费")
                            .setMoney(entry_fee)
                            .setBtnClickListener(new tcxqBmPopupView.BtnClickListener() {
                                @Override
                                public void result(int position, String moneyStr) {
                                    new XPopup.Builder(LyxqbmTwoActivity.this)
                                            .asCustom(new PayPopupView(LyxqbmTwoActivity.this)
                                                    .setMoney(finalMoney)
                                                    .setBtnClickListener(new PayPopupView.BtnClickListener() {
                                                        @Override
                                                        public void result(int position) {
                                                            // Position 0 of the pay popup chooses Alipay and 1
                                                            // chooses WeChat; other values do nothing.
                                                            switch (position) {
                                                                case 0:
                                                                    httpAliPay();
                                                                    break;
                                                                case 1:
                                                                    httpWxPay();
                                                                    break;
                                                            }
                                                        }
                                                    })
                                            )
                                            .show();
                                }
                            }))
                    .show();
        }


    }

    /**
     * Asks the server for an Alipay order string at data.alipay_info and passes it to alipay; if
     * the field is missing, the failure toast is shown instead.
     */
    private void httpAliPay() {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("referrer", phoneNum);
            params.put("blind_date_id", item_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_LY_ZFB, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error_msg) {
                multipleStatusView.hideLoading();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    String alipayInfo = data.getJSONObject("data").getString("alipay_info");
                    alipay(alipayInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * payV2 returns its result map only when the payment flow ends, so it runs on a new thread and
     * posts the map to mHandler in a Message; the toast is then shown on the main thread.
     */
    public void alipay(String orderInfo) {
        final String orderInfos = orderInfo;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(LyxqbmTwoActivity.this);
            Map<String, String> result = alipay.payV2(orderInfos, true);
            android.os.Message msg = new android.os.Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread. Status 9000 shows the success toast, and every other
     * status shows the failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };


    /**
     * Reads the WeChat order fields from data.wxpay_info and copies them one-to-one into a PayReq,
     * with extData set to a fixed string. A missing field skips sendReq, so nothing is sent and no
     * toast appears.
     */
    private void httpWxPay() {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("referrer", phoneNum);
            params.put("blind_date_id", item_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_LY_WX, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error_msg) {
                multipleStatusView.hideLoading();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject wxpay_info = data.getJSONObject("data").getJSONObject("wxpay_info");
                    api = WXAPIFactory.createWXAPI(LyxqbmTwoActivity.this, wxpay_info.getString("appid"));
                    PayReq request = new PayReq();
                    request.appId = wxpay_info.getString("appid");
                    request.partnerId = wxpay_info.getString("partnerid");
                    request.prepayId = wxpay_info.getString("prepayid");
                    request.nonceStr = wxpay_info.getString("noncestr");
                    request.timeStamp = wxpay_info.getString("timestamp");
                    request.packageValue = wxpay_info.getString("package");
                    request.sign = wxpay_info.getString("sign");
                    request.extData = "app data";
                    api.sendReq(request);
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives BaseResp events posted to EventBus with tag wxpay_result while this activity is
     * registered; errCode 0 counts as success and any other code as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp result) {
        int errCode = result.errCode;
        if (errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Unregistering here ends delivery of wxpay_result events to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
