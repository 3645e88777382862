/*
 * Runs a registration form that collects company details, three uploaded images and three priced
 * service packages, then posts them with a chosen payment method and hands the returned order to
 * Alipay or WeChat Pay. On creation it fetches the fee, temporary Alibaba OSS credentials and
 * region data in parallel. Each image pick returns through onActivityResult and is uploaded on a
 * worker thread by AliPutFile, which stores the image's public URL in a path field that onSubmit
 * later requires. State is shared through those path fields, company and cityData, and through
 * static credential fields on YsxApplication that getAlInfo writes and AliPutFile reads. Alipay
 * results come back through mHandler, and WeChat results through onWeiChatResult.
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegHqgsActivity extends BaseActivity {

    /**
     * Each view field is injected by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_xct)
    ImageView ivXct;
    @BindView(R.id.iv_hdzp)
    ImageView ivHdzp;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_xingming)
    EditText etXingming;
    @BindView(R.id.tv_gsszd)
    TextView tvGsszd;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_gsys)
    EditText etGsys;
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
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;

    /**
     * Public URLs of the three uploaded images, set in AliPutFile's success callback for request
     * codes 1001, 1002 and 1003 in that order. An empty string means the image has not been
     * uploaded yet, and onSubmit rejects the form in that case.
     */
    private String xctPath = "", hdtPath = "", yyzzPath = "";
    /**
     * Fee text from getZcMoney. It stays null until that request succeeds, and it is what the
     * payment popup displays.
     */
    private String company;
    /**
     * Region list kept as JSON array text for MyCityPickerPopup. It is null until getCityData
     * succeeds, and the region click checks for that.
     */
    private String cityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_hqgs);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "婚庆公司注册");
        showBack(this);

        // These three requests are asynchronous and may finish in any order. The form is usable
        // before any of them return, so later steps check or depend on what each request has
        // stored.
        getZcMoney();
        getAlInfo();
        getCityData();
        // Opens the agreement text. This is separate from the checkbox that onSubmit requires to
        // be ticked.
        tvYhxy.setOnClickListener(v -> {
            getYhxy();
        });
    }

    @OnClick({R.id.iv_xct, R.id.iv_hdzp, R.id.iv_yyzz, R.id.tv_submit, R.id.tv_gsszd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each image view starts the picker with its own request code: 1001, 1002 or 1003.
            // onActivityResult passes that code to AliPutFile, which uses it to choose the path
            // field and image view to fill.
            case R.id.iv_xct:
                PictureSelector
                        .create(RegHqgsActivity.this, 1001)
                        .selectPicture();
                break;
            case R.id.iv_hdzp:
                PictureSelector
                        .create(RegHqgsActivity.this, 1002)
                        .selectPicture();
                break;
            case R.id.iv_yyzz:
                PictureSelector
                        .create(RegHqgsActivity.this, 1003)
                        .selectPicture();
                break;
            case R.id.tv_submit:

                // Submit does not validate anything here. It shows the payment popup with the fee,
                // and the popup's button calls onSubmit with the chosen payment type; the form is
                // checked there.
                new XPopup.Builder(this).asCustom(
                        new PayPopupView(this)
                                .setMoney(company)
                                .setBtnClickListener(this::onSubmit)).show();

                break;
            case R.id.tv_gsszd:
                // Without region data the picker cannot be built, so the tap only shows a toast.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View popupView) {
                        // onSubmit splits on the " - " separator to recover province, city and
                        // area, so both places must change together.
                        tvGsszd.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String areaCounty) {

                    }
                });
                new XPopup.Builder(this)
                        .asCustom(popup)
                        .show();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so only one toast is
     * ever shown. It then posts the form. A type of 0 selects Alipay and 1 selects WeChat Pay; any
     * other value sends no pay_method and starts no payment on success.
     */
    private void onSubmit(int type) {
        String name = etXingming.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话");
            return;
        }
        String region = tvGsszd.getText().toString().trim();
        if (TextUtils.isEmpty(region)) {
            showToast("请选择公司所在地");
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        String advantage = etGsys.getText().toString().trim();
        if (TextUtils.isEmpty(advantage)) {
            showToast("请输入公司优势");
            return;
        }

        if (TextUtils.isEmpty(xctPath)) {
            showToast("请上传宣传图");
            return;
        }
        if (TextUtils.isEmpty(hdtPath)) {
            showToast("请上传活动图");
            return;
        }
        if (TextUtils.isEmpty(yyzzPath)) {
            showToast("请上传营业执照");
            return;
        }

        String price1 = etBj1.getText().toString().trim();
        if (TextUtils.isEmpty(price1)) {
            showToast("请输入套餐一报价");
            return;
        }
        String content1 = etBjsm1.getText().toString().trim();
        if (TextUtils.isEmpty(content1)) {
            showToast("请输入套餐一报价说明");
            return;
        }
        String price2 = etBj2.getText().toString().trim();
        if (TextUtils.isEmpty(price2)) {
            showToast("请输入套餐二报价");
            return;
        }
        String content2 = etBjsm2.getText().toString().trim();
        if (TextUtils.isEmpty(content2)) {
            showToast("请输入套餐二报价说明");
            return;
        }
        String price3 = etBj3.getText().toString().trim();
        if (TextUtils.isEmpty(price3)) {
            showToast("请输入套餐三报价");
            return;
        }
        String content3 = etBjsm3.getText().toString().trim();
        if (TextUtils.isEmpty(content3)) {
            showToast("请输入套餐三报价说明");
            return;
        }

        if (!cbYhxy.isChecked()) {
            showToast("请同意用户协议");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        switch (type) {
            case 0:
                map.put("pay_method", "alipay");
                break;
            case 1:
                map.put("pay_method", "wxpay");
                break;
        }
        map.put("name", name);
        // For example, the text "A - B - C" splits into province A, city B and area C. The text
        // must have the three-part form that onCityConfirm writes.
        if (!TextUtils.isEmpty(region)) {
            map.put("province", region.split(" - ")[0]);
            map.put("city", region.split(" - ")[1]);
            map.put("area", region.split(" - ")[2]);
        }
        map.put("address", address);
        map.put("advantage", advantage);
        map.put("image", xctPath);
        map.put("activity_images", hdtPath);
        map.put("qualification_images", yyzzPath);
        map.put("mobile", phone);

        // The three packages go out as a single JSON array string under "service", each entry
        // holding a name, price and content. Prices are sent as the typed strings with no numeric
        // check. If building the array throws, the post still goes ahead without "service".
        try {
            org.json.JSONObject jsonObject1 = new org.json.JSONObject();
            jsonObject1.put("name", "套餐一");
            jsonObject1.put("price", price1);
            jsonObject1.put("content", content1);

            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("name", "套餐二");
            jsonObject2.put("price", price2);
            jsonObject2.put("content", content2);

            org.json.JSONObject jsonObject3 = new org.json.JSONObject();
            jsonObject3.put("name", "套餐三");
            jsonObject3.put("price", price3);
            jsonObject3.put("content", content3);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject1);
            jsonArray.put(jsonObject2);
            jsonArray.put(jsonObject3);

            map.put("service", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading view stays up until one of the two callbacks hides it. On success, the
        // response's data object holds the order details for the payment type chosen.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.HQGS_ZC, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(org.json.JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    switch (type) {
                        case 0:
                            // The Alipay order string is passed to alipay(), which runs the SDK
                            // call off the main thread.
                            String alipayInfo = object.getJSONObject("data").getString("alipay_info");
                            alipay(alipayInfo);
                            break;
                        case 1:
                            // Each PayReq field is copied from wxpay_info. A missing key throws
                            // JSONException, which the catch below reports as a payment failure
                            // toast.
                            org.json.JSONObject wxpay_info = object.getJSONObject("data").getJSONObject("wxpay_info");
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(RegHqgsActivity.this, wxpay_info.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxpay_info.getString("appid");
                            request.partnerId = wxpay_info.getString("partnerid");
                            request.prepayId = wxpay_info.getString("prepayid");
                            request.nonceStr = wxpay_info.getString("noncestr");
                            request.timeStamp = wxpay_info.getString("timestamp");
                            request.packageValue = wxpay_info.getString("package");
                            request.sign = wxpay_info.getString("sign");
                            request.extData = "app data";
                            msgApi.sendReq(request);
                            break;
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three picker request codes are handled. The upload runs on a new thread because
        // AliPutFile hashes the file and blocks until the upload has finished.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                new Thread(() -> {
                    try {
                        AliPutFile(requestCode, path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    }

    /**
     * The "company" value inside data is shown in tvMoney and kept for the payment popup. On
     * failure, company stays null.
     */
    public void getZcMoney() {
        //获取注册费用
        MyOkHttpUtils.post(ApiManager.ZC_FY).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast("获取费用失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    company = object.getJSONObject("data").getString("company");
                    tvMoney.setText(company);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getCityData() {
        // Keeps data.cities as its JSON text. On failure or a parse error cityData stays null, and
        // the region picker refuses to open.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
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

    public void getAlInfo() {
        // Stores the temporary credentials in static fields of YsxApplication, where AliPutFile
        // reads them to build its credential provider. An upload started before this succeeds uses
        // whatever values those fields already hold.
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    YsxApplication.security_token = object.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = object.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = object.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 上传图片
     */
    public void AliPutFile(int requestCode, String path) throws IOException {
        // This runs on a worker thread, so UI changes go through runOnUiThread, and
        // waitUntilFinished at the end blocks the thread until a callback has run. The object key
        // is uploads/<day as yyyyMMdd>/<MD5 of the file contents>.png. The same image picked twice
        // on one day therefore maps to the same key.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> {
            multipleStatusView.showLoading();
        });
        String fileName = "uploads/" + simpleDateFormat.format(new Date()) + "/"
                + MD5.calculateMD5(new File(path)) + ".png";
        //1.创建OSS实例
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id,
                YsxApplication.access_key_secret,
                YsxApplication.security_token);
        String endpoint = com.dralero.goddess.entity.Constant.ENDPOINT;
        // A new client is created for every upload, so each upload uses the credentials currently
        // stored in YsxApplication.
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        // 2.创建PutObjectRequest
        // objectName 上传文件的名称
        // filePath   需要上传的文件在手机中所在的路径
        PutObjectRequest put =
                new PutObjectRequest("blind-date-app", fileName, path);
        //设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // 3.异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // The request code captured in onActivityResult decides which field and view
                // receive the public URL, which is BUCKET_ENDPOINT followed by the object key. The
                // field is written on the upload thread before the image view is loaded on the
                // main thread.
                if (requestCode == 1001) {
                    xctPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + fileName;
                    LogUtils.e(xctPath);
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegHqgsActivity.this).load(xctPath).into(ivXct);
                    });
                } else if (requestCode == 1002) {
                    hdtPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + fileName;
                    LogUtils.e(hdtPath);
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegHqgsActivity.this).load(hdtPath).into(ivHdzp);
                    });
                } else if (requestCode == 1003) {
                    yyzzPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + fileName;
                    LogUtils.e(yyzzPath);
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegHqgsActivity.this).load(yyzzPath).into(ivYyzz);
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The loading view is hidden on failure as well. The path field keeps its previous
                // value, so an image that was never uploaded is still reported as missing by
                // onSubmit.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                // Client and service errors are logged separately, and either may be null; the
                // toast adds the service error code only when one exists.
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
        }).waitUntilFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built with the looper of the constructing thread, which for an activity is the main thread,
     * so handleMessage can show toasts. It receives the Alipay result map that alipay() posts from
     * its worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast works because alipay() is the only code shown that sends to this handler,
            // and it always puts the payV2 result map in obj.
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

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a dedicated thread. The
     * result map returns to the main thread through mHandler.
     */
    public void alipay(String orderInfo) {
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RegHqgsActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives events posted with the tag wxpay_result. An errCode of 0 counts as success and
     * every other code as failure.
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp resp) {
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Requests the agreement selected by the "name" key and opens WebViewActivity with its title
     * and content. If parsing fails, the activity still opens, with null title and content.
     */
    public void getYhxy() {

        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "wedding_company_agreement");

        MyOkHttpUtils.post(ApiManager.YHXY, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                String title = null, content = null;
                try {
                    title = object.getJSONObject("data").getString("title");
                    content = object.getJSONObject("data").getString("content");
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
}
