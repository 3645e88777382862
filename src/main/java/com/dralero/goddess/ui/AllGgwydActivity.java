/*
 * Collects a shop's contact details, region, two photos and agreement consent, then books a paid
 * slot and passes the server's payment data to the Alipay or WeChat SDK. onCreate fires three
 * independent requests that fill shared fields: the region list into cityData, STS credentials
 * into YsxApplication's static fields, and agreement text plus price into yhxy and payMoney. Until
 * each response arrives, later steps read the field defaults. Picked images come back through
 * onActivityResult under request codes 1001 and 1002, upload on a background thread, and leave
 * their public URLs in dpzpPath or yyzzPath. Alipay results reach mHandler, and WeChat results
 * arrive as the EventBus tag "wxpay_result".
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AllGgwydActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_dpmc)
    EditText etDpmc;
    @BindView(R.id.et_lxr)
    EditText etLxr;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_wxh)
    EditText etWxh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.iv_dpzp)
    ImageView ivDpzp;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;


    /**
     * Region list as a JSON array string, ready for MyCityPickerPopup. It stays null until
     * getCityData succeeds, and the tv_dz click refuses to open the picker while it is null.
     */
    private String cityData;
    /**
     * Agreement content shown by WebViewActivity. It is empty until getInfo succeeds.
     */
    private String yhxy = "";
    /**
     * Price string handed to PayPopupView. It is empty until getInfo succeeds.
     */
    private String payMoney = "";
    /**
     * Full URL of the uploaded shop photo, built as BUCKET_ENDPOINT plus the object key. It is
     * written from the OSS callback thread.
     */
    private String dpzpPath = "";
    private String yyzzPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before the toolbar and status-bar helpers,
        // because all of them look views up in it.
        setContentView(R.layout.activity_all_ggwyd);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "广告位预定");
        showBack(this);
        // These three requests run concurrently and complete in any order; each writes only its
        // own fields.
        getCityData();
        getAlInfo();
        getInfo();
    }

    public void getCityData() {
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String response) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // Keeps only the "cities" array, as a string. On a parse error cityData stays
                    // null.
                    cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_dpzp, R.id.iv_yyzz, R.id.tv_dz, R.id.tv_yhxy, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dpzp:
                // Request code 1001 marks the shop photo and 1002 the business licence;
                // onActivityResult and AliPutFile both branch on these codes.
                PictureSelector.create(this, 1001).selectPicture();
                break;
            case R.id.iv_yyzz:
                PictureSelector.create(this, 1002).selectPicture();
                break;
            case R.id.tv_dz:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String s, String s1, String s2) {
                    }

                    @Override
                    public void onCityConfirm(String s, String s1, String s2, View view) {
                        // The " - " separator is what submit splits on to recover province, city
                        // and area. For example, "A - B - C" yields the three parts A, B and C.
                        tvDz.setText(s + " - " + s1 + " - " + s2);
                    }
                });
                new XPopup.Builder(this).asCustom(popup).show();
                break;
            case R.id.tv_yhxy:
                Bundle bundle = new Bundle();
                // If getInfo has not returned yet, the page opens with empty content.
                bundle.putString("title", "协议");
                bundle.putString("content", yhxy);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
            case 1002:
                // data is null when the picker is cancelled, and then nothing is uploaded.
                if (data != null) {
                    //选中图片的路径
                    PictureBean pictureDto = data.getParcelableExtra("picture_result");
                    String pi = pictureDto.getPath();
                    // AliPutFile blocks until the upload finishes, so it runs on a background
                    // thread.
                    new Thread(() -> {
                        try {
                            AliPutFile(requestCode, pi);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * 获取阿里云STS临时凭证
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // Credentials go into static application fields that AliPutFile reads. An
                    // upload started before this response arrives uses whatever values those
                    // fields already held.
                    YsxApplication.security_token = data.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = data.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = data.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                showToast("获取上传凭证失败");
            }
        });
    }

    /**
     * 上传文件到阿里云OSS   requestCode 1001-店铺照片    1002-营业执照
     */
    public void AliPutFile(int requestCode, String filepath) throws IOException {
        // The date folder groups uploads by day. The key becomes uploads/yyyyMMdd/<MD5 of the file
        // bytes>.png, so the same file picked twice on one day maps to the same key. The extension
        // is always .png whatever the image format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // This method runs on a worker thread, so the loading view must be shown on the UI thread.
        runOnUiThread(() -> multipleStatusView.showLoading());
        String path = "uploads/" + sdf.format(new Date()) + "/" + MD5.calculateMD5(new File(filepath)) + ".png";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        PutObjectRequest put = new PutObjectRequest("blind-date-app", path, filepath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // OSS callbacks run off the UI thread, which is why every view update below is posted with
        // runOnUiThread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                switch (requestCode) {
                    case 1001:
                        // The request code captured from onActivityResult decides which field and
                        // which ImageView receive the result.
                        dpzpPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + path;
                        LogUtils.e(dpzpPath);
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            Glide.with(AllGgwydActivity.this).load(dpzpPath).into(ivDpzp);
                        });
                        break;
                    case 1002:
                        yyzzPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + path;
                        LogUtils.e(yyzzPath);
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            Glide.with(AllGgwydActivity.this).load(yyzzPath).into(ivYyzz);
                        });
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    // An error code is appended only for service errors; local errors such as
                    // network failures show the bare message.
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
        // Blocks the worker thread until one of the callbacks has run, so the thread ends only
        // after the upload completes.
        task.waitUntilFinished();
    }

    private void submit() {
        String lxr = etLxr.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String wxh = etWxh.getText().toString().trim();
        String dz = tvDz.getText().toString().trim();
        String xxdz = etXxdz.getText().toString().trim();
        // All five trimmed fields must be non-empty. etDpmc and the uploaded photos are not
        // checked here.
        if (TextUtils.isEmpty(lxr)
                || TextUtils.isEmpty(sjh)
                || TextUtils.isEmpty(wxh)
                || TextUtils.isEmpty(dz)
                || TextUtils.isEmpty(xxdz)) {
            showToast("请完善店铺资料");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("store_name", "000");
        params.put("image", "000");
        params.put("category_id", "1");
        // Taken from the launching Intent's "source" extra; it is null if the caller did not
        // supply one.
        params.put("source", getIntent().getStringExtra("source"));
        params.put("contacts", lxr);
        params.put("mobile", sjh);
        // These splits rely on tvDz holding the "province - city - area" text that onCityConfirm
        // writes.
        params.put("province", dz.split(" - ")[0]);
        params.put("city", dz.split(" - ")[1]);
        params.put("area", dz.split(" - ")[2]);
        params.put("address", xxdz);
        params.put("wechat", wxh);
        // The agreement check runs after the params are built but still returns before any payment
        // popup opens.
        if (!cbYhxy.isChecked()) {
            showToast("请阅读并勾选协议");
            return;
        }
        // Choice 0 adds pay_method "alipay" and choice 1 adds "wechat" to the same params map
        // before posting it; any other position does nothing.
        new XPopup.Builder(this)
                .asCustom(new PayPopupView(this)
                        .setMoney(payMoney)
                        .setBtnClickListener(new PayPopupView.BtnClickListener() {
                            @Override
                            public void result(int position) {
                                switch (position) {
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

    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.GGYD_DP_YD, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String response) {
                multipleStatusView.hideLoading();
                showToast(response);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    // The response shape depends on the chosen method, so the pay_method value set
                    // in submit selects how the data object is read.
                    switch (params.get("pay_method")) {
                        case "alipay":
                            // The Alipay order string is passed unchanged to alipay(), which hands
                            // it to the SDK on a worker thread.
                            String alipay = data.getJSONObject("data").getString("alipay_info");
                            alipay(alipay);
                            break;
                        case "wechat":
                            JSONObject wxObj = data.getJSONObject("data").getJSONObject("wxpay_info");
                            // The API object is created with the appid from the response. sendReq
                            // only hands the request to WeChat, and the outcome returns later
                            // through onWeiChatResult.
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(AllGgwydActivity.this, wxObj.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxObj.getString("appid");
                            request.partnerId = wxObj.getString("partnerid");
                            request.prepayId = wxObj.getString("prepayid");
                            request.nonceStr = wxObj.getString("noncestr");
                            request.timeStamp = wxObj.getString("timestamp");
                            request.packageValue = wxObj.getString("package");
                            request.sign = wxObj.getString("sign");
                            request.extData = "app data";
                            msgApi.sendReq(request);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key in either payment branch lands here and shows a failure toast.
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

    //-----------------------------支付宝-------------------------------------------

    /**
     * 在子线程中发起支付宝支付
     */
    public void alipay(String alipayStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // its own thread. The true argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(AllGgwydActivity.this);
                Map<String, String> result = alipay.payV2(alipayStr, true);
                Message msg = new Message();
                msg.obj = result;
                // The result map is passed through mHandler so it is handled on the thread that
                // created the Handler, the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The Handler is created during activity construction, so it binds to the main looper and can
     * show toasts directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only the status "9000" counts as success; any other status, including null, shows
            // the failure toast.
            String resultInfo = payResult.getResultStatus();
            // resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }

    };

    //-----------------微信支付结果---------------------------
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp) {
        // errCode 0 counts as success; every other code shows the failure toast.
        if (baseResp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    public void getInfo() {
        MyOkHttpUtils.post(ApiManager.GGYD_DP_INFO).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The agreement is read before the price, so if the price key is missing yhxy
                    // is already set while payMoney keeps its previous value.
                    yhxy = data.getJSONObject("data").getJSONObject("agreement").getString("content");
                    payMoney = data.getJSONObject("data").getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                showToast("获取价格和协议失败");
            }
        });
    }
}
