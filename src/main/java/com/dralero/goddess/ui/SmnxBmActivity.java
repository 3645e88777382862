/*
 * Runs a sign-up form with two panels, switched by a two-tab layout, for an event described by the
 * JSON passed in the launching intent under "smnx_info". On create it starts three requests that
 * fill the education list, the region tree and the temporary storage credentials, which later
 * submissions read. Submitting from tab 0 asks for an optional referrer phone, validates the form,
 * uploads the picked photos to OSS on a worker thread and, once every upload has succeeded, posts
 * the form with the joined photo URLs. Submitting from tab 1 asks for a referrer and a payment
 * method, posts the entry and hands the returned order to the Alipay or WeChat SDK. Alipay results
 * return through mHandler, WeChat results through an EventBus event.
 */
package com.dralero.goddess.ui;

import android.annotation.SuppressLint;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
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
 * Acts as the photo grid's delegate, so add, delete, preview and reorder taps on the grid arrive
 * at the four callbacks near the end of the class.
 */
public class SmnxBmActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_nv)
    LinearLayout llNv;
    @BindView(R.id.et_hongniang_nan)
    EditText etHongNiangNan;
    @BindView(R.id.ll_nan)
    LinearLayout llNan;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheouyaoqiu;
    @BindView(R.id.et_hongniang)
    EditText etHongNiang;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    /**
     * Parsed from the intent extra in onCreate and stays null if that extra is not valid JSON;
     * entry_fee and blind_date_id are read from it later.
     */
    private JSONObject smnx_info;
    /**
     * JSON text of the region tree from getCityData; null until that request succeeds, which the
     * region picker checks before opening.
     */
    private String cityData;
    /**
     * Education options from getInfo, each object read for "name" in the picker and "id" in
     * submit(); null until loaded.
     */
    private JSONArray qualification;
    /**
     * Position chosen in the education popup; submit() reads the id of the entry at this position
     * in qualification.
     */
    private int qualificationIndex;
    /**
     * Referrer phone from the popup, reset to an empty string when the popup returns index 0; both
     * submit paths always send it as "referrer".
     */
    private String phoneNum = "";
    /**
     * Created anew for each WeChat payment, using the appid the server returns with the order.
     */
    private IWXAPI api;
    /**
     * Public URLs of uploaded photos, added from OSS callbacks on other threads; the clear before
     * uploads and each add hold the activity's monitor.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Built while the activity is constructed, so its messages are handled on the main thread;
     * alipay() posts the SDK's result map here from its worker thread so the toast can be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult;
            // msg.obj is the map returned by PayTask.payV2; PayResult reads the status code out of
            // it.
            payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                {
                    showToast("支付失败");
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smnx_bm);
        // Pairs with the unregister in onDestroy; without it onWeiChatResult never receives WeChat
        // payment results.
        EventBus.getDefault().register(this);
        // Must follow setContentView so the @BindView fields resolve before initView and the
        // requests below touch them.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "上门女婿相亲专场");
        showBack(this);
        try {
            // If the extra is missing or malformed the exception is only printed and smnx_info
            // stays null.
            smnx_info = new JSONObject(getIntent().getStringExtra("smnx_info"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Needs both the bound views and smnx_info, hence its place after binding and parsing.
        initView();
        // Each of these three calls only starts an asynchronous request; their results arrive
        // later in callbacks.
        getInfo();
        getCityData();
        getAlInfo();
        // An index of 1 shows the first panel and tab, 2 the second; 0 or any other value keeps
        // the layout's default visibility and tab.
        switch (getIntent().getIntExtra("index", 0)) {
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
        // The grid holds at most three photos; choicePhotoWrapper subtracts the current count from
        // this cap for each picker session.
        mPhotosSnpl.setMaxItemCount(3);
        mPhotosSnpl.setDelegate(this);
        try {
            // An entry_fee of "50" is shown as "50元"; a missing key leaves the text unchanged.
            tvMoney.setText(smnx_info.getString("entry_fee") + "元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tab order matters: position 0 maps to llNv and position 1 to llNan, and onViewClicked
        // checks getCurrentTab() == 0 to choose submitNv over submitNan.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("女方报名"));
        tabEntities.add(new TabEntity("男方报名"));
        commonTabLayout.setTabData(tabEntities);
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

    @OnClick({R.id.tv_xjzd, R.id.tv_xl, R.id.tv_yhxy, R.id.tv_submit})
    public void onViewClicked(View view) {
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_submit:
                // Loading is shown before the referrer popup; the submit paths hide it again on
                // their validation failures.
                multipleStatusView.showLoading();
                if (commonTabLayout.getCurrentTab() == 0) {
                    // The popup returns index 0 to clear the referrer or 1 with the typed phone;
                    // in both cases the form then goes to submitNv. The else branch below does the
                    // same for submitNan.
                    new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                        @Override
                        public void result(int index, String phone) {
                            switch (index) {
                                case 0:
                                    phoneNum = "";

                                    break;
                                case 1:
                                    phoneNum = phone;
                                    break;
                            }
                            submitNv();
                        }
                    })).show();
                } else {
                    new XPopup.Builder(this).asCustom(new ReferrerPhonePopupView(this, new ReferrerPhonePopupView.BtnClickListener() {
                        @Override
                        public void result(int index, String phone) {
                            switch (index) {
                                case 0:
                                    phoneNum = "";
                                    break;
                                case 1:
                                    phoneNum = phone;
                                    break;
                            }
                            submitNan();
                        }
                    })).show();
                }

                break;
            case R.id.tv_yhxy:
                getYhxy();
                break;
            case R.id.tv_xl:
                // 学历数据尚未加载成功
                if (qualification == null) {
                    return;
                }
                // Names are added in array order, so the index the list popup returns is also the
                // index into qualification.
                list.clear();
                for (int i = 0; i < qualification.length(); i++) {

                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list, new ListPopupView.SelectListener() {
                    @Override
                    public void result(int index, String str) {
                        qualificationIndex = index;
                        tvXl.setText(str);
                    }
                })).show();
                break;
            case R.id.tv_xjzd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                // The picker is built from the stored JSON text each time it opens.
                MyCityPickerPopup cityPickerPopup = new MyCityPickerPopup(this, cityData);
                cityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String p, String c, String a) {

                    }

                    @Override
                    public void onCityConfirm(String p, String c, String a, View view) {
                        // Stored as "province - city - area"; submit() splits on " - ", so "A - B
                        // - C" is sent as A, B and C.
                        tvXjzd.setText(p + " - " + c + " - " + a);
                    }
                });
                new XPopup.Builder(this)
                        .asCustom(cityPickerPopup).show();
                break;
        }
    }

    private void submitNan() {
        // This path checks only the agreement box, not the form fields, before offering payment.
        if (!cbYhxy.isChecked()) {
            multipleStatusView.hideLoading();
            showToast("请先阅读并同意协议");
            return;
        }
        // Stays null when smnx_info has no entry_fee; the payment popup then gets null as its
        // amount.
        String money = null;
        try {
            money = smnx_info.getString("entry_fee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XPopup.Builder(this).asCustom(new PayPopupView(this).setMoney(money).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int index) {
                // Index 0 selects the Alipay endpoint and 1 the WeChat one; httpSubmitNan compares
                // the same constant to decide how to pay.
                switch (index) {
                    case 0:
                        httpSubmitNan(ApiManager.SMNV_NAN_BM_ZFB);
                        break;
                    case 1:
                        httpSubmitNan(ApiManager.SMNV_NAN_BM_WX);
                        break;
                }
            }
        })).show();
    }

    /**
     * Posts the referrer, event id and optional matchmaker to the given endpoint, then starts
     * payment with the order data returned; the parameter chooses both the URL and the payment
     * branch.
     */
    private void httpSubmitNan(String zfb) {
        HashMap<String, String> map = new HashMap<>();
        String hongNiang = etHongNiangNan.getText().toString().trim();
        try {
            // If blind_date_id cannot be read the request is still sent, with the referrer but
            // without the event id.
            map.put("referrer", phoneNum);
            map.put("blind_date_id", smnx_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The matchmaker field is sent only when the user typed something.
        if (!TextUtils.isEmpty(hongNiang)) {
            map.put("matchmaker", hongNiang);
        }
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(zfb, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMessage) {
                multipleStatusView.hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                if (zfb.equals(ApiManager.SMNV_NAN_BM_ZFB)) {
                    String zf = null;
                    try {
                        // For Alipay the server returns one order string in data.alipay_info,
                        // which is passed unchanged to the SDK.
                        zf = response.getJSONObject("data").getString("alipay_info");
                        alipay(zf);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("支付失败");
                    }

                } else if (zfb.equals(ApiManager.SMNV_NAN_BM_WX)) {
                    try {
                        // For WeChat the signed fields come in data.wxpay_info; each is copied
                        // into a PayReq, and any missing key aborts with a failure toast before
                        // sendReq runs.
                        JSONObject wxpay_info = response.getJSONObject("data").getJSONObject("wxpay_info");
                        api = WXAPIFactory.createWXAPI(SmnxBmActivity.this, wxpay_info.getString("appid"));
                        PayReq request = new PayReq();
                        request.appId = wxpay_info.getString("appid");
                        request.partnerId = wxpay_info.getString("partnerid");
                        request.prepayId = wxpay_info.getString("prepayid");
                        request.nonceStr = wxpay_info.getString("noncestr");
                        request.timeStamp = wxpay_info.getString("timestamp");
                        request.packageValue = wxpay_info.getString("package");
                        request.sign = wxpay_info.getString("sign");
                        request.extData = "app data";
                        api.sendReq(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the payment screen finishes, so it runs on a new thread; the
     * result map is then posted to mHandler for display on the main thread.
     */
    public void alipay(final String info) {
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SmnxBmActivity.this);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Receives WeChat payment responses posted to EventBus under the "wxpay_result" tag; errCode 0
     * means success in the WeChat SDK and any other value is shown as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering payment results to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every field except mate demands and matchmaker must be non-empty and the agreement checked;
     * then the photos are uploaded, and submit() runs only after the last upload succeeds.
     */
    private void submitNv() {
        String name = etXm.getText().toString().trim();
        String phone = etSjh.getText().toString().trim();
        String xueli = tvXl.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String height = etShengao.getText().toString().trim();
        String weight = etTizhong.getText().toString().trim();
        String address = tvXjzd.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(age) || TextUtils.isEmpty(xueli)
                || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(address)) {
            multipleStatusView.hideLoading();
            showToast("请将信息填写完善");
            return;
        }
        if (!cbYhxy.isChecked()) {
            multipleStatusView.hideLoading();
            showToast("请先阅读并同意协议");
            return;
        }
        // This local list shadows the field: it holds the grid's file paths, while this.images
        // collects the uploaded URLs.
        ArrayList<String> images = mPhotosSnpl.getData();
        if (images.size() > 0) {
            multipleStatusView.showLoading();
            // Clearing under the lock drops URLs from an earlier attempt, so the count check in
            // the upload callback starts from zero.
            synchronized (this) {
                this.images.clear();
            }
            // Uploads run one after another on a worker thread because AliPutFile waits for each
            // request to end; an IOException stops the loop so later photos are not uploaded.
            new Thread(() -> {
                for (int i = 0; i < images.size(); i++) {
                    try {
                        AliPutFile(images.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            showToast("上传失败");
                        });
                        return;
                    }
                }
            }).start();
        } else {
            // With no photo in the grid the form is never sent.
            multipleStatusView.hideLoading();
            showToast("请上传个人形象照");
        }
    }

    /**
     * Keeps the cities array as JSON text in cityData; on a parse error cityData stays null and
     * the region picker refuses to open.
     */
    public void getCityData() {
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMessage) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    cityData = response.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills qualification from data.qualification; the loading view is hidden on both success and
     * error.
     */
    public void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.REGISTER_SELECT).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMessage) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    qualification = response.getJSONObject("data").getJSONArray("qualification");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the agreement by a fixed name and opens its title and content in WebViewActivity; if
     * either key is missing, null is passed for it.
     */
    public void getYhxy() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "blind_date_soninlaw_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMessage) {
                multipleStatusView.hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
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
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opens the picker only after the permission checks in choicePhotoWrapper.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Request code 2 marks a preview; onActivityResult replaces the grid's contents with the
        // photos still selected there.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), 2);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void choicePhotoWrapper() {
        // Camera permission is requested first and storage only after camera is granted; a denial
        // of either ends the flow without opening the picker.
        new RxPermissions(this).requestEach(android.Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            new RxPermissions(SmnxBmActivity.this).requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                // 拍照后照片的存放目录
                                                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "mlshx");
                                                Intent intent = new BGAPhotoPickerActivity.IntentBuilder(SmnxBmActivity.this)
                                                        .cameraFileDir(takePhotoDir)
                                                        .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                                                        .selectedPhotos(null)
                                                        .pauseOnScroll(false)
                                                        .build();
                                                startActivityForResult(intent, 1);

                                            } else {
                                                boolean rationale = permission.shouldShowRequestPermissionRationale;
                                            }
                                        }
                                    });

                        } else {
                            boolean rationale = permission.shouldShowRequestPermissionRationale;
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos (code 1) are appended only on RESULT_OK, while a preview (code 2) replaces
        // the grid's whole set whatever the result code.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Stores the temporary credentials in static fields of the application class, where AliPutFile
     * reads them to build its credential provider; uploads started before this succeeds use
     * whatever those fields already hold.
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                    YsxApplication.expiration = response.getJSONObject("data").getString("expiration");
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showToast("获取上传凭证失败");
            }
        });
    }

    /**
     * Uploads one file to the "blind-date-app" bucket and blocks the calling thread until the
     * request ends, which is why submitNv calls it from a worker thread.
     */
    public void AliPutFile(String path) throws IOException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The object key is uploads/, today's date as yyyyMMdd, a slash and the MD5 of the file's
        // contents plus ".png", so the same image uploaded twice on one day gets the same key.
        String key = "uploads/" + simpleDateFormat.format(new Date()) + "/" + MD5.calculateMD5(new File(path)) + ".png";
        // A new client is built for each upload from the current credentials, so refreshed values
        // in the application class take effect on the next file.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        String opint = com.dralero.goddess.entity.Constant.ENDPOINT;
        OSS oss = new OSSClient(getApplicationContext(), opint, credentialProvider);
        PutObjectRequest put = new PutObjectRequest("blind-date-app", key, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                synchronized (SmnxBmActivity.this) {
                    // The public URL is the bucket endpoint followed by the object key.
                    images.add(com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + key);
                    // Submission fires once, when the count of uploaded URLs equals the number of
                    // photos in the layout. With three photos, only the third successful callback
                    // calls submit().
                    if (images.size() == mPhotosSnpl.getData().size()) {
                        runOnUiThread(() -> submit());
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The toast is posted to the main thread; the service error code is appended only
                // when the server answered with an error.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
        // Waiting here makes uploads run one at a time, so URLs are added in grid order.
        task.waitUntilFinished();
    }

    /**
     * Runs on the main thread after the last upload succeeds; it re-reads the form, sends
     * marital_status as the fixed value "0", and closes the activity on a successful reply.
     */
    private void submit() {
        String zhaoouyaoqiu = etZheouyaoqiu.getText().toString().trim();
        String hongNiang = etHongNiang.getText().toString().trim();
        String name = etXm.getText().toString().trim();
        String phone = etSjh.getText().toString().trim();
        String xueli = tvXl.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String height = etShengao.getText().toString().trim();
        String weight = etTizhong.getText().toString().trim();
        String address = tvXjzd.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("mobile", phone);
        map.put("age", age);
        map.put("marital_status", "0");
        try {
            // Uses the entry at qualificationIndex, so the list loaded by getInfo must be the one
            // the user picked from; a parse error leaves qualification_id out.
            JSONObject object = qualification.getJSONObject(qualificationIndex);
            map.put("qualification_id", object.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String photo = "";
        map.put("height", "" + height);
        map.put("weight", "" + weight);
        // Relies on the "province - city - area" text written by the region picker, which submitNv
        // requires to be non-empty.
        map.put("current_residence_province", address.split(" - ")[0]);
        map.put("current_residence_city", address.split(" - ")[1]);
        map.put("current_residence_area", address.split(" - ")[2]);
        if (!TextUtils.isEmpty(zhaoouyaoqiu)) {
            map.put("mate_demands", zhaoouyaoqiu);
        }
        if (!TextUtils.isEmpty(hongNiang)) {
            map.put("matchmaker", hongNiang);
        }
        try {
            map.put("blind_date_id", smnx_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Joins the URLs with commas in upload order, so [u1, u2, u3] becomes "u1,u2,u3".
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                photo += images.get(i);
                if (i < images.size() - 1) {
                    photo += ",";
                }
            }
            map.put("image", photo);
        }
        map.put("referrer", phoneNum);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.SMNV_NV_BM, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMessage) {
                multipleStatusView.hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    // The server's message is shown, and the activity finishes even if that
                    // message cannot be read.
                    showToast(response.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
