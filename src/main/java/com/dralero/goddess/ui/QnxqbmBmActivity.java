/*
 * Shows a registration form for one dedicated event, collects the entry details, and then takes
 * the entry fee through Alipay or WeChat Pay. onCreate reads the event list and the chosen index
 * from the intent to show the fee, and it starts two requests: one for the qualification choices
 * and one for the region tree. The pickers and submit read the fields those requests fill. Submit
 * builds one parameter map, asks for an optional referrer phone, then asks for a pay method and
 * posts the map. The server reply drives the payment SDK. Alipay's result comes back through
 * mHandler, and WeChat's comes back as an EventBus event.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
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

public class QnxqbmBmActivity extends BaseActivity {

    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.et_dwmc)
    EditText etDwmc;
    @BindView(R.id.et_hongniang)
    EditText etHongNiang;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheOuYqoQiu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Position of the chosen event in qn_info's "list" array, from the intent's "index" extra; the
     * fee and blind_date_id are both read at this position.
     */
    private int selectIndex;
    /**
     * Qualification options from the server, each with "name" shown in the picker and "id" sent on
     * submit; stays null until getInfo succeeds.
     */
    private JSONArray qualification;
    private JSONObject qn_info;
    /**
     * Entry fee string shown with a yuan suffix and passed to the pay popup.
     */
    private String money;
    /**
     * Picker position of the chosen qualification, used by submit to look up its id in
     * qualification.
     */
    private int qualificationIndex;
    /**
     * Region tree as a JSON array string for MyCityPickerPopup; null until getCityData succeeds,
     * and the region picker refuses to open before then.
     */
    private String cityData;
    /**
     * Referrer phone from the referrer popup; reset to empty when that popup reports type 0.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnxqbm_bm);
        // Registration is needed so onWeiChatResult receives the WeChat pay result; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "专场身份注册");
        showBack(this);
        try {
            // "qn_info" holds a JSON object whose "list" array describes the events; the entry at
            // selectIndex supplies "entry_fee" here and "blind_date_id" on submit.
            qn_info = new JSONObject(getIntent().getStringExtra("qn_info"));
            selectIndex = getIntent().getIntExtra("index", -1);
            money = qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("entry_fee");
            tvMoney.setText(money+"元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests run at the same time and finish in any order; each handler only fills its
        // own field, so the form stays usable while they are pending.
        getInfo();
        getCityData();
    }

    @OnClick({R.id.tv_xb, R.id.tv_xl, R.id.tv_xjzd, R.id.tv_yhxy, R.id.tv_submit})
    public void onViewClicked(View view) {
        // One list is shared by the picker branches; each branch fills it before showing a
        // ListPopupView.
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_xb:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            // The chosen text itself ("男"/"女") is what submit sends as gender.
                            tvXb.setText(text);
                        })).show();
                break;
            case R.id.tv_xl:
                // qualification list has not been loaded (yet)
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            // Kept so submit can map the picked name back to its qualification id
                            // at the same position.
                            qualificationIndex = position;
                            tvXl.setText(text);
                        })).show();
                break;
            case R.id.tv_xjzd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup myCityPickerPopup = new MyCityPickerPopup(this, cityData);
                myCityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View view) {
                        // submit depends on this exact " - " separator: it splits the text and
                        // sends parts 0, 1 and 2 as province, city and area.
                        tvXjzd.setText(province + " - " + city + " - " + area);

                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                new XPopup.Builder(this)
                        .asCustom(myCityPickerPopup).show();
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
     * 点击提交
     */
    private void submit() {
        // Height, weight and age are sent as the trimmed text with no numeric check. The agreement
        // checkbox must be ticked before anything is sent.
        String xm = etXm.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String xb = tvXb.getText().toString().trim();
        String xl = tvXl.getText().toString().trim();
        String sg = etShengao.getText().toString().trim();
        String tz = etTizhong.getText().toString().trim();
        String xjzd = tvXjzd.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String dwmc = etDwmc.getText().toString().trim();
        // Every field except matchmaker and mate demands is required; the check runs on trimmed
        // text, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sjh) || TextUtils.isEmpty(xb) || TextUtils.isEmpty(age) ||
                TextUtils.isEmpty(xl) || TextUtils.isEmpty(dwmc) || TextUtils.isEmpty(sg) ||
                TextUtils.isEmpty(tz) || TextUtils.isEmpty(xjzd)) {
            showToast("请将信息填写完善");
            return;
        }
        if (!cbYhxy.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }
        String hongniang = etHongNiang.getText().toString().trim();
        String yaoqiu = etZheOuYqoQiu.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", xm);
        params.put("mobile", sjh);
        params.put("gender", xb);
        params.put("age", age);
        // Marital status is always sent as "0"; the form has no input for it.
        params.put("marital_status", "0");
        try {
            // With qualificationIndex 2, this sends the "id" of the third qualification entry, the
            // same one whose name the picker showed.
            params.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("height", "" + sg);
        params.put("weight", "" + tz);
        params.put("enterprise", dwmc);
        // Splitting "A - B - C" gives ["A", "B", "C"] for province, city and area.
        params.put("current_residence_province", xjzd.split(" - ")[0]);
        params.put("current_residence_city", xjzd.split(" - ")[1]);
        params.put("current_residence_area", xjzd.split(" - ")[2]);
        // Optional fields are left out of the request when empty instead of being sent as "".
        if (!TextUtils.isEmpty(hongniang))
            params.put("matchmaker", hongniang);
        if (!TextUtils.isEmpty(yaoqiu))
            params.put("mate_demands", yaoqiu);
        try {
            params.put("blind_date_id", qn_info.getJSONArray("list").getJSONObject(selectIndex).getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Two popups run in sequence: the referrer popup reports type 0 (no referrer) or 1 (with
        // the typed phone), and its callback opens the pay popup. Pay type 0 is Alipay and 1 is
        // WeChat. Both paths add "referrer" and "pay_method" to the same map, so a second attempt
        // overwrites the first one's values.
        new XPopup.Builder(this)
                .asCustom(new ReferrerPhonePopupView(this, (type, text) -> {
                    if (type == 0) {
                        phoneNum = "";
                    } else if (type == 1) {
                        phoneNum = text;
                    }
                    new XPopup.Builder(QnxqbmBmActivity.this)
                            .asCustom(new PayPopupView(QnxqbmBmActivity.this).setMoney(money).setBtnClickListener(payType -> {
                                if (payType == 0) {
                                    params.put("referrer", phoneNum);
                                    params.put("pay_method", "alipay");
                                    httpBm(params);
                                } else if (payType == 1) {
                                    params.put("referrer", phoneNum);
                                    params.put("pay_method", "wxpay");
                                    httpBm(params);
                                }
                            })).show();
                })).show();
    }

    /**
     * http提交
     */
    public void httpBm(HashMap<String, String> params) {
        // Posts the registration to QN_BM. On success, the response is read by the pay method that
        // was stored in params, because each method returns a different "data" shape.
        multipleStatusView.showLoading();
        MyOkHttpUtils
                .post(ApiManager.QN_BM, params)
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
                            // Only "alipay" and "wxpay" are handled; submit never stores any other
                            // value.
                            switch (params.get("pay_method")) {
                                case "alipay":
                                    JSONObject aliObj = object.getJSONObject("data");
                                    // For Alipay the server returns a ready order string, which is
                                    // handed to PayTask unchanged.
                                    String aliData = aliObj.getString("alipay_info");
                                    alipay(aliData);
                                    break;
                                case "wxpay":
                                    JSONObject get = object.getJSONObject("data");
                                    JSONObject wxpayObj = get.getJSONObject("wxpay_info");
                                    // For WeChat every PayReq field is copied from the server's
                                    // "wxpay_info" object. sendReq only starts the payment; the
                                    // result arrives later as the "wxpay_result" event.
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(QnxqbmBmActivity.this, wxpayObj.getString("appid"));

                                    PayReq request = new PayReq();
                                    request.appId = wxpayObj.getString("appid");
                                    request.partnerId = wxpayObj.getString("partnerid");
                                    request.prepayId = wxpayObj.getString("prepayid");
                                    request.nonceStr = wxpayObj.getString("noncestr");
                                    request.timeStamp = wxpayObj.getString("timestamp");
                                    request.packageValue = wxpayObj.getString("package");
                                    request.sign = wxpayObj.getString("sign");
                                    request.extData = "app data";
                                    wxapi.sendReq(request);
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
     * 获取地区数据
     */
    public void getCityData() {
        // Loads the region tree used by the city picker, with no loading overlay. The "cities"
        // array is kept as its JSON text because MyCityPickerPopup is built from a string.
        OkHttpUtils
                .post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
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
     * 获取参数
     */
    public void getInfo() {
        // Loads the registration options under the loading overlay and keeps only the
        // "qualification" array; the education picker checks that array for null before opening.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast("信息获取失败");
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        try {
                            qualification = object.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no WeChat result event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //支付宝开始
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // resultStatus "9000" is the only value treated as success; any other status,
            // including cancellation, shows the failure toast.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                showToast("支付成功");
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                showToast("支付失败");
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
     * travels back to the main thread through mHandler. The true flag asks the SDK to show its
     * loading indicator.
     */
    public void alipay(final String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //支付宝结束

    //微信支付开始
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                showToast("支付成功");
                break;
            default:
                showToast("支付失败");
                break;
        }
    }
    //微信支付结束

    /**
     * 协议
     */
    public void getYhxy() {
        // Fetches the agreement named "blind_date_gov_agreement" and opens it in WebViewActivity.
        // If the title or content cannot be parsed, the activity still opens, with null for the
        // missing value.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "blind_date_gov_agreement");
        MyOkHttpUtils
                .post(ApiManager.YHXY, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg, 0);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        String content = null;
                        String title = null;
                        try {
                            title = object.getJSONObject("data").getString("title");
                            content = object.getJSONObject("data").getString("content");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(QnxqbmBmActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("content", content);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }
}
