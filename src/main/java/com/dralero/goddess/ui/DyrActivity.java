/*
 * Collects a spokesperson sign-up form, submits it and starts payment through Alipay or WeChat
 * Pay. onCreate fires three independent requests: getJMXX fills the heading, the instructions and
 * the plan and fee options, getInfo fills the job and education options, and getCityData stores
 * the region JSON. Until its data arrives, each picker shows a toast instead of opening. submit
 * validates the input and asks for a payment method, and then httpBm posts the form and hands the
 * returned order data to the matching payment SDK. Alipay results come back on mHandler and WeChat
 * results through the EventBus tag "wxpay_result".
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.PayPopupView;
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

//代言人
public class DyrActivity extends BaseActivity {

    @BindView(R.id.tv_city)                 //地区
            TextView tvCity;
    @BindView(R.id.et_xm)                   //姓名
            EditText etXm;
    @BindView(R.id.et_nl)                   //年龄
            EditText etNl;
    @BindView(R.id.tv_xb)                   //性别
            TextView tvXb;
    @BindView(R.id.et_gsmc)                 //公司名称
            EditText etGsmc;
    @BindView(R.id.tv_xl)                   //学历
            TextView tvXl;
    @BindView(R.id.tv_gz)                   //工作性质
            TextView tvGz;
    @BindView(R.id.tv_jh)                   //套餐
            TextView tvJh;
    @BindView(R.id.tv_sfbz)                 //收费标准
            TextView tvSfbz;
    @BindView(R.id.et_xxdz)                 //详细地址
            EditText etXxdz;
    @BindView(R.id.tv_wx)                   //微信
            EditText tvWx;
    @BindView(R.id.tv_dh)                   //电话
            EditText tvDh;
    @BindView(R.id.tv_title)                //标题
            TextView tvTitle;
    @BindView(R.id.tv_info)                 //详情
            TextView tvInfo;
    @BindView(R.id.tv_yhxy)                 //用户协议
            TextView tvYhxy;
    @BindView(R.id.cb_yhxy)                 //用户协议选择框
            CheckBox cbYhxy;
    @BindView(R.id.et_tc)
    EditText etTc;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Option lists from getJMXX; plan and fee hold plain strings read with getString(i), and both
     * stay null if that request fails.
     */
    private JSONArray plan;
    private JSONArray fee;
    /**
     * Arrays of objects from getInfo whose "name" fields fill the job and education pickers; null
     * until that request succeeds.
     */
    private JSONArray job_nature;       //工作信息
    private JSONArray qualification;    //学历

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyr);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onWeiChatResult receives WeChat
        // payment results.
        EventBus.getDefault().register(this);
        initStatusBar(this,true);
        initToolBar(this,"");
        showBack(this);
        getJMXX();
        getInfo();
        getCityData();
    }

    @OnClick({R.id.tv_city, R.id.tv_xb, R.id.tv_gz, R.id.tv_xl, R.id.tv_jh, R.id.tv_sfbz,R.id.tv_yhxy,R.id.tv_submit})
    public void onViewClicked(View view) {
        // One list serves every case; each case clears it and refills it from its own source
        // before opening a popup.
        ArrayList<String> data=new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_city:
                // cityData is set only in getCityData's success callback, so a tap before that, or
                // after a failed request, stops here.
                if (cityData==null){
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup = new MyCityPickerPopup(this,cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String s, String s1, String s2, View view) {
                        // Joins province, city and area with " - "; submit splits on that same
                        // separator, so the two must stay in step.
                        tvCity.setText(s+" - "+s1+" - "+s2);
                    }

                    @Override
                    public void onCityChange(String s, String s1, String s2) {

                    }
                });
                new XPopup.Builder(this).asCustom(popup)
                        .show();
                break;
            case R.id.tv_xb:
                data.clear();
                data.add("男");
                data.add("女");
                 new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) ->
                        tvXb.setText(text)
                ))
                        .show();
                break;
            case R.id.tv_gz://工作信息
                data.clear();
                // job_nature is null until getInfo succeeds; a tap before that shows a toast.
                if (job_nature==null){
                    showToast("信息获取失败");
                    return;
                }
                // An entry that is not an object with a "name" is logged and skipped, and the loop
                // goes on with the rest.
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        data.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) ->
                        tvGz.setText(text)
                ))
                        .show();
                break;
            case R.id.tv_xl:
                data.clear();
                if (qualification==null){
                    showToast("信息获取失败");
                    return;
                }
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        data.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) ->
                        tvXl.setText(text)
                ))
                        .show();
                break;
            case R.id.tv_jh:
                data.clear();
                if (plan==null){
                    showToast("信息获取失败");
                    return;
                }
                for (int i = 0; i < plan.length(); i++) {
                    try {
                        // Plan entries are plain strings, unlike the job and education entries, so
                        // they are read directly by index.
                        data.add(plan.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) ->
                        tvJh.setText(text)
                ))
                        .show();
                break;
            case R.id.tv_sfbz:
                data.clear();
                if (fee==null){
                    showToast("信息获取失败");
                    return;
                }
                for (int i = 0; i < fee.length(); i++) {
                    try {
                        data.add(fee.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) ->
                        tvSfbz.setText(text)
                ))
                        .show();
                break;
            case R.id.tv_yhxy:
                getYhxy();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first gap, so only one toast shows: region,
     * name, company, address, agreement box, WeChat, then phone.
     */
    private void submit() {
        String city = tvCity.getText().toString().trim();
        String gsmc = etGsmc.getText().toString().trim();
        String xm = etXm.getText().toString().trim();
        String xxdz = etXxdz.getText().toString().trim();
        String jh = tvJh.getText().toString().trim();
        String sfbz = tvSfbz.getText().toString().trim();

        if (TextUtils.isEmpty(city)){
            showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(xm)){
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(gsmc)){
            showToast("请选择公司名称");
            return;
        }
        if (TextUtils.isEmpty(xxdz)){
            showToast("请输入详细地址");
            return;
        }
        if (!cbYhxy.isChecked()){
            showToast("请勾选协议");
            return;
        }
        String wx = tvWx.getText().toString().trim();
        String dh = tvDh.getText().toString().trim();
        if (TextUtils.isEmpty(wx)){
            showToast("请输入微信");
            return;
        }
        if (TextUtils.isEmpty(dh)){
            showToast("请输入电话");
            return;
        }

        HashMap<String,String> params=new HashMap<>();
        params.put("mobile",dh);//手机号
        params.put("wechat_number",wx);//微信号
        // The picker writes the region as "province - city - area", so splitting on " - " gives
        // three parts; for example "A - B - C" yields A, B and C.
        params.put("province",city.split(" - ")[0]);
        params.put("city",city.split(" - ")[1]);
        params.put("area",city.split(" - ")[2]);
        params.put("address",xxdz);
        params.put("name",gsmc);//公司名称
        params.put("contacts",xm);//联系人
        // Plan is the only optional field and is sent only when one was picked.
        if (!TextUtils.isEmpty(jh)) {
            params.put("plan", jh);
        }
        
        // The popup listener captures params, and the payment method is added only after the user
        // picks one: 0 is Alipay and 1 is WeChat, while any other value sends nothing.
        new XPopup.Builder(this).asCustom(new PayPopupView(this).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int type) {
                switch (type){
                    case 0:
                        params.put("pay_method","alipay");
                        httpBm(params);
                        break;
                    case 1:
                        params.put("pay_method","wechat");
                        httpBm(params);
                        break;
                }
            }
        }))
                .show();
    }

    /**
     * Posts the completed form; the reply carries order data for whichever pay_method was put into
     * params, and onSuccess reads that same key to pick its branch.
     */
    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.DYR_TIJIAO, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // pay_method is always present here, since result() puts it before every
                    // httpBm call.
                    switch (params.get("pay_method")){
                        case "alipay":
                            String alipay_info = object.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wechat":
                            JSONObject wxpay_info = object.getJSONObject("data").getJSONObject("wxpay_info");
                            // The WeChat API object is created with the appid from the server, and
                            // each PayReq field is copied from wxpay_info; a missing key throws
                            // and ends in the failure toast below.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(DyrActivity.this, wxpay_info.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxpay_info.getString("appid");
                            request.partnerId = wxpay_info.getString("partnerid");
                            request.prepayId= wxpay_info.getString("prepayid");
                            request.nonceStr= wxpay_info.getString("noncestr");
                            request.timeStamp= wxpay_info.getString("timestamp");
                            request.packageValue = wxpay_info.getString("package");
                            request.sign= wxpay_info.getString("sign");
                            request.extData= "app data";
                            msgApi.sendReq(request);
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
     * Created while the activity is constructed on the main thread, so messages sent from the
     * payment thread are handled there and can show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map that payV2 returned in alipay().
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    public void alipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and only its result
        // map is passed back through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(DyrActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the BaseResp posted under this tag; errCode 0 is WeChat's success code, and any
     * other code, a user cancel included, is reported as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp){
        if (baseResp.errCode==0){
            showToast("支付成功");
        }else{
            showToast("支付失败");
        }
    }

    //获取加盟信息
    public void getJMXX() {
        // Shares multipleStatusView with getInfo; each request hides the loading view when it
        // completes.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.DYR_INFO).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // The heading and instruction texts are HTML rendered through Html.fromHtml.
                    // Because plan and fee are read after them, a missing text key also leaves
                    // both pickers without data.
                    String title = object.getJSONObject("data").getString("imagespokesperson_agreement");
                    String info = object.getJSONObject("data").getString("imagespokesperson_instruction");
                    tvTitle.setText(Html.fromHtml(title));
                    tvInfo.setText(Html.fromHtml(info));
                    plan = object.getJSONObject("data").getJSONArray("plan");
                    fee = object.getJSONObject("data").getJSONArray("fee");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //获取工作性质/学历
    public void getInfo() {
        multipleStatusView.showLoading();
        // Sent without parameters through OkHttpUtils directly, while the other requests go
        // through MyOkHttpUtils.
        OkHttpUtils.post()
                .url(ApiManager.REGISTER_SELECT)
                .build().execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    job_nature = object.getJSONObject("data").getJSONArray("job_nature");
                    qualification = object.getJSONObject("data").getJSONArray("qualification");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String cityData;

    /**
     * Stores the "cities" array as a JSON string for MyCityPickerPopup. This request shows no
     * loading view, and until it succeeds the region picker shows a toast instead.
     */
    public void getCityData(){
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    cityData = object.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the agreement by its key and opens WebViewActivity with the returned text in the
     * "title" and "content" extras.
     */
    public void getYhxy(){
        HashMap<String,String> params=new HashMap<>();
        params.put("name","imagespokesperson_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                ToastUtils.showToast(message, 0);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Declared outside the try block so the intent built below can use them.
                String content1 = null;
                String content2 = null;
                try {
                    content1 = object.getJSONObject("data").getString("title");
                    content2 = object.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent=new Intent(DyrActivity.this, WebViewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",content1);
                bundle.putString("content",content2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
