/*
 * Runs the VIP purchase screen. Two tabs switch between a RecyclerView of VIP options loaded from
 * the server and the fl_pthy frame; tapping an option opens PayPopupView with two payment choices.
 * onCreate binds views, registers with EventBus, builds the tabs and list, then starts two
 * independent requests: the option list and the service description text shown in the popup. A
 * chosen payment posts the option's vip_id to the server. Alipay's answer goes to PayTask on a
 * worker thread and comes back through mHandler; WeChat's answer becomes a PayReq whose outcome
 * arrives as an EventBus event tagged wxpay_result.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.VipListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VIPListActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.fl_pthy)
    FrameLayout flPthy;
    /**
     * Created in initView. The list callback and the popup's result listener both read it, so
     * initView must run before any response can arrive.
     */
    private VipListAdapter adapter;
    /**
     * Recreated on each WeChat payment with the appid the server returned; null until the first
     * one.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. onWeiChatResult receives events only while
        // registered.
        EventBus.getDefault().register(this);
        initStatusBar(this,true);
        initToolBar(this,"开通会员");
        showBack(this);
        // initView runs before initTemp1Data so the adapter exists when the list response is
        // delivered.
        initView();
        initTemp1Data();
        // Both requests share the loading overlay and run at the same time. The first to finish
        // hides it, even if the other is still pending.
        getYhxy();
    }

    private void initTemp1Data() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.VIP_LIST).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // Expects data.list to be an array. GetJsonDataUtil turns it into JSONObjects
                    // that become the adapter's items. A missing key only prints the stack trace
                    // and leaves the list as it was.
                    JSONObject data = object.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    ArrayList<JSONObject> datas = GetJsonDataUtil.getList(list);
                    adapter.setNewData(datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("VIP会员"));
        tabEntities.add(new TabEntity("布衣会员"));
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 shows the list and hides fl_pthy; tab 1 does the reverse; other positions
                // change nothing.
                switch (position){
                    case 0:
                        flPthy.setVisibility(View.GONE);
                        rvRecycleview.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        flPthy.setVisibility(View.VISIBLE);
                        rvRecycleview.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipListAdapter(R.layout.activity_vip_list_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup receives content as it stands at the moment of the tap. That text is
                // still empty if getYhxy has not yet succeeded.
                new XPopup.Builder(VIPListActivity.this)
                        .asCustom(new PayPopupView(VIPListActivity.this)
                        .showXieYi("VIP会员服务说明",content)
                        .setBtnClickListener(new PayPopupView.BtnClickListener() {
                    // Type 0 takes the Alipay path and type 1 the WeChat path; any other value
                    // sends no request.
                    @Override
                    public void result(int type) {
                        String vipId = "";
                        try {
                            // Reads the activity's adapter field, because the callback parameter
                            // named adapter shadows it. If vip_id is missing, vipId stays as
                            // initialised and the chosen request is still sent with it.
                            JSONObject jsonObject = (JSONObject) VIPListActivity.this.adapter.getData().get(position);
                            vipId = jsonObject.getString("vip_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (type){
                            case 0:
                                httpAliPay(vipId);
                                break;
                            case 1:
                                httpWxPay(vipId);
                                break;
                        }
                    }
                })).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * tv_qkt returns the screen to tab 0. The visibility swap is applied directly here rather
     * than left to the tab listener.
     */
    @OnClick(R.id.tv_qkt)
    public void onViewClicked() {
        commonTabLayout.setCurrentTab(0);
        flPthy.setVisibility(View.GONE);
        rvRecycleview.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a payment string for vipId, found under data.alipay_info, and passes it unchanged
     * to alipay.
     */
    private void httpAliPay(String vipId){
        HashMap<String, String> param = new HashMap<>();
        param.put("vip_id",vipId);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.VIP_ZFB,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject data = object.getJSONObject("data");
                    String alipayInfo = data.getString("alipay_info");
                    alipay(alipayInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so messages sent from the pay thread are
     * handled on that thread, where toasts can be shown. msg.obj must be the map returned by
     * payV2.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            PayResult aliPayResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = aliPayResult.getResultStatus();
            // Only a resultStatus exactly equal to "9000" shows success. Every other value,
            // including null, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            }else{
                showToast("支付失败");
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void alipay(String payInfo) {
        // payV2 blocks until the payment flow ends, so it runs on its own thread. Inside the
        // lambda, this is the activity.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void httpWxPay(String vipId){
        HashMap<String, String> param = new HashMap<>();
        param.put("vip_id",vipId);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.VIP_WX,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject data = object.getJSONObject("data");
                    JSONObject wxpayInfo = data.getJSONObject("wxpay_info");
                    // The API object is built with the server's appid. Every PayReq field is
                    // copied from wxpay_info under the lowercase keys shown. Any missing key
                    // throws JSONException, so no request is sent.
                    api = WXAPIFactory.createWXAPI(VIPListActivity.this,wxpayInfo.getString("appid"));
                    PayReq request = new PayReq();
                    request.appId = wxpayInfo.getString("appid");
                    request.partnerId = wxpayInfo.getString("partnerid");
                    request.prepayId= wxpayInfo.getString("prepayid");
                    request.nonceStr= wxpayInfo.getString("noncestr");
                    request.timeStamp= wxpayInfo.getString("timestamp");
                    request.packageValue = wxpayInfo.getString("package");
                    request.sign= wxpayInfo.getString("sign");
                    request.extData = "app data";
                    // Returns before payment completes; the outcome reaches onWeiChatResult
                    // through EventBus.
                    api.sendReq(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Handles any event posted with tag wxpay_result. errCode 0 shows success; every other code
     * shows failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp){
        if (baseResp.errCode == 0){
            showToast("支付成功");
        }else{
            showToast("支付失败");
        }
    }
    /**
     * Service description passed to the pay popup. It stays empty until getYhxy succeeds and is
     * not reloaded afterwards.
     */
    private String content = "";
    public void getYhxy() {
        multipleStatusView.showLoading();
        HashMap<String, String> param = new HashMap<>();
        // The name value selects which text the YHXY endpoint returns under data.content.
        param.put("name", "vip_service_description");
        MyOkHttpUtils.post(ApiManager.YHXY, param).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject data = object.getJSONObject("data");
                    content = data.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
