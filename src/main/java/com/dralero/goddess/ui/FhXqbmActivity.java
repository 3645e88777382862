/*
 * Shows a paged list of entries for one blind-date event and lets the user filter it by region and
 * start a paid sign-up. The event arrives as JSON in the "fh_info" extra. onCreate parses that
 * extra, builds the adapter, posts the first list request and fetches both the region data for the
 * city picker and an agreement text that is handed to the adapter. The paging fields pageIndex and
 * pageTotal and the filter map are shared by load-more, the picker's confirm handler and the
 * request callbacks. Payment requests arrive over EventBus under tag "fhxq_bm"; Alipay results
 * come back through mHandler and WeChat results through the "wxpay_result" event, each ending in a
 * toast.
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
import com.dralero.goddess.adapter.FhxxbmAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implementing the load-more listener lets the adapter call onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class FhXqbmActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    private FhxxbmAdapter adapter;
    /**
     * pageIndex is the 1-based page last requested. pageTotal is replaced by the server's
     * last_page on every successful response and bounds load-more. Because both start at 1,
     * load-more ends at once unless the first response raises pageTotal.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;

    @BindView(R.id.tv_sheng)
    TextView tvSheng;

    @BindView(R.id.tv_shi)
    TextView tvShi;

    @BindView(R.id.tv_qu)
    TextView tvQu;
    /**
     * JSON text of the cities array, null until getCityData succeeds; citySearch refuses to open
     * the picker while it is null.
     */
    private String cityData;
    /**
     * Together with showShi, sets how deep the picker goes: province only, province and city, or
     * all three levels. onViewClicked2 sets both flags before citySearch reads them.
     */
    private boolean showQu;
    private boolean showShi;

    /**
     * Parsed from the intent extra and used for the toolbar title, the blind_date_id of every list
     * request and the sign-up screen. If parsing throws, the exception is only printed and the
     * field stays null.
     */
    private JSONObject fh_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhxqbm);
        // Registration lets httpBm and onWeiChatResult receive posted events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Binding must happen before initView and initData, which touch the bound views.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            Intent intent = getIntent();
            String fhinfo = intent.getStringExtra("fh_info");
            fh_info = new JSONObject(fhinfo);
            initToolBar(this, fh_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView must come first because the callbacks of initData and getYhxy call methods on
        // the adapter it creates.
        initView();
        initData();
        // The city request runs alongside the list request and both toggle the same loading view,
        // so whichever finishes first hides it.
        getCityData();
        getYhxy();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FhxxbmAdapter(R.layout.activity_fhxqbm_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row opens the detail screen with its rich_id. If the row lacks that
                // key, the exception is printed and the screen still starts, without the extra.
                Intent intent = new Intent(FhXqbmActivity.this, XqFHUserDetailsActivity.class);
                try {
                    JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                    intent.putExtra("rich_id", jsonObject.getString("rich_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, calls move pageIndex to 2 and then 3, each loading a page;
        // the next call finds 3 < 3 false and shows the end of the list.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Holds the map of the last list request. Load-more calls reuse it, so later pages keep the
     * region filter. It starts empty, so the first load is unfiltered.
     */
    private HashMap<String, String> filter = new HashMap<>();

    private void initData() {
        initData(filter);
    }

    private void initData(HashMap<String, String> params) {
        // The passed map becomes the shared filter and is then mutated in place, so the paging
        // keys put below stay in it for the next call, which overwrites them.
        filter = params;
        multipleStatusView.showLoading();
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        try {
            // blind_date_id ties the list to the event parsed in onCreate.
            params.put("blind_date_id", fh_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyOkHttpUtils.post(ApiManager.FH_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                // Undoing the increment from onLoadMoreRequested lets the next load-more retry the
                // same page; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                System.out.println("---- 企业家 = " + result.toString());
                multipleStatusView.hideLoading();
                try {
                    pageTotal = result.getJSONObject("data").getInt("last_page");
                    JSONArray jsonArray = result.getJSONObject("data").getJSONArray("data");
                    ArrayList<JSONObject> dataList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        dataList.add(jo);
                    }
                    // Page 1, from the first load or a new region filter, replaces the list. Later
                    // pages append and close the load-more spinner.
                    if (pageIndex == 1) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(dataList);
                    }
                } catch (JSONException e) {
                    // On a malformed response only the load-more state is closed; the shown rows
                    // stay unchanged.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_fhbm, R.id.tv_fhbm_shuoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fhbm:
                Bundle params1 = new Bundle();
                // The whole event JSON is forwarded so the sign-up screen gets the same event
                // data.
                params1.putString("fh_info", fh_info.toString());
                startActivity(FhxqbmBmActivity.class,params1);
                break;
            case R.id.tv_fhbm_shuoming: //  富豪说明
                multipleStatusView.showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("name", "rich_remittance");
                // Fetches a named text, "rich_remittance", and opens it in WebViewActivity. If
                // parsing fails, title and content are passed as null.
                MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        multipleStatusView.hideLoading();
                        String content = null;
                        String title = null;
                        try {
                            content = result.getJSONObject("data").getString("content");
                            title = result.getJSONObject("data").getString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("content", content);
                        startActivity(WebViewActivity.class, params);
                    }
                });
                break;
        }
    }

    //选择查询条件
    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tv_sheng:
                // The province label picks province only, the city label adds the city level, and
                // the area label adds the area level.
                showShi = false;
                showQu = false;
                break;
            case R.id.tv_shi:
                showShi = true;
                showQu = false;
                break;
            case R.id.tv_qu:
                showShi = true;
                showQu = true;
                break;
        }
        citySearch();
    }

    //城市地区搜索
    public void citySearch() {
        // The picker needs the region data from getCityData, so without it only a toast is shown.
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
            public void onCityConfirm(String s, String s1, String s2, View view) {
                tvSheng.setText(s);
                // Labels below the chosen depth are reset to their placeholders. Choosing a
                // province clears city and area, and choosing a city clears area.
                if (!showShi && !showQu) {
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if (showShi) {
                    tvShi.setText(s1);
                    tvQu.setText("选择区");
                }
                if (showQu) {
                    tvQu.setText(s2);
                }
                // 按所选地区重新加载第一页
                HashMap<String, String> params = new HashMap<>();
                params.put("province", s);
                if (showShi) {
                    // city and area are read back from the labels just set, so they equal s1 and
                    // s2 for the depth that was chosen.
                    params.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    params.put("area", tvQu.getText().toString());
                }
                // Resetting to page 1 makes onSuccess replace rather than append the list. The new
                // map replaces filter, so later load-more keeps this region.
                pageIndex = 1;
                initData(params);
            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }

    public void getCityData() {
        multipleStatusView.showLoading();
        // This request is built with OkHttpUtils directly and sends no parameters.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject result) {
                multipleStatusView.hideLoading();
                try {
                    // Stored as text because MyCityPickerPopup takes it as a string; on a parse
                    // failure it stays null and citySearch keeps refusing.
                    cityData = result.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //请求报名
    @Subscriber(tag = "fhxq_bm")
    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        String url = "";
        // pay_method selects the endpoint: "alipay" and "wxpay" each have their own.
        switch (params.get("pay_method")) {
            case "alipay":
                url = ApiManager.XQ_BAOMING_FH_ZFB;
                break;
            case "wxpay":
                url = ApiManager.XQ_BAOMING_FH_WX;
                break;
            default:
                url = "";
                break;

        }
        MyOkHttpUtils.post(url, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                multipleStatusView.hideLoading();
                try {
                    // The response shape depends on the method. Alipay returns an order string for
                    // alipay(), and WeChat returns the fields copied into a PayReq.
                    switch (params.get("pay_method")) {
                        case "alipay":
                            String alipay_info = result.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wxpay":
                            JSONObject wxpay_info = result.getJSONObject("data").getJSONObject("wxpay_info");
                            // The API instance is created with the appid from the response, the
                            // same value placed in the request.
                            IWXAPI api = WXAPIFactory.createWXAPI(FhXqbmActivity.this, wxpay_info.getString("appid"));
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
        // payV2 runs on the new thread and blocks there. Its result map is posted to mHandler so
        // the toast is shown from the handler's thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(FhXqbmActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, so
     * handleMessage runs on that thread rather than the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the status "9000" produces the success toast; any other status, including a
            // missing one, shows failure.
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
     * Receives the WeChat pay response posted under "wxpay_result"; errCode 0 is treated as
     * success.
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

    String xieyiContent = "";

    /**
     * Fetches the agreement named "blind_date_rich_entry_agreement" and passes its content to the
     * adapter; errors go through ToastUtils.
     */
    public void getYhxy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "blind_date_rich_entry_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    String content = result.getJSONObject("data").getString("content");
                    xieyiContent = content;
                    // The adapter already exists here because initView ran before this request was
                    // sent in onCreate.
                    adapter.setXieyi(xieyiContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
