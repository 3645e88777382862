/*
 * Builds a paid sign-up form: it parses the fh_info JSON extra, asks the server for nation,
 * qualification and region lists, and lets the user fill the picker fields through XPopup lists
 * and city pickers. The picker callbacks store chosen indices and texts in fields. submit() reads
 * those fields to build one parameter map. It then chains a referrer popup, a payment-method popup
 * and the FH_BM request, whose reply starts either an Alipay or a WeChat payment. Payment results
 * come back through mHandler (Alipay) or the wxpay_result event-bus subscriber (WeChat), and a
 * success finishes the activity.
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
import org.simple.eventbus.Subscriber;

//富豪专区报名界面
public class FhxqbmBmActivity extends BaseActivity {

    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_nl)
    TextView edtNl;
    @BindView(R.id.et_jzc)
    EditText etJzc;
    @BindView(R.id.tv_hyzk)
    TextView tvHyzk;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    @BindView(R.id.tv_mz)
    TextView tvMz;
    @BindView(R.id.tv_hjszd)
    TextView tvHjszd;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheouyaoqiu;
    @BindView(R.id.et_hongniang)
    EditText etHongNiang;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Option arrays from REGISTER_SELECT; they stay null until getInfo succeeds, and the pickers
     * and submit() look up ids in them by the stored indices.
     */
    private JSONArray nation, qualification;
    /**
     * Positions chosen in the marital, qualification and nation pickers; all start at 0, so an
     * untouched picker would resolve to the first entry.
     */
    private int hyzkIndex, qualificationIndex, nationIndex;
    /**
     * Region tree as a JSON string, handed unchanged to each MyCityPickerPopup; null until
     * getCityData succeeds.
     */
    private String cityData;
    /**
     * Parsed from the intent extra in onCreate and read again each time the package picker opens.
     */
    private JSONObject fh_info;
    /**
     * Package list taken from fh_info; the price display and fee_id lookup both index into it with
     * service_index.
     */
    private JSONArray service_type;
    /**
     * -1 means no package chosen yet; submit() refuses to continue while it is -1.
     */
    private int service_index = -1;
    /**
     * Kept across referrer popups, but every result from that popup overwrites it before it is put
     * into the request.
     */
    private String phoneNum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, or the @BindView fields find no views
        // and stay null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhxqbm_bm);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            // fh_info must arrive as a JSON string extra; its "title" names the toolbar and its
            // "service_type" array feeds the package picker. If parsing throws, the error is only
            // printed.
            fh_info = new JSONObject(getIntent().getStringExtra("fh_info"));
            initToolBar(this, fh_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests are asynchronous and run at the same time. Until they return, the nation,
        // qualification and region pickers answer with a toast instead of opening.
        getInfo();
        getCityData();
    }

    @OnClick({R.id.tv_xb, R.id.tv_hyzk, R.id.tv_xl, R.id.tv_mz, R.id.tv_hjszd, R.id.tv_xjzd, R.id.tv_type, R.id.tv_submit, R.id.tv_yhxy})
    public void onViewClicked(View view) {
        // One scratch list is shared by all picker cases; each case clears it and fills it with
        // its own options before building the popup.
        final ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            // Gender keeps only the chosen text in tvXb, and submit() sends that text as "gender",
            // not an index.
            case R.id.tv_xb:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(new ListPopupView().getPopup(FhxqbmBmActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String data) {
                                tvXb.setText(data);
                            }
                        })).show();
                break;
            // The index (0 to 3) is saved as well as the text, because submit() sends the index.
            // For example, picking the third entry sends marital_status "2".
            case R.id.tv_hyzk:
                list.clear();
                list.add("未婚");
                list.add("已婚");
                list.add("离异");
                list.add("丧偶");
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(new ListPopupView().getPopup(FhxqbmBmActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String data) {
                                hyzkIndex = index;
                                tvHyzk.setText(data);
                            }
                        })).show();
                break;
            case R.id.tv_mz:
                // Guards against getInfo not having succeeded yet, or having failed.
                if (nation == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                // Each option's display text comes from its "name" key; nationIndex later selects
                // the "id" from the same array position.
                for (int i = 0; i < nation.length(); i++) {
                    try {
                        list.add(nation.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(new ListPopupView().getPopup(FhxqbmBmActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String data) {
                                nationIndex = index;
                                tvMz.setText(data);
                            }
                        })).show();

                break;
            case R.id.tv_hjszd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                // The picker gets the raw cityData string; only the confirmed province, city and
                // area names come back.
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String provinceData, String cityData, String areaData, View view) {
                        // The three parts are joined with " - ". submit() splits on that exact
                        // separator, so the two must change together.
                        tvHjszd.setText(provinceData + " - " + cityData + " - " + areaData);
                    }

                    @Override
                    public void onCityChange(String s, String s1, String s2) {

                    }
                });
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(popup).show();
                break;
            case R.id.tv_xjzd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                // Same flow as the domicile picker, but the result goes to tvXjzd, which submit()
                // maps to the current_residence_* keys.
                MyCityPickerPopup popups = new MyCityPickerPopup(this, cityData);
                popups.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String provinceData, String cityData, String areaData, View view) {
                        tvXjzd.setText(provinceData + " - " + cityData + " - " + areaData);
                    }

                    @Override
                    public void onCityChange(String s, String s1, String s2) {

                    }
                });
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(popups).show();
                break;
            case R.id.tv_type:
                list.clear();
                try {
                    // The array is re-read into the service_type field on every open, so the
                    // listener below indexes the same array the list was built from.
                    service_type = fh_info.getJSONArray("service_type");
                    for (int i = 0; i < service_type.length(); i++) {
                        list.add(service_type.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(new ListPopupView().getPopup(FhxqbmBmActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String data) {
                                // Storing the index lets submit() fetch the matching fee_id. The
                                // entry's "price" string is shown as the amount.
                                service_index = index;
                                tvType.setText(data);
                                try {
                                    tvMoney.setText(service_type.getJSONObject(index).getString("price"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })).show();
                break;
            case R.id.tv_xl:
                // Same null guard as the nation picker; qualification is filled by the same
                // getInfo response.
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
                new XPopup.Builder(FhxqbmBmActivity.this)
                        .asCustom(new ListPopupView().getPopup(FhxqbmBmActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String data) {
                                qualificationIndex = index;
                                tvXl.setText(data);
                            }
                        })).show();
                break;
            // All validation and the payment chain live in submit(); the button only delegates.
            case R.id.tv_submit:
                submit();
                break;
            // Opens the agreement text; the checkbox cbYhxy is what submit() actually checks.
            case R.id.tv_yhxy:
                getYhxy();
                break;
        }
    }

    /**
     * Validates the form, maps each view to a request key, and then starts the referrer, payment
     * and request chain. Every early return shows a toast and sends nothing.
     */
    private void submit() {
        String xm = etXm.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String xb = tvXb.getText().toString().trim();
        String nl = edtNl.getText().toString().trim();
        String jzc = etJzc.getText().toString().trim();
        String hyzk = tvHyzk.getText().toString().trim();
        String xl = tvXl.getText().toString().trim();
        String shengao = etShengao.getText().toString().trim();
        String tizhong = etTizhong.getText().toString().trim();
        String mz = tvMz.getText().toString().trim();
        String hjszd = tvHjszd.getText().toString().trim();
        String xjzd = tvXjzd.getText().toString().trim();

        // All twelve listed fields must be non-blank after trim. Partner demands and the
        // matchmaker field are optional and left out of the map when empty.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sjh) || TextUtils.isEmpty(xb) ||
                TextUtils.isEmpty(nl) || TextUtils.isEmpty(hyzk) || TextUtils.isEmpty(xl) ||
                TextUtils.isEmpty(jzc) || TextUtils.isEmpty(shengao) || TextUtils.isEmpty(tizhong) ||
                TextUtils.isEmpty(mz) || TextUtils.isEmpty(hjszd) || TextUtils.isEmpty(xjzd)) {
            showToast("请将信息填写完善");
            return;
        }
        // The agreement box must be ticked before any parameters are built.
        if (!cbYhxy.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }
        String zheouyaoqiu = etZheouyaoqiu.getText().toString().trim();
        String hongniang = etHongNiang.getText().toString().trim();

        HashMap<String, String> params = new HashMap<>();
        params.put("username", xm);
        params.put("mobile", sjh);
        params.put("gender", xb);
        params.put("net_assets", jzc);
        params.put("age", nl);
        // The marital status is sent as the picker index, turned into a string by concatenation.
        params.put("marital_status", hyzkIndex + "");
        try {
            // The qualification id is looked up by the stored picker position in the array
            // returned by getInfo.
            params.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("height", shengao + "");
        params.put("weight", tizhong + "");
        try {
            params.put("nation_id", nation.getJSONObject(nationIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both region strings are split on " - ". For example, "A - B - C" gives province A, city
        // B and area C for each group of keys.
        params.put("domicile_place_province", hjszd.split(" - ")[0]);
        params.put("domicile_place_city", hjszd.split(" - ")[1]);
        params.put("domicile_place_area", hjszd.split(" - ")[2]);
        params.put("current_residence_province", xjzd.split(" - ")[0]);
        params.put("current_residence_city", xjzd.split(" - ")[1]);
        params.put("current_residence_area", xjzd.split(" - ")[2]);
        if (!TextUtils.isEmpty(zheouyaoqiu)) {
            params.put("mate_demands", zheouyaoqiu);
        }
        if (!TextUtils.isEmpty(hongniang)) {
            params.put("matchmaker", hongniang);
        }
        // The package check comes after the map is built but before any popup opens, so no request
        // leaves without a package.
        if (service_index == -1) {
            showToast("请选择套餐");
            return;
        }
        try {
            // The server receives the package's fee_id, not its displayed name or price.
            params.put("fee_id", service_type.getJSONObject(service_index).getString("fee_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The calls are nested so each step runs only after the previous popup's button callback.
        // The referrer is chosen first, then the payment method, and only then is the request
        // sent.
        new XPopup.Builder(FhxqbmBmActivity.this)
                .asCustom(new ReferrerPhonePopupView(FhxqbmBmActivity.this, new ReferrerPhonePopupView.BtnClickListener() {
                    @Override
                    public void result(int type, String text) {
                        switch (type) {
                            // type 0 clears any earlier referrer number and type 1 keeps the
                            // entered text.
                            case 0:
                                phoneNum = "";
                                break;
                            case 1:
                                phoneNum = text;
                                break;
                        }
                        // "referrer" is always present. It holds an empty string when the popup
                        // returned type 0.
                        params.put("referrer", phoneNum);

                        new XPopup.Builder(FhxqbmBmActivity.this)
                                .asCustom(new PayPopupView(FhxqbmBmActivity.this)
                                        .setMoney("")
                                        .setBtnClickListener(new PayPopupView.BtnClickListener() {
                                            @Override
                                            public void result(int type) {
                                                switch (type) {
                                                    // The popup types and the httpSubmitNan types are
                                                    // offset: popup 0 means alipay and submit type 1,
                                                    // while popup 1 means wechat and submit type 2.
                                                    case 0:
                                                        params.put("pay_method", "alipay");
                                                        httpSubmitNan(params, 1);
                                                        break;
                                                    case 1:
                                                        params.put("pay_method", "wechat");
                                                        httpSubmitNan(params, 2);
                                                        break;
                                                }
                                            }
                                        })
                                ).show();
                    }
                })).show();

    }

    //获取地区数据
    public void getCityData() {
        // Posts with no parameters and keeps data.data.cities serialized as a string. On error
        // cityData stays null, so both region pickers show a toast.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String code) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //获取民族、学历选项
    public void getInfo() {
        // The loading view covers the form until either callback hides it.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String code) {
                        multipleStatusView.hideLoading();
                        showToast("信息获取失败");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        multipleStatusView.hideLoading();
                        try {
                            nation = data.getJSONObject("data").getJSONArray("nation");
                            qualification = data.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取协议并打开
    public void getYhxy() {
        HashMap<String, String> params = new HashMap<>();
        // The "name" value selects which agreement text the YHXY endpoint returns.
        params.put("name", "blind_date_rich_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String code) {
                        ToastUtils.showToast(code, 0);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // Title and content start as null, and WebViewActivity is started whether
                        // or not parsing succeeded, with whatever values were read.
                        String title = null;
                        String content = null;
                        try {
                            title = data.getJSONObject("data").getString("title");
                            content = data.getJSONObject("data").getString("content");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(FhxqbmBmActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("content", content);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sends the sign-up and reads the payment payload that matches type. Type 1 reads
     * data.alipay_info and type 2 reads data.wxpay_info; any other type sends the request but
     * starts no payment.
     */
    private void httpSubmitNan(HashMap<String, String> params, int type) {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.FH_BM, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String code) {
                        multipleStatusView.hideLoading();
                        showToast(code);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The raw response is printed to standard output before the loading view
                        // is hidden.
                        System.out.println("---- 报名 = " + data.toString());
                        multipleStatusView.hideLoading();
                        try {
                            if (type == 1) {
                                String alipay_info = data.getJSONObject("data").getString("alipay_info");
                                alipay(alipay_info);
                            } else if (type == 2) {
                                try {
                                    JSONObject wxInfo = data.getJSONObject("data").getJSONObject("wxpay_info");
                                    // A new IWXAPI is created for each payment with the appid from
                                    // the response, and the request fields are copied one-to-one
                                    // from wxpay_info. The payment outcome arrives later in
                                    // onWeiChatResult, not here.
                                    api = WXAPIFactory.createWXAPI(FhxqbmBmActivity.this, wxInfo.getString("appid"));
                                    PayReq req = new PayReq();
                                    req.appId = wxInfo.getString("appid");
                                    req.partnerId = wxInfo.getString("partnerid");
                                    req.prepayId = wxInfo.getString("prepayid");
                                    req.nonceStr = wxInfo.getString("noncestr");
                                    req.timeStamp = wxInfo.getString("timestamp");
                                    req.packageValue = wxInfo.getString("package");
                                    req.sign = wxInfo.getString("sign");
                                    // Fixed extData string attached to the WeChat request.
                                    req.extData = "app data";
                                    api.sendReq(req);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("支付失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });
    }

    /**
     * Holds the IWXAPI created by the latest WeChat payment.
     */
    private IWXAPI api;

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new background thread. Its
     * result map is posted to mHandler, because UI work such as toasts and finish() belongs on the
     * main thread.
     */
    public void alipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FhxqbmBmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels in msg.obj. handleMessage casts it back, and what is
                // never checked.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created in a field initializer, so it is built while the activity is being instantiated on
     * the main thread and delivers messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" counts as success and closes the activity. Every other
            // status shows the failure toast and keeps the form open.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
                finish();
            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * Receives WeChat payment responses posted on the event bus under the "wxpay_result" tag. It
     * only takes effect if this activity is registered with that bus, which is not done in this
     * class.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        // errCode 0 is treated as success and closes the activity; any other code leaves the form
        // open with a failure toast.
        if (resp.errCode == 0) {
            showToast("支付成功");
            finish();
        } else {
            showToast("支付失败");
        }
    }
}
