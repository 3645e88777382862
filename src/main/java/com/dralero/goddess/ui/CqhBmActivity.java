/*
 * Runs a sign-up screen for a blind-date event whose details come as a JSON string in the
 * "cqh_info" extra. Two tabs swap between a full form panel (llNv) and a short panel (llNan). On
 * start, three requests load the qualification list, the region data and temporary upload
 * credentials, with no ordering between them. The first tab asks for a referrer phone, checks the
 * form, uploads the grid photos one at a time to object storage on a background thread, and posts
 * the form once every photo URL is collected. The second tab instead shows a payment popup and
 * starts an Alipay or WeChat payment from the server's reply, and the result comes back through a
 * Handler or an EventBus event.
 */
package com.dralero.goddess.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.common.utils.MD5;
import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.dialog.ReferrerPhonePopupView;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the grid's Delegate so that mPhotosSnpl reports taps on its add, delete and photo
 * items, and reordering, back to this activity.
 */
public class CqhBmActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Both submit paths stop with a toast unless this box is checked; submitNv tests it only after
     * the form fields pass.
     */
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Shows entry_fee from cqh_info with a currency suffix; initView sets it.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * ButterKnife binds these views in onCreate. submitNv reads etXm through tvXjzd to check them,
     * and submit reads them again to build the request.
     */
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    /**
     * Shows the chosen qualification name. Its list position is kept separately in
     * qualificationIndex.
     */
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    /**
     * Holds the "province - city - area" text that the city picker writes; submit splits it back
     * into three parts on " - ".
     */
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    /**
     * initView caps this grid at three items. Its current list is both the upload source and the
     * count that decides when all uploads are done.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheouyaoqiu;
    /**
     * etHongNiang belongs to the first tab's form and etHongNiangNan to the second tab's. Each is
     * sent as matchmaker only when it is not blank.
     */
    @BindView(R.id.et_hongniang)
    EditText etHongNiang;
    /**
     * llNv and llNan are the two panels. The tab listener and the "index" extra make one of them
     * visible and hide the other.
     */
    @BindView(R.id.ll_nv)
    LinearLayout llNv;
    @BindView(R.id.et_hongniang_nan)
    EditText etHongNiangNan;
    @BindView(R.id.ll_nan)
    LinearLayout llNan;
    /**
     * Parsed from the "cqh_info" extra and supplies entry_fee and blind_date_id. If parsing fails,
     * the JSONException is only logged and this stays null.
     */
    private JSONObject cqh_info;
    /**
     * Raw JSON text of the cities array, kept as a string because MyCityPickerPopup is built from
     * it. It stays null until getCityData succeeds, and the region picker refuses to open while it
     * is null.
     */
    private String cityData;
    /**
     * Qualification options from getInfo. Each entry's "name" fills the picker and its "id" is
     * what submit sends.
     */
    private JSONArray qualification;
    /**
     * Index into qualification of the last picked option; it is 0 before any pick.
     */
    private int qualificationIndex;
    /**
     * Referrer phone from ReferrerPhonePopupView. An empty string means none, and it is still sent
     * as the referrer parameter on both paths.
     */
    private String phoneNum = "";
    /**
     * WeChat API handle, created anew for each WeChat payment with the app id the server returns.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cqh_bm);
        // Registering here lets "wxpay_result" events reach onWeiChatResult; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before initView and the requests, which all touch bound views.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "拆迁户相亲专场");
        showBack(this);
        try {
            cqh_info = new JSONObject(getIntent().getStringExtra("cqh_info"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView needs cqh_info already parsed, because it reads entry_fee for the fee label.
        initView();
        // These requests are not chained; each fills its own field when its reply arrives, so
        // pickers can be opened before the data is there.
        getInfo();
        getCityData();
        getAlInfo();
        // An "index" of 1 selects the first tab and panel, and 2 the second. The default 0, or any
        // other value, leaves the tab layout and panels as inflated.
        int index = getIntent().getIntExtra("index", 0);
        switch (index) {
            case 1:
                llNv.setVisibility(View.VISIBLE);
                llNan.setVisibility(View.GONE);
                commonTabLayout.setCurrentTab(0);
                break;
            case 2:
                llNv.setVisibility(View.GONE);
                llNan.setVisibility(View.VISIBLE);
                commonTabLayout.setCurrentTab(1);
                break;
        }
    }

    private void initView() {
        // The limit of three also sets the picker's remaining count in choicePhotoWrapper. For
        // example, with one photo already added the picker allows 2 more.
        mPhotosSnpl.setMaxItemCount(3);
        mPhotosSnpl.setDelegate(this);
        try {
            // An entry_fee of 99 would show as "99元".
            tvMoney.setText(cqh_info.getString("entry_fee") + "元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("拆迁户报名"));
        customTabEntities.add(new TabEntity("其他人员报名"));
        // Positions 0 and 1 follow the order the entries are added here. The listener, onCreate
        // and onViewClicked all rely on that mapping.
        commonTabLayout.setTabData(customTabEntities);
        // The listener only toggles panel visibility. The submit path is decided later by reading
        // getCurrentTab when submit is clicked.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        llNv.setVisibility(View.VISIBLE);
                        llNan.setVisibility(View.GONE);
                        break;
                    case 1:
                        llNv.setVisibility(View.GONE);
                        llNan.setVisibility(View.VISIBLE);
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * One handler serves four views and dispatches on the view id.
     */
    @OnClick({R.id.tv_xjzd, R.id.tv_xl, R.id.tv_submit,R.id.tv_yhxy})
    public void onViewClicked(View view) {
        // Filled only in the tv_xl case, to feed the list popup.
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_submit:
                // Both branches first ask for an optional referrer phone. The popup sets phoneNum
                // before calling the tab's submit method, so the referrer is in place when that
                // method builds its request.
                if (commonTabLayout.getCurrentTab() == 0) {
                    new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                        @Override
                        public void result(int position, String msg) {
                            // Position 0 clears any earlier referrer and 1 stores the typed text.
                            // Any other position keeps the previous value and still submits.
                            switch (position) {
                                case 0:
                                    phoneNum = "";
                                    break;
                                case 1:
                                    phoneNum = msg;
                                    break;
                            }
                            submitNv();
                        }
                    })).show();
                } else {
                    new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                        @Override
                        public void result(int position, String msg) {
                            switch (position) {
                                case 0:
                                    phoneNum = "";
                                    break;
                                case 1:
                                    phoneNum = msg;
                                    break;
                            }
                            submitNan();
                        }
                    })).show();
                }

                break;
            case R.id.tv_xjzd:
                // cityData is null if the region request failed or has not returned yet.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup mCityPicker = new MyCityPickerPopup(this, cityData);
                mCityPicker.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View v) {
                        // submit splits on exactly this " - " format to fill the province, city
                        // and area parameters.
                        tvXjzd.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                new XPopup.Builder(this).asCustom(mCityPicker).show();
                break;
            case R.id.tv_xl:
                list.clear();
                // qualification is null until getInfo's reply has been parsed.
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                // Names are added in qualification order, so the picker's position maps straight
                // to an index in qualification.
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The position is saved for submit's id lookup. The text shown in tvXl is also
                // what submitNv's non-empty check reads.
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                    qualificationIndex = position;
                    tvXl.setText(text);
                })).show();
                break;
            case R.id.tv_yhxy:
                // The agreement text is fetched from the server and then shown in WebViewActivity.
                getYhxy();
                break;
        }
    }

    /**
     * Second-tab path. Only the agreement checkbox is checked and no form fields are read; then a
     * payment popup shows the entry fee.
     */
    private void submitNan() {
        if (!cbYhxy.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }
        String cqh_xq_price;
        try {
            // If entry_fee cannot be read, null is passed to setMoney.
            cqh_xq_price = cqh_info.getString("entry_fee");
        } catch (JSONException e) {
            cqh_xq_price = null;
            e.printStackTrace();
        }
        new XPopup.Builder(this).asCustom(new PayPopupView(this).setMoney(cqh_xq_price).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int type) {
                // The payment type picks the endpoint. httpSubmitNan later compares the reply's
                // URL with the same constants to decide how to start the payment.
                switch (type) {
                    case 0://支付宝
                        httpSubmitNan(ApiManager.CQH_XQ_ZFB);
                        break;
                    case 1://微信
                        httpSubmitNan(ApiManager.CQH_XQ_WX);
                        break;
                }
            }
        })).show();
    }

    /**
     * Posts the referrer, blind_date_id and an optional matchmaker to the given endpoint; the
     * reply carries the payment parameters for that provider.
     */
    private void httpSubmitNan(String url) {
        HashMap<String, String> params = new HashMap<>();
        String hongniang = etHongNiangNan.getText().toString().trim();

        try {
            // referrer is put before the lookup that can throw, so it is still sent if
            // blind_date_id is missing.
            params.put("referrer", phoneNum);
            params.put("blind_date_id", cqh_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(hongniang)) {
            params.put("matchmaker", hongniang);
        }
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(url, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                // The url argument captured by the callback decides the reply's shape: a single
                // alipay_info string for Alipay, or a wxpay_info object for WeChat.
                if (url.equals(ApiManager.CQH_XQ_ZFB)) {
                    try {
                        String stringInfo = response.getJSONObject("data").getString("alipay_info");
                        alipay(stringInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("支付失败");
                    }
                } else if (url.equals(ApiManager.CQH_XQ_WX)) {
                    try {
                        // Each PayReq field is copied from the key of the same meaning. A missing
                        // key throws JSONException, which shows the failure toast without sending
                        // any request.
                        JSONObject wxpay_info = response.getJSONObject("data").getJSONObject("wxpay_info");
                        api = WXAPIFactory.createWXAPI(CqhBmActivity.this, wxpay_info.getString("appid"));
                        PayReq req = new PayReq();
                        req.appId = wxpay_info.getString("appid");
                        req.partnerId = wxpay_info.getString("partnerid");
                        req.prepayId = wxpay_info.getString("prepayid");
                        req.nonceStr = wxpay_info.getString("noncestr");
                        req.timeStamp = wxpay_info.getString("timestamp");
                        req.packageValue = wxpay_info.getString("package");
                        req.sign = wxpay_info.getString("sign");
                        req.extData = "app data"; // optional
                        // The payment outcome is not returned here; this activity learns it
                        // through the "wxpay_result" event in onWeiChatResult.
                        api.sendReq(req);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("支付失败");
                    }
                }

            }
        });
    }


    //支付宝支付业务
    public void alipay(String orderInfo) {
        // payV2 waits for the Alipay flow to end, so it runs on its own thread. Its result map is
        // posted to mHandler to get back to the main thread for the toast.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp) {
        // errCode 0 counts as success, and any other code shows failure.
        if (baseResp.errCode == 0) {
            showToast("支付成功");

        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created during field initialization on the main thread, so it handles messages on the main
     * looper and can show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" counts as success. Any other status, or a missing one,
            // shows failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");

            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * First-tab path. It needs seven fields non-empty, the checkbox ticked and at least one photo,
     * and then it starts the uploads; submit runs only after they all finish.
     */
    private void submitNv() {

        String xm = etXm.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String xl = tvXl.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String shengao = etShengao.getText().toString().trim();
        String tizhong = etTizhong.getText().toString().trim();
        String xjzd = tvXjzd.getText().toString().trim();
        // The partner-requirements and matchmaker fields are optional and not checked here.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sjh) || TextUtils.isEmpty(age) || TextUtils.isEmpty(xl)
                || TextUtils.isEmpty(shengao) || TextUtils.isEmpty(tizhong) || TextUtils.isEmpty(xjzd)) {
            showToast("请将信息填写完善");
            return;
        }
        if (!cbYhxy.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }

        // Photo paths at submit time. AliPutFile compares the collected URLs with the grid's list
        // size to detect completion.
        ArrayList<String> data = mPhotosSnpl.getData();
        if (data.size() > 0) {
            multipleStatusView.showLoading();
            // 每次提交重新收集已上传图片地址
            images.clear();
            // Runs off the main thread because AliPutFile blocks in waitUntilFinished. Files
            // therefore upload one after another in grid order.
            new Thread(() -> {
                for (int i = 0; i < data.size(); i++) {
                    try {
                        AliPutFile(data.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            showToast("上传失败");
                        });
                        // Stops the remaining uploads. The collected count then stays below the
                        // photo count, so submit does not run.
                        return;
                    }
                }
            }).start();
        } else {
            // An empty grid stops here with a toast asking for a photo.
            showToast("请上传个人形象照");
        }


    }

    /**
     * Posts with no parameters and stores the cities array as text for the region picker.
     */
    public void getCityData() {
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
                    public void onSuccess(JSONObject response) {
                        try {
                            // If data or cities is missing, cityData stays null and the picker
                            // shows its failure toast.
                            cityData = response.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getInfo() {
        // Only this start-up request shows the loading view, and both callbacks hide it again.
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
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // If parsing fails, qualification stays null and the qualification
                            // picker shows its failure toast.
                            qualification = response.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getYhxy() {
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The name parameter selects which agreement document the server returns.
        params.put("name", "blind_date_relocated_households_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                // If either key is missing, title and content stay null and are still passed on to
                // WebViewActivity.
                String title = null;
                String content = null;
                try {
                    title = response.getJSONObject("data").getString("title");
                    content = response.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                CqhBmActivity.this.startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add tile runs the permission chain before opening the picker.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the grid only; nothing has been uploaded at this point.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview with request code 2. onActivityResult replaces the grid with the
        // preview's selection, so photos deselected there are removed.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), 2);
    }

    /**
     * Nothing extra is needed: the grid's own list order changes, and that order is the upload
     * order.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {
        // Camera permission is requested first, and storage only after camera is granted. A denial
        // at either step opens nothing.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            RxPermissions rxPermission = new RxPermissions(CqhBmActivity.this);
                            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                // Photos taken with the camera are saved to an
                                                // "mlshx" folder under the external storage root.
                                                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "mlshx");
                                                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CqhBmActivity.this)
                                                        .cameraFileDir(takePhotoDir) // 设置拍照后的图片保存到的文件夹
                                                        .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                                                        .selectedPhotos(null) // 当前已选中的图片路径集合
                                                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                                        .build();
                                                // Request code 1 marks picker results for
                                                // onActivityResult.
                                                startActivityForResult(photoPickerIntent, 1);
                                            } else {
                                                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                                            }
                                        }
                                    });
                        } else {
                            boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照选择图片
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Only request code 1 with RESULT_OK appends photos, so cancelling the picker adds
            // nothing.
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            // Request code 2 is handled whatever the result code, and it replaces the whole grid
            // rather than appending.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * URLs of finished uploads for the current submit. The storage callback thread appends to it
     * while holding a lock on the activity, and submit reads it on the main thread once the count
     * matches.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Uploads one file and blocks the calling thread until the transfer ends; success and failure
     * are reported through the callbacks, not the return.
     */
    public void AliPutFile(String filePath) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The key is "uploads/<yyyyMMdd>/<MD5 of file>.png". The same file contents on the same
        // day give the same key, and ".png" is used whatever the real format is.
        String videoPath = "uploads/" + sdf.format(new Date()) + "/" + MD5.calculateMD5(new File(filePath)) + ".png";
        // The credentials come from static fields that getAlInfo fills; an upload reads whatever
        // those fields hold when it starts.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        // Bucket名称
        String testBucket = "blind-date-app";
        // A new client is built for each file, using the current credentials.
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(testBucket, videoPath, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // The lock keeps the add and the completion check together, so two callbacks
                // cannot both miss or both hit the final count.
                synchronized (CqhBmActivity.this) {
                    images.add(com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + videoPath);
                    // With three photos, the third success makes the size 3, which equals 3, so
                    // submit is posted once to the main thread.
                    if (images.size() == mPhotosSnpl.getData().size()) {
                        runOnUiThread(() -> submit());
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure arrives here and not as an exception, so the loop in submitNv goes on
                // with the next file, while the count can no longer reach the total.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，例如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished();
    }

    /**
     * Fetches temporary storage credentials into app-wide static fields, which AliPutFile reads
     * for each upload.
     */
    public void getAlInfo() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_AL_STS)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast("获取上传凭证失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                            // expiration is stored but not read in this class.
                            YsxApplication.expiration = response.getJSONObject("data").getString("expiration");
                            // initView runs again once the credentials arrive, re-applying the
                            // photo limit, the fee text and the tab data.
                            initView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Final registration request. It runs on the main thread after every photo URL has been
     * collected.
     */
    private void submit() {
        String xm = etXm.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String xl = tvXl.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String shengao = etShengao.getText().toString().trim();
        String tizhong = etTizhong.getText().toString().trim();
        String xjzd = tvXjzd.getText().toString().trim();
        String youqiuyao = etZheouyaoqiu.getText().toString().trim();
        String hongniang = etHongNiang.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", xm);
        params.put("mobile", sjh);
        params.put("age", age);
        // marital_status is always sent as "0" on this path.
        params.put("marital_status", "0");
        try {
            // Uses the index saved by the qualification picker to find the matching id.
            params.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("height", shengao + "");
        params.put("weight", tizhong + "");
        // Relies on tvXjzd having been set by onCityConfirm. For example, "P - C - A" splits into
        // "P", "C" and "A" for province, city and area.
        String[] split1 = xjzd.split(" - ");
        params.put("current_residence_province", split1[0]);
        params.put("current_residence_city", xjzd.split(" - ")[1]);
        params.put("current_residence_area", xjzd.split(" - ")[2]);
        if (!TextUtils.isEmpty(youqiuyao)) {
            params.put("mate_demands", youqiuyao);
        }
        if (!TextUtils.isEmpty(hongniang)) {
            params.put("matchmaker", hongniang);
        }
        try {
            params.put("blind_date_id", cqh_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Joins the URLs with commas and no trailing comma. For example, u1 and u2 become "u1,u2".
        String image = "";
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                image = image + images.get(i);
                if (i < images.size() - 1) {
                    image = image + ",";
                }
            }
            params.put("image", image);
        }
        // The referrer from the popup is sent even when it is empty.
        params.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.CQH_BM, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    showToast(response.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Finishes after any success reply, even if reading msg fails.
                CqhBmActivity.this.finish();
            }
        });
    }

}
