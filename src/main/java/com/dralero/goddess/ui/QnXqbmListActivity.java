/*
 * Lists the people registered for one blind-date session in a paged list that can be filtered by
 * province, city or district, and lets the user sign up and pay with Alipay or WeChat. The session
 * is picked from the qn_info JSON by the index extra. onCreate parses the extras and wires the
 * list, then fires three independent requests: the first page of entries, the agreement text kept
 * in content for the payment popup, and the region data kept in cityData for the picker. Signing
 * up posts the chosen pay method, an optional referrer phone and the session id, then hands the
 * returned order data to the matching payment SDK. Payment results come back on the main thread,
 * through mHandler for Alipay and through an EventBus event tagged wxpay_result for WeChat.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.QnxxbmListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.utils.ToastUtils;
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
 * Implements the adapter's load-more callback, so scrolling to the end of the list asks for the
 * next page.
 */
public class QnXqbmListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private QnxxbmListAdapter adapter;
    /**
     * pageIndex is the page last requested, starting at 1. pageTotal is the last_page from the
     * latest response, and further pages are requested only while pageIndex is below it.
     */
    private int pageIndex = 1, pageTotal = 1;
    /**
     * Session data from the launching screen; its list array holds one object per session, and
     * selectIndex picks the one whose blind_date_id and content are used here.
     */
    private JSONObject qn_info;
    /**
     * Defaults to -1 when the index extra is absent, and stays 0 if qn_info fails to parse,
     * because the extra is read only after the string parses.
     */
    private int selectIndex;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    /**
     * Set by onViewClicked2 before the picker opens; they decide how many picker levels are shown
     * and whether city and area are sent as filters.
     */
    private boolean showShi, showQu; // 是否显示市区的下拉
    /**
     * JSON text of the cities array from getCityData; it is null until that request succeeds, and
     * citySearch will not open the picker while it is null.
     */
    private String cityData;
    /**
     * Referrer phone sent with the sign-up; it is reset to empty when the user signs up without a
     * referrer.
     */
    private String phoneNum = "";
    /**
     * Agreement text shown in the payment popup; it stays null until getYhxy succeeds.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnxqbm_list);
        // Registering here is what lets onWeiChatResult receive the WeChat payment result;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // ButterKnife must bind before initView touches the toolbar and list views, or those
        // fields are still null.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "");
        showBack(this);
        // The extras must be parsed before initView and initData run, because both read qn_info
        // and selectIndex.
        try {
            qn_info = new JSONObject(getIntent().getStringExtra("qn_info"));
            selectIndex = getIntent().getIntExtra("index", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        initData();
        getYhxy();
        getCityData();
    }

    private void initView() {
        // The toolbar action opens the registration screen with the same session data and index as
        // the tv_bm button.
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("专场身份注册");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("qn_info", qn_info.toString());
                bundle.putInt("index", selectIndex);
                startActivity(QnxqbmBmActivity.class, bundle);
            }
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QnxxbmListAdapter(R.layout.activity_qnxqbm_list_item);
        // Opens the detail screen for the clicked entry's record_id. The cast holds because
        // initData fills the list only with JSONObjects.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(QnXqbmListActivity.this, XqGzUserDetailsActivity.class);
                try {
                    intent.putExtra("record_id", ((JSONObject) QnXqbmListActivity.this.adapter.getItem(i)).getString("record_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        // Binding the load-more listener to the RecyclerView makes the adapter call
        // onLoadMoreRequested when the user reaches the end of the list.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);

    }

    @Override
    public void onLoadMoreRequested() {
        // With pageIndex 1 and pageTotal 3, two calls load pages 2 and 3. The third call reaches
        // loadMoreEnd, which stops further requests and shows the end state.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * Posts one page request. Callers may pass filter entries (province, city, area), and this
     * method adds a page size of 10, the current pageIndex and the session id. Page 1 replaces the
     * list and later pages are appended, so a caller that starts a new search must first reset
     * pageIndex to 1.
     */
    private void initData(HashMap<String, String> map) {
        filter = map;
        multipleStatusView.showLoading();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        try {
            // A missing list or an out-of-range selectIndex throws here; the exception is caught,
            // and the request is then sent without blind_date_id.
            map.put("blind_date_id", qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.QN_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // loadMoreComplete runs on error too, so the adapter leaves its loading state and
                // can request the page again.
                multipleStatusView.hideLoading();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("---- 公职人员 = " + jsonObject);
                multipleStatusView.hideLoading();
                try {
                    // Each response overwrites pageTotal with its last_page, so the page limit
                    // follows the latest query.
                    pageTotal = jsonObject.getJSONObject("data").getInt("last_page");
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> newDataList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        newDataList.add(jsonObject1);
                    }
                    // Page 1 replaces the list contents; any later page first ends the adapter's
                    // load-more state, then appends its entries.
                    if (pageIndex == 1) {
                        adapter.setNewData(newDataList);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(newDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private HashMap<String, String> filter = new HashMap<>();

    private void initData() {
        initData(filter);
    }

    /**
     * tv_bm opens registration, tv_fgz_bm starts sign-up with payment, and tv_nr shows the
     * session's content in a web view.
     */
    @OnClick({R.id.tv_bm, R.id.tv_fgz_bm, R.id.tv_nr})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_bm:
                bundle.putString("qn_info", qn_info.toString());
                bundle.putInt("index", selectIndex);
                startActivity(QnxqbmBmActivity.class, bundle);
                break;
            case R.id.tv_fgz_bm:
                // Two popups run in sequence. The referrer popup sets phoneNum, empty for choice 0
                // and the typed phone for choice 1. The payment popup then shows the agreement
                // text and returns 0 for Alipay or 1 for WeChat.
                new XPopup.Builder(this)
                        .asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                            @Override
                            public void result(int position, String phone) {
                                switch (position) {
                                    case 0: // 不带推荐人
                                        phoneNum = "";
                                        break;
                                    case 1: // 带推荐人手机号
                                        phoneNum = phone;
                                        break;
                                }
                                new XPopup.Builder(QnXqbmListActivity.this)
                                        .asCustom(new PayPopupView(QnXqbmListActivity.this)
                                                .showXieYi("同城女神相亲服务协议", content)
                                                .setBtnClickListener(new PayPopupView.BtnClickListener() {
                                                    @Override
                                                    public void result(int position) {
                                                        // Both branches send the same fields and differ only
                                                        // in pay_method, which httpBm reads back to decide
                                                        // how to handle the response.
                                                        HashMap<String, String> map = new HashMap<>();
                                                        switch (position) {
                                                            case 0: // 支付宝
                                                                map.put("referrer", phoneNum);
                                                                map.put("pay_method", "alipay");
                                                                try {
                                                                    map.put("blind_date_id", qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("blind_date_id"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                httpBm(map);
                                                                break;
                                                            case 1: // 微信
                                                                map.put("referrer", phoneNum);
                                                                map.put("pay_method", "wxpay");
                                                                try {
                                                                    map.put("blind_date_id", qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("blind_date_id"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                httpBm(map);
                                                                break;
                                                        }
                                                    }
                                                })).show();
                            }
                        })).show();
                break;
            case R.id.tv_nr:
                // WebViewActivity receives an empty title and the selected session's content.
                bundle.putString("title", "");
                try {
                    bundle.putString("content", qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    // 报名并发起支付
    private void httpBm(HashMap<String, String> params) {
        // Posts the sign-up with the given params. The success response carries the order data for
        // the chosen method: alipay_info as a string, or wxpay_info as an object.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.BM_GXRY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String s) {
                multipleStatusView.hideLoading();
                showToast(s);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    // httpBm is called only from the payment popup, with pay_method set to alipay
                    // or wxpay; any other value would match no case and do nothing.
                    switch (params.get("pay_method")) {
                        case "alipay":
                            String alipay_info = response.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wxpay":
                            JSONObject wxpay_info = response.getJSONObject("data").getJSONObject("wxpay_info");
                            // The WeChat API is created with the appid from the response, and each
                            // PayReq field is copied from the matching wxpay_info key. sendReq
                            // only starts the payment; the outcome arrives later through
                            // onWeiChatResult.
                            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(QnXqbmListActivity.this,
                                    wxpay_info.getString("appid")); // 第二个参数  APP_ID
                            PayReq req = new PayReq();
                            req.appId = wxpay_info.getString("appid");
                            req.partnerId = wxpay_info.getString("partnerid");
                            req.prepayId = wxpay_info.getString("prepayid");
                            req.nonceStr = wxpay_info.getString("noncestr");
                            req.timeStamp = wxpay_info.getString("timestamp");
                            req.packageValue = wxpay_info.getString("package");
                            req.sign = wxpay_info.getString("sign");
                            req.extData = "app data"; // optional
                            mWeixinAPI.sendReq(req);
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
        // Matches the register call in onCreate, so no further wxpay_result events are delivered
        // to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单信息
     */
    public void alipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler instead of touching the UI from that thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(QnXqbmListActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage also runs on the main thread,
     * where the toast can be shown.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only resultStatus "9000" is shown as success; every other status shows failure.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };
    // 微信支付回调
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp) {
        // Receives the event posted with tag wxpay_result. errCode 0 is reported as success, and
        // every other code as failure.
        if (baseResp.errCode == 0) {
            // 支付成功
            showToast("支付成功");
        } else {
            // 支付失败
            showToast("支付失败");
        }
    }

    // 获取用户协议
    public void getYhxy() {
        // Requests the agreement named blind_date_gov_agreement; only its content is kept, for the
        // payment popup.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "blind_date_gov_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    jsonObject.getJSONObject("data").getString("title");
                    content = jsonObject.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void getCityData() {
        // Fetches the region tree once at startup. A failure leaves cityData null, so the picker
        // later shows an error instead of opening.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    cityData = jsonObject.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @OnClick({R.id.tv_qu, R.id.tv_shi, R.id.tv_sheng})
    public void onViewClicked2(View view) {
        // Each region label sets how deep the picker goes before it opens: tv_sheng shows province
        // only, tv_shi province and city, and tv_qu all three levels.
        switch (view.getId()) {
            case R.id.tv_qu: // 地区 展示省/市/区
                showShi = true;
                showQu = true;
                break;
            case R.id.tv_shi: // 地区 展示省/市
                showShi = true;
                showQu = false;
                break;
            case R.id.tv_sheng: // 地区 展示省
                showShi = false;
                showQu = false;
                break;
        }
        citySearch();
    }

    // 地区搜索
    public void citySearch() {
        // Stops the picker from opening before getCityData has succeeded, or after it has failed.
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        popup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String province, String city, String area, View view) {
                // Labels below the chosen level go back to their placeholders, so picking only a
                // province clears city and district, and picking a city clears district.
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
                    tvQu.setText(area);
                }
                // A new region search restarts at page 1, so initData replaces the list instead of
                // appending to it.
                pageIndex = 1;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("province", province);
                // City and area are read back from the labels just set. For example, with showShi
                // true and showQu false, picking province P and city C sends province P and city
                // C, with no area.
                if (showShi) {
                    hashMap.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    hashMap.put("area", tvQu.getText().toString());
                }
                initData(hashMap);
            }

            @Override
            public void onCityChange(String s, String s1, String s2) {

            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }
}
