/*
 * Collects a form, checks it, posts it with a chosen payment method, then starts an Alipay or
 * WeChat payment from the server's reply. On creation three separate requests fill shared state:
 * the agreement and instruction HTML, the two JSON arrays behind the option pickers, and the
 * region JSON string for the city picker. Each of those pickers refuses to open while its field is
 * still null. Picker choices are written into TextViews, and submit reads every value back from
 * the views. Alipay results return through mHandler from a worker thread; WeChat results arrive as
 * an EventBus event tagged "wxpay_result", which is why the activity registers in onCreate and
 * unregisters in onDestroy.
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
import android.widget.Toast;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JzhnsqActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_nl)
    EditText etNl;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.et_tc)
    EditText etTc;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_wx)
    EditText tvWx;
    @BindView(R.id.tv_dh)
    EditText tvDh;
    /**
     * Options for the tv_gz picker, set by getInfo; null until that request succeeds, and the
     * picker toasts instead of opening while it is null.
     */
    private JSONArray job_nature;
    /**
     * Options for the tv_xl picker, set by getInfo just after job_nature; if the reply lacks this
     * array, job_nature is set but this stays null.
     */
    private JSONArray qualification;
    /**
     * Region data kept as the raw JSON text of data.cities and handed to MyCityPickerPopup; null
     * until getCityData succeeds.
     */
    private String cityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzhnsq);
        ButterKnife.bind(this);
        // Registration must come before any payment starts, or the WeChat result event posted
        // later would reach no subscriber.
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "");
        showBack(this);
        // The three loads run at the same time. getJMXX and getInfo both show and hide the same
        // loading view, so the first reply to arrive hides it even if the other is still pending.
        getJMXX();
        getInfo();
        getCityData();
        // getJMXX still writes the agreement HTML into tvTitle later, but the view stays hidden.
        tvTitle.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_xb, R.id.tv_xl, R.id.tv_gz, R.id.tv_city, R.id.tv_yhxy, R.id.tv_submit})
    public void onViewClicked(View view) {
        // One list per click; only the three list pickers fill it, and each copies its own options
        // in.
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_xb:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this).asCustom(new ListPopupView()
                        .getPopup(this, list, (position, text) -> tvXb.setText(text))).show();
                break;
            case R.id.tv_xl:
                list.clear();
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                // An entry without a string "name" is logged and skipped, so the popup can show
                // fewer items than the array holds; an empty array opens an empty list.
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView()
                        .getPopup(this, list, (position, text) -> tvXl.setText(text))).show();
                break;
            case R.id.tv_gz:
                list.clear();
                if (job_nature == null) {
                    showToast("信息获取失败");
                    return;
                }
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        list.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView()
                        .getPopup(this, list, (position, text) -> tvGz.setText(text))).show();
                break;
            case R.id.tv_city:
                // The region picker needs the JSON from getCityData; until it arrives, a tap only
                // shows a toast.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View v) {
                        // The " - " separator is what submit depends on: it splits this text into
                        // three parts, e.g. "A - B - C" gives province A, city B, area C.
                        tvCity.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {
                    }
                });
                new XPopup.Builder(this).asCustom(popup).show();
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
     * Reads every value from the views, checks the required ones in a fixed order and stops at the
     * first one missing with its own toast; nothing is sent until a payment method is picked in
     * the popup.
     */
    private void submit() {
        String city = tvCity.getText().toString().trim();
        String name = etXm.getText().toString().trim();
        String age = etNl.getText().toString().trim();
        String tc = etTc.getText().toString().trim();
        String sex = tvXb.getText().toString().trim();
        String qualification = tvXl.getText().toString().trim();
        String previous_job = tvGz.getText().toString().trim();
        // Region, name, sex and age are required; education, work and advantage text are optional
        // and only sent when present.
        if (TextUtils.isEmpty(city)) {
            showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            showToast("请输入年龄");
            return;
        }
        // The agreement box is checked before contact details, so with both missing only the
        // agreement toast appears.
        if (!cbYhxy.isChecked()) {
            showToast("请勾选代理人协议");
            return;
        }
        String wx = tvWx.getText().toString().trim();
        String dh = tvDh.getText().toString().trim();
        if (TextUtils.isEmpty(wx)) {
            showToast("请输入微信");
            return;
        }
        if (TextUtils.isEmpty(dh)) {
            showToast("请输入电话");
            return;
        }
        // Built before the popup opens and captured by its listener, which adds pay_method and
        // then posts the same map.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", dh);
        params.put("wechat_number", wx);
        // Splits the region text written by the city picker; each piece goes to its own key, e.g.
        // "A - B - C" gives province A, city B, area C.
        params.put("province", city.split(" - ")[0]);
        params.put("city", city.split(" - ")[1]);
        params.put("area", city.split(" - ")[2]);
        params.put("name", name);
        params.put("gender", sex);
        params.put("age", age);
        // Optional fields are left out of the request when empty rather than sent as blank
        // strings.
        if (!TextUtils.isEmpty(qualification)) {
            params.put("qualification", qualification);
        }
        if (!TextUtils.isEmpty(previous_job)) {
            params.put("previous_job", previous_job);
        }
        if (!TextUtils.isEmpty(tc)) {
            params.put("advantage", tc);
        }
        new XPopup.Builder(this).asCustom(new PayPopupView(this).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int type) {
                // Type 0 selects alipay and 1 selects wechat; any other value closes nothing and
                // sends nothing.
                switch (type) {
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

    /**
     * Posts the form and, on success, reads the payment payload that matches the pay_method
     * already in params, so the request and the reply parsing always agree on the method.
     */
    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        // The loading view stays up until one of the two callbacks runs; both hide it before doing
        // anything else.
        MyOkHttpUtils.post(ApiManager.HN_TJSQ, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject json) {
                multipleStatusView.hideLoading();
                try {
                    // pay_method is always put into the map by the submit popup before this call,
                    // so only alipay or wechat reaches here.
                    switch (params.get("pay_method")) {
                        case "alipay":
                            // data.alipay_info is an order string passed unchanged to the Alipay
                            // SDK; a missing key throws JSONException and shows the failure toast.
                            String alipay_info = json.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wechat":
                            // The wxpay_info object must hold appid, partnerid, prepayid,
                            // noncestr, timestamp, package and sign; any missing one throws before
                            // sendReq, so no partial request is sent.
                            JSONObject wxajson = json.getJSONObject("data").getJSONObject("wxpay_info");
                            //微信支付
                            IWXAPI api = WXAPIFactory.createWXAPI(JzhnsqActivity.this, wxajson.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxajson.getString("appid");
                            request.partnerId = wxajson.getString("partnerid");
                            request.prepayId = wxajson.getString("prepayid");
                            request.nonceStr = wxajson.getString("noncestr");
                            request.timeStamp = wxajson.getString("timestamp");
                            request.packageValue = wxajson.getString("package");
                            request.sign = wxajson.getString("sign");
                            request.extData = "app data";
                            // sendReq only hands the request to WeChat; the payment outcome
                            // arrives later in onWeiChatResult, not here.
                            api.sendReq(request);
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
        // Mirrors the register in onCreate so a destroyed activity no longer receives the
        // wxpay_result event.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付宝支付业务
     */
    public void alipay(String alipay_info) {
        // payV2 blocks until the payment finishes, so it runs on its own thread and hands the
        // result map to mHandler instead of touching the UI.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(JzhnsqActivity.this);
            Map<String, String> result = alipay.payV2(alipay_info, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler is tied to that
     * thread's looper and toasts run there, not on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The message carries the map returned by payV2; PayResult reads the status out of it.
            Map<String, String> map = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(map);
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" shows the success toast; any other status, including
            // null, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    //微信支付
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp result) {
        // errCode 0 shows success; every other code, including cancellation or error, shows the
        // same failure toast.
        if (result.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Loads the agreement and instruction texts, both rendered as HTML; if either key is missing
     * the views keep their previous text and no toast is shown.
     */
    public void getJMXX() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.HN_JMXX).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject json) {
                multipleStatusView.hideLoading();
                try {
                    // Both keys are read from the same data object; if the first lookup throws,
                    // neither view is updated.
                    String title = json.getJSONObject("data").getString("matchmaker_agreement");
                    String info = json.getJSONObject("data").getString("matchmaker_instruction");
                    tvTitle.setText(Html.fromHtml(title));
                    tvInfo.setText(Html.fromHtml(info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 获取下拉选信息
     * */
    public void getInfo() {
        // Loads the picker options through OkHttpUtils directly; only arrays that parse are
        // stored, and a failed request leaves both fields null so the pickers keep showing the
        // failure toast.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.REGISTER_SELECT).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject json) {
                multipleStatusView.hideLoading();
                try {
                    // Assigned in order: if data has job_nature but not qualification, the tv_gz
                    // picker works while the tv_xl picker still refuses to open.
                    job_nature = json.getJSONObject("data").getJSONArray("job_nature");
                    qualification = json.getJSONObject("data").getJSONArray("qualification");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*获取地区数据*/
    public void getCityData() {
        // No loading view is shown here, so the city picker may stay unavailable briefly after the
        // screen looks ready.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Stored as text because MyCityPickerPopup takes the region data as a string.
                    cityData = json.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 获取用户协议数据
     * */
    public void getYhxy() {
        // Asks for the agreement by the name "matchmaker_agreement" and opens it in
        // WebViewActivity as title and content extras.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "matchmaker_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(JSONObject json) {
                // A parse failure still opens the page with whatever was read first, e.g. title
                // set and content null when only content is missing.
                String title = null;
                String content = null;
                try {
                    title = json.getJSONObject("data").getString("title");
                    content = json.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page opens only after a successful reply; onError only shows the message.
                Intent intent = new Intent(JzhnsqActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
