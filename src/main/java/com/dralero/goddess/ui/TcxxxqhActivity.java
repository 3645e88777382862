/*
 * Lists the participants of one blind-date event, filters them by region and runs the paid sign-up
 * flow. The event arrives as JSON in the intent extra "tc_info" and supplies the title,
 * blind_date_id, content and the fee options. onCreate starts three separate requests: the first
 * page of the list, the region data and the user's profile. Sign-up goes referrer popup → fee
 * option list → confirm popup → payment method popup → order request → Alipay or WeChat →
 * paySuccess. fee_id and phoneNum are set along the way and read by each later payment request.
 * pageIndex, pageTotal and filter are shared by paging and the region filter.
 */
package com.dralero.goddess.ui;

import android.annotation.SuppressLint;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.TcxxxqhAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
import com.dralero.goddess.dialog.TcxxxqhPopupView;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the adapter's load-more listener, so scrolling to the list end calls
 * onLoadMoreRequested.
 */
public class TcxxxqhActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_nsxqbm)
    TextView nanBMBtn;
    @BindView(R.id.tv_ztnvbm)
    TextView nvBMBtn;

    /**
     * 1-based page currently shown. pageTotal starts at 1, so a load-more before the first
     * response ends loading instead of fetching page 2.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    private TcxxxqhAdapter adapter;
    /**
     * Referrer phone sent as "referrer" by httpAliPay, httpWxPay and paySuccess. It is empty when
     * the user declines a referrer.
     */
    private String phoneNum = "";
    private IWXAPI api;
    /**
     * Parsed once in onCreate. Later reads of title, blind_date_id, content and fee all come from
     * this object.
     */
    private JSONObject tc_info;
    /**
     * Chosen fee option's id. It is set in the payment method callback just before the order
     * request, so all three payment requests and the final registration refer to the same option.
     */
    private String fee_id;
    /**
     * Fee option arrays kept in fields so the popup callbacks can map a list index back to price
     * and fee_id.
     */
    private JSONArray girls,boys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcxxxqh);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            tc_info = new JSONObject(getIntent().getStringExtra("tc_info"));
            initToolBar(this, tc_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView must run first because initData and the other callbacks use the adapter. The
        // three requests then run concurrently, and each hides the loading view when it finishes.
        initView();
        initData();
        getCityData();
        getUserData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TcxxxqhAdapter(R.layout.activity_tcxxxqh_item);
        // Ties load-more to this RecyclerView. The adapter calls onLoadMoreRequested when the user
        // reaches the bottom.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TcxxxqhActivity.this, UserHomeActivity.class);
                try {
                    // The tapped row's JSON supplies user_id. If the key is missing, the exception
                    // is printed and UserHomeActivity still starts without the extra.
                    intent.putExtra("user_id", ((JSONObject) TcxxxqhActivity.this.adapter.getItem(position)).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: if last_page was 3, pages 2 and 3 are fetched on successive scrolls. At
        // pageIndex 3, loadMoreEnd shows the no-more footer.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Last query map. initData() with no arguments reuses it, so load-more pages keep the current
     * region filter.
     */
    private HashMap<String, String> filter = new HashMap<>();

    private void initData() {
        initData(filter);
    }


    private void initData(HashMap<String, String> map) {
        // The passed map replaces the stored filter, then gets page, pagesize and blind_date_id
        // written into it. A region pick therefore drops any earlier region keys, while paging
        // overwrites only the page.
        filter = map;
        multipleStatusView.showLoading();
        map.put("pagesize", 10 + "");
        map.put("page", pageIndex + "");
        try {
            map.put("blind_date_id", tc_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.XQ_ZTNVLB, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                // A failed load-more undoes the increment, so the next scroll retries the same
                // page. Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // pageTotal is refreshed from every response, so a changed filter can shrink
                    // or grow the page count.
                    pageTotal = object.getJSONObject("data").getInt("last_page");
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    // Page 1 (first load or new filter) replaces the list. Later pages are
                    // appended after loadMoreComplete re-arms the load-more trigger.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Completing load-more on parse failure keeps the footer from staying in its
                    // loading state.
                    adapter.loadMoreComplete();
                }

            }
        });
    }

    @OnClick({R.id.tv_nsxqbm, R.id.tv_ztnvbm, R.id.tv_hdnr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the event's "content" string in WebViewActivity under a fixed title.
            case R.id.tv_hdnr:
                Bundle bundle = new Bundle();
                bundle.putString("title", "活动内容");
                try {
                    bundle.putString("content", tc_info.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_nsxqbm:
                // Men's sign-up starts with the referrer popup. Index 0 clears the referrer and 1
                // stores the entered number; any index then continues to the men's fee list.
                new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                    @Override
                    public void result(int index, String tel) {
                        switch (index) {
                            case 0:
                                phoneNum = "";
                                break;
                            case 1:
                                phoneNum = tel;
                                break;
                        }
                        nansbm();
                    }
                })).show();
                break;
            case R.id.tv_ztnvbm:
                // Same as the men's case but continues to the women's fee list.
                new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                    @Override
                    public void result(int index, String tel) {
                        switch (index) {
                            case 0:
                                phoneNum = "";
                                break;
                            case 1:
                                phoneNum = tel;
                                break;
                        }
                        nvsbm();
                    }
                })).show();
                break;
        }
    }

    /**
     * Builds "title/price" labels from fee.girl in array order, so the list index picked equals
     * the index in girls. It then chains the confirm popup and the payment method popup. A JSON
     * error while building the list leaves the labels read so far.
     */
    private void nvsbm() {
        List<String> list = new ArrayList<>();
        try {
            girls = tc_info.getJSONObject("fee").getJSONArray("girl");
            for (int i = 0; i < girls.length(); i++) {
                list.add(girls.getJSONObject(i).getString("title") + "/" + girls.getJSONObject(i).getString("price"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list, (index, text) -> {
            String money = null;
            try {
                // The price of the picked option is shown in both the confirm popup and the pay
                // popup.
                money = girls.getJSONObject(index).getString("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String finalMoney = money;
            new XPopup.Builder(this).asCustom(new TcxxxqhPopupView(this)
                    .setTitle("站台女神报名")
                    .setContent("站台女神报名费")
                    .setMoney(finalMoney)
                    .setBtnClickListener(new TcxxxqhPopupView.BtnClickListener() {
                        @Override
                        public void result(int btnType, String money) {
                            // The callback's own money argument is ignored. The price captured
                            // from the picked fee option is what the pay popup shows.
                            String finalMoney2 = finalMoney;
                            new XPopup.Builder(TcxxxqhActivity.this).asCustom(new PayPopupView(TcxxxqhActivity.this).setMoney(finalMoney2).setBtnClickListener(new PayPopupView.BtnClickListener() {
                                @Override
                                public void result(int index2) {
                                    try {
                                        // fee_id is resolved only once a payment method is tapped,
                                        // from the same index the user picked in the list.
                                        fee_id = girls.getJSONObject(index).getString("fee_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Index 0 requests an Alipay order and 1 a WeChat order. Other
                                    // indexes only set fee_id.
                                    switch (index2) {
                                        case 0:
                                            //支付宝支付

                                            httpAliPay();
                                            break;
                                        case 1:
                                            //微信
                                            httpWxPay();
                                            break;

                                    }
                                }
                            })).show();

                        }
                    })).show();

        })).show();
    }


    /**
     * Mirror of nvsbm that reads fee.boy into boys. Only the popup titles differ, and the chosen
     * fee_id feeds the same payment requests.
     */
    private void nansbm() {
        List<String> list = new ArrayList<>();
        try {
            boys = tc_info.getJSONObject("fee").getJSONArray("boy");
            for (int i = 0; i < boys.length(); i++) {
                list.add(boys.getJSONObject(i).getString("title") + "/" + boys.getJSONObject(i).getString("price"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list, (index, text) -> {
            String money = null;
            try {
                money = boys.getJSONObject(index).getString("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String finalMoney = money;
            new XPopup.Builder(this).asCustom(new TcxxxqhPopupView(this)
                    .setTitle("男士相亲报名")
                    .setContent("同城女神线下相亲男士报名费")
                    .setMoney(finalMoney)
                    .setBtnClickListener(new TcxxxqhPopupView.BtnClickListener() {
                        @Override
                        public void result(int btnType, String money) {
                            String finalMoney2 = finalMoney;
                            new XPopup.Builder(TcxxxqhActivity.this).asCustom(new PayPopupView(TcxxxqhActivity.this).setMoney(finalMoney2).setBtnClickListener(new PayPopupView.BtnClickListener() {
                                @Override
                                public void result(int index2) {
                                    try {
                                        fee_id = boys.getJSONObject(index).getString("fee_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    switch (index2) {
                                        case 0:
                                            //支付宝
                                            httpAliPay();
                                            break;
                                        case 1:
                                            //微信
                                            httpWxPay();
                                            break;

                                    }
                                }
                            })).show();

                        }
                    })).show();

        })).show();
    }

    //支付宝支付

    private void httpAliPay() {
        // Posts fee_id and referrer to get a signed Alipay order string from data.alipay_info. Any
        // server error shows the same "complete your info first" toast, whatever msg says.
        HashMap<String, String> map = new HashMap<>();
        map.put("fee_id", fee_id);
        map.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_ZFB, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast("请先完善信息，再重新报名");
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    String alipay_info = object.getJSONObject("data").getString("alipay_info");
                    alipay(alipay_info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map
        // is posted to mHandler to reach the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(TcxxxqhActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only result status "9000" is treated as success and leads to paySuccess. Any other
            // status, including a cancel, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
                paySuccess();
            } else {
                showToast("支付失败");
            }
        }
    };

    //微信支付

    private void httpWxPay() {
        // Posts fee_id and referrer to get data.wxpay_info. Its fields are copied one-to-one into
        // a PayReq and sent through a WeChat API instance created with the returned appid. The
        // outcome does not return here; it arrives later through the "wxpay_result" EventBus tag.
        HashMap<String, String> map = new HashMap<>();
        map.put("fee_id", fee_id);
        map.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING_WX, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast("请先完善信息，再重新报名");
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject wxInfo = object.getJSONObject("data").getJSONObject("wxpay_info");
                    api = WXAPIFactory.createWXAPI(TcxxxqhActivity.this, wxInfo.getString("appid"));
                    PayReq request = new PayReq();
                    request.appId = wxInfo.getString("appid");
                    request.partnerId = wxInfo.getString("partnerid");
                    request.prepayId = wxInfo.getString("prepayid");
                    request.nonceStr = wxInfo.getString("noncestr");
                    request.timeStamp = wxInfo.getString("timestamp");
                    request.packageValue = wxInfo.getString("package");
                    request.sign = wxInfo.getString("sign");
                    request.extData = "app data"; // optional
                    api.sendReq(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }


    /**
     * Receives the WeChat result while the activity is registered, between onCreate and onDestroy.
     * errCode 0 means success; any other code shows the failure toast.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            showToast("支付成功");
            paySuccess();
        } else {
            showToast("支付失败");
        }
    }


    /**
     * Registers the sign-up after the client reports a successful payment, for either method. It
     * reuses the fee_id and phoneNum from the popups, so those must not change between payment and
     * this call. The server's msg is shown either way.
     */
    private void paySuccess() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fee_id", fee_id);
        map.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_BAOMING, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    showToast(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further wxpay_result events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.tv_xqh_dq_tv)
    TextView mXqhDqTv;
    /**
     * JSON text of the cities array for the picker. It stays null until getCityData succeeds.
     */
    private String cityData;
    /**
     * Picker depth: both false picks a province only, showShi adds the city, and showQu adds the
     * district.
     */
    private boolean showShi, showQu;

    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_xqh_dq_tv})
    public void onViewClicked2(View view) {
        // The tapped label sets the picker depth. The district label and the combined region label
        // both open the full three-level picker.
        switch (view.getId()) {
            case R.id.tv_sheng:
                showShi = false;
                showQu = false;
                break;
            case R.id.tv_shi:
                showShi = true;
                showQu = false;
                break;
            case R.id.tv_xqh_dq_tv:
                showShi = true;
                showQu = true;
                break;
            case R.id.tv_qu:
                showShi = true;
                showQu = true;
                break;
        }
        citySearch();
    }

    public void citySearch() {
        // Null means the region request failed or has not returned yet, so no picker is shown.
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        popup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityChange(String s, String s1, String s2) {
            }

            @Override
            public void onCityConfirm(String province, String city, String district, View view) {
                // Deeper labels fall back to placeholders. A province-only pick resets city and
                // district; a city pick resets district. The combined label changes only on a full
                // three-level pick.
                tvSheng.setText(province);
                if (!showShi && !showQu) {
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if (showShi) {
                    tvShi.setText(city);
                    tvQu.setText("选择区");
                }
                if (showQu) {
                    tvQu.setText(district);
                    mXqhDqTv.setText(String.valueOf(province + "-" + city + "-" + district));
                }
                // The query is built from the labels at the chosen depth. For example, a
                // city-level pick sends province and city but no area.
                HashMap<String, String> map = new HashMap();
                map.put("province", province);
                if (showShi) {
                    map.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    map.put("area", tvQu.getText().toString());
                }
                // Resetting to page 1 makes the filtered result replace the list, and this map
                // becomes the filter for later load-more pages.
                pageIndex = 1;
                initData(map);
            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }

    public void getCityData() {
        multipleStatusView.showLoading();
        // Stores data.cities as a string that MyCityPickerPopup parses. A JSON error leaves
        // cityData null, so later picker taps show the failure toast.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    cityData = object.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The profile's data.show.gender picks the sign-up buttons: "男" shows only the men's button,
     * "女" only the women's, and any other value shows both. The buttons keep their layout state if
     * this request fails.
     */
    public void getUserData() {
        MyOkHttpUtils.post(ApiManager.MY_USER_INFO).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject show = object.getJSONObject("data").getJSONObject("show");
                    JSONObject value = object.getJSONObject("data").getJSONObject("value");
                    String sex = show.getString("gender");
                    if (TextUtils.equals("男", sex)) {
                        nanBMBtn.setVisibility(View.VISIBLE);
                        nvBMBtn.setVisibility(View.GONE);
                    } else if (TextUtils.equals("女", sex)) {
                        nanBMBtn.setVisibility(View.GONE);
                        nvBMBtn.setVisibility(View.VISIBLE);
                    } else {
                        nanBMBtn.setVisibility(View.VISIBLE);
                        nvBMBtn.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
