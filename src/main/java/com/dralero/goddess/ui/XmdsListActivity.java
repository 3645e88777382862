/*
 * Shows a paged list of contest entries for the current pageant, with a region filter, sign-up,
 * rules and gift-payment voting. getInfo fetches the pageant details and, when data.activity is 1,
 * stores pageant_id and notice, resets pageIndex to 1 and calls initData, which posts the page
 * request and either replaces or appends adapter data. onLoadMoreRequested advances pageIndex
 * while it is below pageTotal. The region picker turns its selection into province, city and area
 * params and feeds them back into getInfo, so an accepted filter change restarts the list at page
 * 1. Gift payments arrive as EventBus events tagged "xmds_liwu_pay", are posted to the server, and
 * the returned order data goes to the Alipay SDK on a worker thread (result back through mHandler)
 * or to the WeChat SDK (outcome shown when a "wxpay_result" event arrives).
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.XmdsListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.LiWuPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.utils.SystemUtils;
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
 * 选美大赛海选
 */
public class XmdsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.top_guanggao_iv)
    ImageView mGuangGaoIv;
    /**
     * Stays null until getInfo succeeds with an active pageant; initData, baoming and the tv_zzs
     * click all send whatever value it holds at that moment.
     */
    private String pageant_id;
    /**
     * Rules text from the pageant details, handed to WebViewActivity as "content"; empty until
     * getInfo succeeds.
     */
    private String notice = "";
    /**
     * 1-based number of the last requested page; set to 1 before a fresh load and rolled back by
     * one when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Last page number from data.last_page; starting at 1 means a load-more request before the
     * first response simply ends loading.
     */
    private int pageTotal = 1;
    private XmdsListAdapter adapter;


    /**
     * Views are bound before initView touches rvRecycleview. Two independent requests then start:
     * pageant details with no region filter, which in turn loads page 1, and the region data the
     * picker needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmds_list);
        ButterKnife.bind(this);
        // Registration lets PayLiwu and onWeiChatResult receive the "xmds_liwu_pay" and
        // "wxpay_result" events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "全国选美大赛海选");
        showBack(this);
        initView();
        getInfo(new HashMap<String, String>());
        getCityData();
    }

    /**
     * Adapter items are the raw JSONObjects from the server, so both click handlers read user_id
     * straight from the clicked item.
     */
    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XmdsListAdapter(R.layout.activity_xmds_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Load-more is tied to rvRecycleview and calls back into onLoadMoreRequested when the list
        // is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(XmdsListActivity.this, UserHomeActivity.class);
                // If the item has no user_id the exception is only printed and UserHomeActivity
                // still starts, without the extra.
                try {
                    intent.putExtra("user_id", ((JSONObject) XmdsListActivity.this.adapter.getItem(position)).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The vote button opens LiWuPopupView for that item's user_id, with the other
                    // three arguments left empty.
                    case R.id.tv_toupiao:
                        try {
                            new XPopup.Builder(XmdsListActivity.this)
                                    .autoFocusEditText(false)
                                    .asCustom(new LiWuPopupView(XmdsListActivity.this, "", "", "", ((JSONObject) XmdsListActivity.this.adapter.getItem(position)).getString("user_id")))
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Example: with last_page 3, reaching the end at pageIndex 1 and then 2 requests pages 2 and
     * 3; at pageIndex 3 the adapter is told no more data exists.
     */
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
     * Requests page pageIndex of the current pageant, 10 items per page; callers set pageIndex
     * first, to 1 for a fresh list or one higher for load-more.
     */
    public void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        params.put("pageant_id", pageant_id);
        MyOkHttpUtils.post(ApiManager.XMDS_LIST, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                        // A failed load-more steps pageIndex back, so the next load-more asks for
                        // the same page again, and marks the footer as failed.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                            return;
                        }
                        adapter.loadMoreComplete();
                        // A failure on page 1 clears the whole list.
                        adapter.setNewData(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        System.out.println("---- 选美 = " + result);
                        multipleStatusView.hideLoading();
                        try {
                            // pageTotal is refreshed on every page, so later load-more checks use
                            // the latest last_page.
                            pageTotal = result.getJSONObject("data").getInt("last_page");
                            JSONArray jsonArray = result.getJSONObject("data").getJSONArray("data");
                            List<JSONObject> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getJSONObject(i));
                            }
                            // Page 1 replaces the list, which is how a region change or a sign-up
                            // resets it; later pages end the load-more state and append.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(list);
                            }
                            //广告
                            int advH = (int) ((SystemUtils.getScreenWidth(XmdsListActivity.this) / 10.0f) * 3.0f);
                            mGuangGaoIv.setLayoutParams(new LinearLayout.LayoutParams((int) SystemUtils.getScreenWidth(XmdsListActivity.this), advH));
                            // The list has already been updated at this point, so a response
                            // without data.ad still shows its entries and only the banner step
                            // fails into the catch below.
                            Glide.with(XmdsListActivity.this).load(result.getJSONObject("data").getJSONObject("ad").getString("image")).into(mGuangGaoIv);
                            mGuangGaoIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The url is read from the captured result at click time,
                                        // so each successful page load rebinds the banner to that
                                        // response's ad.
                                        SystemUtils.openBrowser(XmdsListActivity.this, result.getJSONObject("data").getJSONObject("ad").getString("url"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Ends the load-more state on a malformed response so the adapter can
                            // ask for more again.
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Unregistering matches the register in onCreate, so no EventBus event reaches the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_qgpm, R.id.tv_bm, R.id.tv_zzs, R.id.tv_gz})
    public void onViewClicked(View view) {
        // One Bundle serves both the tv_zzs and tv_gz branches; each puts only its own keys.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Reloads pageant details with no region params; the region labels keep their current
            // text.
            case R.id.tv_qgpm:
                //全国排名
                getInfo(new HashMap<String, String>());
                break;
            case R.id.tv_bm:
                //报名
                baoming();
                break;
            case R.id.tv_zzs:
                bundle.putString("pageant_id", pageant_id);
                startActivity(XmdsZzsActivity.class, bundle);
                break;
            case R.id.tv_gz:
                //规则
                Intent intent = new Intent(XmdsListActivity.this, WebViewActivity.class);
                bundle.putString("title", "规则");
                bundle.putString("content", notice);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //报名
    private void baoming() {
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageant_id", pageant_id);
        MyOkHttpUtils.post(ApiManager.XMDS_BM, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        showToast("报名成功");
                        pageIndex = 1;
                        initData();
                    }
                });
    }

    //大赛详情
    private void getInfo(HashMap<String, String> params) {
        MyOkHttpUtils.post(ApiManager.XMDS_INFO, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        LogUtils.e(error);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            if (result.getJSONObject("data").getInt("activity") == 1) {
                                pageant_id = result.getJSONObject("data").getString("pageant_id");
                                notice = result.getJSONObject("data").getString("notice");
                                pageIndex = 1;
                                initData();
                            } else {
                                adapter.setNewData(new ArrayList<>());
                                showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * JSON text of data.cities, kept as a string for MyCityPickerPopup; null until getCityData
     * succeeds, and still null if that response lacks the cities array.
     */
    private String cityData;

    //获取地区数据
    public void getCityData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        multipleStatusView.hideLoading();
                        try {
                            cityData = result.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //城市选择
    private boolean showShi, showQu;

    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tv_sheng:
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

    /**
     * Example: after tapping tv_shi and confirming, tvSheng and tvShi show the picks, tvQu returns
     * to its placeholder, and getInfo receives province and city but no area.
     */
    public void citySearch() {
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        final MyCityPickerPopup cityPickerPopup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        cityPickerPopup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String sheng, String shi, String qu, View popWindow) {
                tvSheng.setText(sheng);
                if (showShi == false && showQu == false) {
                    //选择省,其他设置成初始值
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                // When showQu is also true this still runs first and resets tvQu, so the next
                // branch is what puts the chosen area in place.
                if (showShi == true) {
                    tvShi.setText(shi);
                    tvQu.setText("选择区");
                }
                if (showQu == true) {
                    tvQu.setText(qu);
                }


                HashMap<String, String> params = new HashMap<>();
                params.put("province", sheng);
                // city and area are read back from the labels just set, so they equal shi and qu
                // for exactly the depths that were shown.
                if (showShi)
                    params.put("city", tvShi.getText().toString());
                if (showQu)
                    params.put("area", tvQu.getText().toString());
                getInfo(params);

            }

            @Override
            public void onCityChange(String sheng, String shi, String qu) {
            }
        });

        new XPopup.Builder(this).asCustom(cityPickerPopup).show();
    }

    //礼物支付
    @Subscriber(tag = "xmds_liwu_pay")
    public void PayLiwu(final HashMap<String, String> params) {
        MyOkHttpUtils.post(ApiManager.LIWU_WXZFB, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            switch (params.get("pay_method")) {
                                case "alipay":
                                    String str = result.getJSONObject("data").getString("alipay_info");
                                    alipay(str);
                                    break;
                                case "wxpay":
                                    // Every PayReq field is copied from data.wxpay_info; sendReq
                                    // only starts the payment, and onWeiChatResult shows the
                                    // outcome when a "wxpay_result" event is posted.
                                    JSONObject object = result.getJSONObject("data").getJSONObject("wxpay_info");
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(XmdsListActivity.this, object.getString("appid"));
                                    PayReq req = new PayReq();
                                    //设置参数,均由后台服务器返回
                                    req.appId = object.getString("appid");
                                    req.partnerId = object.getString("partnerid");
                                    req.prepayId = object.getString("prepayid");
                                    req.nonceStr = object.getString("noncestr");
                                    req.timeStamp = object.getString("timestamp");
                                    req.packageValue = object.getString("package");
                                    req.sign = object.getString("sign");
                                    req.extData = "app data"; // optional
                                    wxapi.sendReq(req);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }

    /**
     * info is the order string from data.alipay_info; payV2 runs on a new thread and its result
     * map is sent to mHandler, so the toast is shown on the thread that created the handler.
     */
    public void alipay(final String info) {
        final Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(XmdsListActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> payMap = alipay.payV2(info, true);
            Message msg = new Message();
            msg.obj = payMap;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives only the map sent from alipay; PayResult wraps it and getResultStatus alone decides
     * which toast appears.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map result = (Map) msg.obj;
            PayResult payResult = new PayResult(result);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                showToast("投票成功");
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                showToast("支付失败");
            }
        }
    };

    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        // errCode 0 counts as success; every other code shows the failure toast.
        if (resp.errCode == 0) {
            showToast("投票成功");
        } else {
            showToast("支付失败");
        }
    }
}
