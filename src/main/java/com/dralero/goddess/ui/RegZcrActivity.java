/*
 * Collects a registration form, uploads a chosen photo to Alibaba Cloud OSS, and then posts the
 * form with a chosen payment method. The returned order is handed to the Alipay or WeChat Pay SDK.
 * On creation it starts three requests in parallel: one for the fee shown in tvMoney and passed to
 * the pay popup, one for the OSS STS credentials stored in static YsxApplication fields, and one
 * for the region JSON kept in cityData for the pickers. An upload depends on those credentials
 * having arrived, and submission depends on grzpPath, which only a finished upload sets. Payment
 * results come back through mHandler for Alipay or through the EventBus "wxpay_result" subscriber
 * for WeChat.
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
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegZcrActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_xingming)
    EditText etXingming;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_hjszd)
    TextView tvHjszd;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.iv_grzp)
    ImageView ivGrzp;
    @BindView(R.id.et_techang)
    EditText etTechang;
    @BindView(R.id.et_bj_1)
    EditText etBj1;
    @BindView(R.id.et_bjsm_1)
    EditText etBjsm1;
    @BindView(R.id.et_bj_2)
    EditText etBj2;
    @BindView(R.id.et_bjsm_2)
    EditText etBjsm2;
    @BindView(R.id.et_bj_3)
    EditText etBj3;
    @BindView(R.id.et_bjsm_3)
    EditText etBjsm3;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;

    @BindView(R.id.tv_phone)
    EditText tvPhone;

    /**
     * JSON array string of regions from getCityData. It stays null until that request succeeds,
     * and both picker taps check for null before using it.
     */
    private String cityData;
    /**
     * Starts empty so that onSubmit refuses submission until an upload has succeeded. AliPutFile
     * sets it to the bucket endpoint plus the object key.
     */
    private String grzpPath = "";
    /**
     * Fee string from getZcMoney. It is null until that reply arrives and is passed unchanged to
     * PayPopupView.setMoney.
     */
    private String host;
    @BindView(R.id.tv_money)
    TextView tvMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_zcr);
        // Registration is paired with the unregister in onDestroy and lets onWeiChatResult receive
        // the WeChat pay result while this screen exists.
        EventBus.getDefault().register(this);
        // Binding must come before any @BindView field is used; the requests below touch views
        // only inside their later callbacks.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "注册婚礼主持人");
        showBack(this);
        // The three requests are started without waiting on each other, so their callbacks fill
        // host, the static OSS credentials and cityData in whatever order the replies arrive.
        getZcMoney();
        getAlInfo();
        getCityData();
        // The agreement text is fetched on each tap rather than upfront.
        tvYhxy.setOnClickListener(v -> getYhxy());
    }

    @OnClick({R.id.tv_xb, R.id.tv_hjszd, R.id.tv_xjzd, R.id.iv_grzp, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Only the gender case fills this list.
        List<String> data = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_xb:
                data.clear();
                data.add("男");
                data.add("女");
                // The chosen text goes straight into tvXb, which onSubmit later reads as the
                // gender value.
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, data, (position, text) -> {
                    tvXb.setText(text);
                })).show();
                break;
            case R.id.tv_hjszd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                } else {
                    // Each tap builds a fresh picker from the cached JSON string.
                    MyCityPickerPopup view1 = new MyCityPickerPopup(RegZcrActivity.this, cityData);
                    view1.setCityPickerListener(new CityPickerListener() {
                        @Override
                        public void onCityChange(String province, String city, String area) {
                        }

                        @Override
                        public void onCityConfirm(String province, String city, String area, View view) {
                            // The " - " separator written here is what onSubmit splits on, so "A -
                            // B - C" becomes province A, city B and area C at indexes 0, 1 and 2.
                            // Changing this format means changing those splits too.
                            tvHjszd.setText(province + " - " + city + " - " + area);
                        }
                    });
                    new XPopup.Builder(this).asCustom(view1).show();
                }
                break;
            case R.id.tv_xjzd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                } else {
                    MyCityPickerPopup view1 = new MyCityPickerPopup(RegZcrActivity.this, cityData);
                    view1.setCityPickerListener(new CityPickerListener() {
                        @Override
                        public void onCityChange(String province, String city, String area) {
                        }

                        @Override
                        public void onCityConfirm(String province, String city, String area, View view) {
                            // Same format as the domicile picker; onSubmit splits it into the
                            // province, city and area keys.
                            tvXjzd.setText(province + " - " + city + " - " + area);
                        }
                    });
                    new XPopup.Builder(this).asCustom(view1).show();
                }
                break;
            case R.id.iv_grzp:
                // Request code 1001 is matched in onActivityResult and passed on to AliPutFile,
                // whose success branch only stores the photo URL for 1001.
                PictureSelector.create(this, 1001).selectPicture();
                break;
            case R.id.tv_submit:
                // The payment method is picked before any validation. onSubmit checks the form
                // only after the user chooses, so an incomplete form shows its toast after the
                // popup closes.
                new XPopup.Builder(this)
                        .asCustom(new PayPopupView(this).setMoney(host)
                                .setBtnClickListener(new PayPopupView.BtnClickListener() {
                                    @Override
                                    public void result(int result) {
                                        onSubmit(result);
                                    }
                                }))
                        .show();
                break;
        }
    }

    /**
     * @param code 支付方式 0支付宝、1微信
     */
    private void onSubmit(int code) {
        // Checks run in field order and stop at the first empty one with a toast. Both residence
        // fields are optional; every other field, the photo and the agreement box are required.
        String name = etXingming.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        String gender = tvXb.getText().toString().trim();
        if (TextUtils.isEmpty(gender)) {
            showToast("请选择性别");
            return;
        }
        String age = etAge.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            showToast("请输入年龄");
            return;
        }
        String mobile = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入联系电话");
            return;
        }
        String advantage = etTechang.getText().toString().trim();
        if (TextUtils.isEmpty(advantage)) {
            showToast("请输入特长");
            return;
        }
        // grzpPath is set only when an OSS upload succeeds, so a photo that is picked but still
        // uploading, or that failed to upload, still fails this check.
        if (TextUtils.isEmpty(grzpPath)) {
            showToast("请上传个人照片");
            return;
        }
        String priceble1 = etBj1.getText().toString().trim();
        if (TextUtils.isEmpty(priceble1)) {
            showToast("请输入套餐一报价");
            return;
        }
        String contentble1 = etBjsm1.getText().toString().trim();
        if (TextUtils.isEmpty(contentble1)) {
            showToast("请输入套餐一报价说明");
            return;
        }
        String priceble2 = etBj2.getText().toString().trim();
        if (TextUtils.isEmpty(priceble2)) {
            showToast("请输入套餐二报价");
            return;
        }
        String contentble2 = etBjsm2.getText().toString().trim();
        if (TextUtils.isEmpty(contentble2)) {
            showToast("请输入套餐二报价说明");
            return;
        }
        String priceble3 = etBj3.getText().toString().trim();
        if (TextUtils.isEmpty(priceble3)) {
            showToast("请输入套餐三报价");
            return;
        }
        String contentble3 = etBjsm3.getText().toString().trim();
        if (TextUtils.isEmpty(contentble3)) {
            showToast("请输入套餐三报价说明");
            return;
        }
        if (!cbYhxy.isChecked()) {
            showToast("请同意用户协议");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Any code other than 0 or 1 sends no pay_method, and the success callback then matches
        // neither case and does nothing.
        switch (code) {
            case 0:
                // 支付宝支付
                params.put("pay_method", "alipay");
                break;
            case 1:
                // 微信支付
                params.put("pay_method", "wxpay");
                break;
        }
        // 姓名
        params.put("name", name);
        // 性别
        params.put("gender", gender);
        // 年龄
        params.put("age", age);
        // 电话
        params.put("mobile", mobile);
        String hjszd = tvHjszd.getText().toString().trim();
        // An empty label means the picker was never confirmed, and then no domicile keys are sent.
        if (!TextUtils.isEmpty(hjszd)) {
            // 户籍所在地 - 省
            params.put("domicile_place_province", hjszd.split(" - ")[0]);
            // 户籍所在地 - 市
            params.put("domicile_place_city", hjszd.split(" - ")[1]);
            // 户籍所在地 - 区县
            params.put("domicile_place_area", hjszd.split(" - ")[2]);
        }
        String xjzd = tvXjzd.getText().toString().trim();
        if (!TextUtils.isEmpty(xjzd)) {
            // 现居住地 -省
            params.put("province", xjzd.split(" - ")[0]);
            // 现居住地 - 市
            params.put("city", xjzd.split(" - ")[1]);
            // 现居住地 - 区县
            params.put("area", xjzd.split(" - ")[2]);
        }
        // 特长
        params.put("advantage", advantage);
        // 个人照片
        params.put("image", grzpPath);
        // The three packages become one JSON array string under "service", each object holding a
        // fixed name, the price exactly as typed and its description. If a JSONException occurs,
        // "service" is left out but the request is still sent.
        try {
            JSONObject bleTc1 = new JSONObject();
            bleTc1.put("name", "套餐一");
            bleTc1.put("price", priceble1);
            bleTc1.put("content", contentble1);

            JSONObject bleTc2 = new JSONObject();
            bleTc2.put("name", "套餐二");
            bleTc2.put("price", priceble2);
            bleTc2.put("content", contentble2);

            JSONObject bleTc3 = new JSONObject();
            bleTc3.put("name", "套餐三");
            bleTc3.put("price", priceble3);
            bleTc3.put("content", contentble3);

            JSONArray array = new JSONArray();
            array.put(bleTc1);
            array.put(bleTc2);
            array.put(bleTc3);
            params.put("service", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading view is shown before the post, and both callbacks below hide it.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.ZCR_ZC, params).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject responseBody) {
                multipleStatusView.hideLoading();
                try {
                    // The code captured from onSubmit decides which part of "data" is read: the
                    // alipay_info string or the wxpay_info object.
                    switch (code) {
                        case 0:
                            // 支付宝
                            String alipay_info = responseBody.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case 1:
                            // 微信
                            JSONObject wxpay_info = responseBody.getJSONObject("data").getJSONObject("wxpay_info");
                            // The app id from the reply both creates the IWXAPI and fills the
                            // request. The pay outcome arrives later through EventBus in
                            // onWeiChatResult, not here.
                            IWXAPI api = WXAPIFactory.createWXAPI(RegZcrActivity.this, wxpay_info.getString("appid"));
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
                            break;
                    }
                } catch (JSONException e) {
                    // A missing key in the reply ends with a failure toast, and no payment SDK is
                    // called.
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }

            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo request code is handled; any other result is ignored.
        switch (requestCode) {
            case 1001:
                //个人照片选择结果回调
                if (data != null) {
                    // The picture_result extra from PictureSelector carries the local file path
                    // that gets uploaded.
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    String path = pictureBean.getPath();
                    // The upload runs on a new thread because AliPutFile blocks until the transfer
                    // finishes.
                    new Thread(() -> {
                        try {
                            AliPutFile(requestCode, path);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Fetches the registration fee and keeps it as a raw string for both the label and the pay
     * popup.
     */
    public void getZcMoney() {
        MyOkHttpUtils.post(ApiManager.ZC_FY).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject responseBody) {
                try {
                    // If the reply lacks this key, host stays null and the label is left
                    // unchanged.
                    host = responseBody.getJSONObject("data").getString("host");
                    tvMoney.setText(host);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                showToast("获取费用失败");
            }
        });
    }

    public void getCityData() {
        // Posts with no parameters and keeps only the "cities" array from the reply.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject responseBody) {
                try {
                    JSONObject data = responseBody.getJSONObject("data");
                    JSONArray cities = data.getJSONArray("cities");
                    // Stored as a string because MyCityPickerPopup is built from the string form.
                    cityData = cities.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                showToast("获取地区数据失败");
            }
        });
    }

    /**
     * Fetches temporary OSS credentials that AliPutFile reads later.
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject responseBody) {
                try {
                    // The three values go into static application fields. An upload started before
                    // this reply arrives uses whatever those fields hold at that moment.
                    YsxApplication.security_token = responseBody.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = responseBody.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = responseBody.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String message) {
                showToast("获取上传凭证失败");
            }
        });
    }

    /**
     * Builds an object key, creates a new OSS client for each call from the stored STS
     * credentials, starts an asynchronous put and blocks until it completes.
     */
    public void AliPutFile(final int code, String filename) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The key is "uploads/", today's date as yyyyMMdd, the MD5 of the file contents and
        // ".png". The same image uploaded on the same day therefore maps to the same key, and the
        // extension is ".png" whatever the file format.
        String objectName = "uploads/" + format.format(new Date()) + "/" + MD5.calculateMD5(new File(filename)) + ".png";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        PutObjectRequest put = new PutObjectRequest(
                "blind-date-app", //oss空间名称
                objectName,// 文件名称
                filename);// 文件路径
        //添加监听
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        //  异步上传
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // Only the photo request code stores a URL; any other code is uploaded and then
                // ignored.
                if (code == 1001) {
                    // The public URL is the bucket endpoint joined directly to the object key.
                    // This string is what onSubmit sends as "image".
                    grzpPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + objectName;
                    LogUtils.e(grzpPath);
                    // The OSS callback does not run on the main thread, so view updates are posted
                    // to it.
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegZcrActivity.this).load(grzpPath).into(ivGrzp);
                    });

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The toast adds the service error code when there is one; otherwise it shows only
                // the prefix.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
        // waitUntilFinished blocks the calling thread until the upload callback has run; called
        // from onActivityResult this is a worker thread, which is why the loading view changes go
        // through runOnUiThread.
        task.waitUntilFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts an Alipay payment for an order string taken from the registration reply.
     */
    public void alipay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RegZcrActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            // The result map goes through mHandler so that the toasts are shown on the main
            // thread.
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * With no Looper argument, the Handler binds to the thread that creates it. Here that is the
     * thread constructing the activity, so handleMessage runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as success; any other status, including an empty one,
            // shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * Receives a BaseResp posted under this tag, and only ERR_OK counts as a successful payment.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp obj) {
        if (obj.errCode == BaseResp.ErrCode.ERR_OK) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    public void getYhxy() {
        // Fetches the agreement by a fixed name and opens it in WebViewActivity.
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "wedding_host_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject responseBody) {
                multipleStatusView.hideLoading();
                // If parsing fails, the null title and content are still put in the bundle and
                // WebViewActivity is opened anyway.
                String title = null;
                String content = null;
                try {
                    title = responseBody.getJSONObject("data").getString("title");
                    content = responseBody.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }
        });
    }
}
