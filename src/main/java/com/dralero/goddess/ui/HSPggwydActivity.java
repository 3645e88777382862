/*
 * Lets the user book an ad slot for a product listing by fetching upload credentials plus
 * category, price and agreement data, uploading chosen photos to object storage, validating the
 * form, and sending a booking request whose reply starts an Alipay or WeChat payment. A picked
 * image flows from onActivityResult to AliPutFile on a worker thread, which stores the uploaded
 * image's public URL in dpzpPath or yyzzPath for submit to read. Uploads read the credentials that
 * getAlInfo writes into static YsxApplication fields, so that request must have succeeded first.
 * Alipay results return through mHandler and WeChat results through an EventBus subscriber, which
 * is why the activity registers in onCreate and unregisters in onDestroy.
 */
package com.dralero.goddess.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.PayPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyTypePickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *精选好货广告位预定
 */
public class HSPggwydActivity extends BaseActivity {

    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.ll_ljwz)
    LinearLayout llLjwz;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.iv_dpzp)
    ImageView ivDpzp;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_mingcheng)
    EditText etMingcheng;
    @BindView(R.id.et_dizhi)
    EditText etDizhi;
    @BindView(R.id.ll_cpfl)
    LinearLayout llCpfl;
    @BindView(R.id.lixiren_edt)
    EditText mLianXiRenEdt;
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.wechat_num_edt)
    EditText mWechatEdt;
    /**
     * JSON array text of the category tree from getFenleiInfo; it stays null until that request
     * succeeds, and the category picker refuses to open while it is null.
     */
    private String fenleiData;
    /**
     * Id part of the first-level category picked in the popup; submit sends it only for the 好产品
     * type.
     */
    private String category1_id;
    /**
     * Id of the second-level category, or an empty string when the pick had no second level, in
     * which case submit leaves it out.
     */
    private String category2_id;
    /**
     * Agreement text shown by the agreement link; it stays empty until getFenleiInfo or getInfo
     * succeeds.
     */
    private String yhxy = "";
    /**
     * Price string shown in the payment popup, filled by getFenleiInfo or getInfo.
     */
    private String payMoney = "";
    /**
     * Public URL of the uploaded shop photo; it stays empty until an upload with request code 1001
     * succeeds, and submit refuses to continue while it is empty.
     */
    private String dpzpPath = "";
    /**
     * Public URL of the optional license image from request code 1002; it is sent only when
     * non-empty.
     */
    private String yyzzPath = "";
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsp_ggwyd);
        // Registration lets onWeiChatResult receive wxpay_result events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this,"广告位预定");
        showBack(this);
        // Both requests run asynchronously and in parallel; uploads depend on the first and the
        // category picker, agreement and price depend on the second.
        getAlInfo();
        getFenleiInfo();
    }

    @OnClick({R.id.tv_leixing, R.id.iv_dpzp,R.id.iv_yyzz, R.id.tv_fenlei, R.id.tv_yhxy,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_leixing:/**选择类型*/
                // Order matters: index 0 hides the category row and index 1 shows it, and submit
                // compares the displayed text against these same literals to choose the type and
                // decide whether a category is required.
                ArrayList<String> types = new ArrayList<>();
                types.add("网络商城");
                types.add("好产品");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, types, (position, text) -> {
                            tvLeixing.setText(text);
                            switch (position) {
                                case 0:/**网络商城*/
                                    llCpfl.setVisibility(View.GONE);
                                    break;
                                case 1:/**好产品*/
                                    llCpfl.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }))
                        .show();
                break;
            case R.id.iv_dpzp:/**店铺照片*/
                // Request codes 1001 and 1002 are how onActivityResult and the upload callback
                // tell the shop photo apart from the license image.
                PictureSelector.create(this, 1001).selectPicture();
                break;
            case R.id.iv_yyzz:/**营业执照*/
                PictureSelector.create(this, 1002).selectPicture();
                break;
            case R.id.tv_fenlei:/**选择分类*/
                if (fenleiData == null) {
                    showToast("分类数据获取失败");
                    return;
                }
                MyTypePickerPopup typePickerPopup = new MyTypePickerPopup(this, fenleiData, true, false);
                typePickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String district, View view) {
                        // Picker entries are formatted as "id - name", so splitting on " - " puts
                        // the id at [0] and the label at [1]; for example "12 - 服装" gives
                        // category1_id "12" and the label "服装".
                        category1_id = province.split(" - ")[0];
                        // With no second level chosen, category2_id is cleared so that an earlier
                        // second-level pick is not sent with a new first-level one.
                        if (TextUtils.isEmpty(city)) {
                            category2_id = "";
                            tvFenlei.setText(province.split(" - ")[1]);
                        } else {
                            category2_id = city.split(" - ")[0];
                            tvFenlei.setText(province.split(" - ")[1] + " - " + city.split(" - ")[1]);
                        }
                    }

                    @Override
                    public void onCityChange(String province, String city, String district) {

                    }
                });
                new XPopup.Builder(this)
                        .asCustom(typePickerPopup)
                        .show();
                break;
            case R.id.tv_yhxy:
                Bundle bundle = new Bundle();
                bundle.putString("title", "精选好产品注册推广协议");
                // Holds an empty string if the agreement has not been fetched yet.
                bundle.putString("content",yhxy);
                startActivity(WebViewActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the two picture request codes, and only when a result intent is present.
        if ((requestCode == 1001 || requestCode == 1002) && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            String picPath = pictureBean.getPath();
            // Upload runs on a new thread because AliPutFile hashes the file and then blocks in
            // waitUntilFinished, which would stall the UI thread.
            new Thread(() -> {
                try {
                    AliPutFile(requestCode, picPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * 获取阿里云token
     */
    public void getAlInfo() {
        OkHttpUtils.post()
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
                            // Static fields are shared with any upload built later; if a key is
                            // missing, the JSONException leaves this field and those after it at
                            // their previous values.
                            YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取商品分类
     */
    public void getFenleiInfo() {
        OkHttpUtils.post()
                .url(ApiManager.GGYD_CP_INFO)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast("获取价格和协议失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Keys are read in order, so a missing agreement object still leaves
                            // fenleiData set but skips yhxy and payMoney, which keep their old
                            // values.
                            fenleiData = response.getJSONObject("data").getJSONArray("category").toString();
                            yhxy = response.getJSONObject("data").getJSONObject("agreement").getString("content");
                            payMoney = response.getJSONObject("data").getString("price");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 图片上传接口
     */
    public void AliPutFile(final int requestCode, String picPath) throws IOException {
        // The object key becomes uploads/<day as yyyyMMdd>/<MD5 of file content>.png, so the same
        // file uploaded twice on one day maps to the same key.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // This method runs on a worker thread, so showing the loading view is posted to the UI
        // thread.
        runOnUiThread(() -> multipleStatusView.showLoading());
        String path = "uploads/" + str + "/" + MD5.calculateMD5(new File(picPath)) + ".png";
        String endpoint = com.dralero.goddess.entity.Constant.ENDPOINT;
        String bucket = "blind-date-app";
        // Credentials are read at call time from the static fields that getAlInfo fills; a new
        // client is built for every upload.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        PutObjectRequest put = new PutObjectRequest(bucket, path, picPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Put runs asynchronously, and waitUntilFinished keeps the worker thread blocked until the
        // callback below has finished.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                if (requestCode == 1001) {/**店铺照片*/
                    // The public URL is BUCKET_ENDPOINT followed by the same key used for the
                    // upload; this is the value submit later sends as image.
                    dpzpPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + path;
                    LogUtils.e(dpzpPath);
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(HSPggwydActivity.this)
                                .load(dpzpPath)
                                .into(ivDpzp);
                    });
                } else if (requestCode == 1002) {/**营业执照*/
                    // Same construction as the shop photo, but the URL is stored for the optional
                    // qualification_images parameter.
                    yyzzPath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + path;
                    LogUtils.e(yyzzPath);
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(HSPggwydActivity.this)
                                .load(yyzzPath)
                                .into(ivYyzz);
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException
                    clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    // Toast appends the service error code only when the server returned one;
                    // local failures show the bare message.
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished();// 这个任务就可以等待它完成
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Checks run in this order, and the first failing check shows its toast and returns
        // without sending anything.
        String type = tvLeixing.getText().toString().trim();
        String category = tvFenlei.getText().toString().trim();
        String name = etMingcheng.getText().toString().trim();
        String url = etDizhi.getText().toString().trim();
        String contacts = mLianXiRenEdt.getText().toString().trim();
        String mobile = mPhoneEdt.getText().toString().trim();
        // Unlike the other fields, the WeChat id is not trimmed, so a value of only spaces passes
        // the empty check.
        String wechat = mWechatEdt.getText().toString();
        if (TextUtils.isEmpty(type)) {
            showToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToast("请输入链接网址");
            return;
        }
        // Category is required only for the 好产品 type, and the check is made on the displayed label
        // text rather than on the stored ids.
        if (type.equals("好产品") && TextUtils.isEmpty(category)) {
            showToast("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(dpzpPath)) {
            showToast("请上传图片");
            return;
        }
        if (TextUtils.isEmpty(contacts)) {
            showToast("请输入联系人名字");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            showToast("请输入微信号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String source = getIntent().getStringExtra("source");
        // An absent or empty extra, or the literal string "null", falls back to "choosy".
        if (!TextUtils.isEmpty(source)  && !"null".equals(source)){
            params.put("source", source);
        }else{
            params.put("source", "choosy");
        }
        // Any displayed type other than 网络商城 maps to goods.
        if (type.equals("网络商城")) {
            params.put("type", "online_mall");
        }else{
            params.put("type", "goods");
        }
        params.put("name", name);
        params.put("image", dpzpPath);
        params.put("url", url);
        params.put("contacts", contacts);
        params.put("mobile", mobile);
        params.put("wechat", wechat);
        // Category ids go out only for the goods type, and empty ids are left out.
        if (type.equals("好产品")) {
            if (!TextUtils.isEmpty(category1_id))
                params.put("category1_id", category1_id);
            if (!TextUtils.isEmpty(category2_id))
                params.put("category2_id", category2_id);
        }
        // License image is optional and is omitted when no upload succeeded.
        if (!TextUtils.isEmpty(yyzzPath))
            params.put("qualification_images", yyzzPath);
        // Agreement checkbox is checked only after params has been built; when it is unchecked
        // nothing is sent and the built map is discarded.
        if (!cbYhxy.isChecked()) {
            showToast("请阅读并勾选协议");
            return;
        }
        /**弹出支付类型*/
        new XPopup.Builder(this)
                .asCustom(new PayPopupView(this).setMoney(payMoney).setBtnClickListener(new PayPopupView.BtnClickListener() {
                    @Override
                    public void result(int pos) {
                        if (pos == 0) {/**支付宝*/
                            params.put("pay_method", "alipay");
                            httpBm(params);
                        } else if (pos == 1) {/**微信*/
                            params.put("pay_method", "wechat");
                            httpBm(params);
                        }
                    }
                }))
                .show();
    }

    /**
     * 支付预定广告位
     *
     * @param params
     */
    private void httpBm(HashMap<String, String> params) {
        // Posts the booking with the chosen payment method and turns the reply into a payment
        // call; the loading view is hidden on both outcomes before any payment starts.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.GGYD_CP_YD, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // Branches on pay_method from the same map that was sent; submit
                            // always sets it before calling this method.
                            switch (params.get("pay_method")) {
                                case "alipay":/**支付宝*/
                                    // Signed order string from the server is passed unchanged to
                                    // alipay, which runs the payment SDK off the UI thread.
                                    String alipay_info = response.getJSONObject("data").getString("alipay_info");
                                    alipay(alipay_info);
                                    break;
                                case "wechat":/**微信*/
                                    // Each PayReq field is copied from the matching key in
                                    // wxpay_info, and any missing key falls into the catch below;
                                    // the outcome arrives later as a wxpay_result event.
                                    JSONObject wxpay_info = response.getJSONObject("data").getJSONObject("wxpay_info");
                                    IWXAPI api = WXAPIFactory.createWXAPI(HSPggwydActivity.this, wxpay_info.getString("appid"));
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
     * 阿里支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map returned by payV2 in alipay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                // 如果resultStatus为非“9000”则代表可能支付失败
                showToast("支付失败");
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void alipay(String url) {
        // payV2 blocks until the user leaves the payment flow, so it runs on a new thread and
        // posts its result map to mHandler.
        final String orderInfo = url;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(HSPggwydActivity.this);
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
    public void onWeiChatResult(BaseResp resp) {
        // errCode 0 counts as success; every other code, including cancellation, shows the failure
        // toast.
        if (resp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * 获取支付广告位预定金额
     */
    public void getInfo() {
        // Fetches only the agreement and price, overwriting yhxy and payMoney on success; errors
        // are ignored and leave both fields unchanged.
        MyOkHttpUtils.post(ApiManager.GGYD_DP_INFO)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            yhxy = response.getJSONObject("data").getJSONObject("agreement").getString("content");
                            payMoney = response.getJSONObject("data").getString("price");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
