/*
 * Collects a registration form, uploads up to three chosen pictures to Alibaba OSS, and posts the
 * form together with a chosen payment method. onCreate starts two background requests: getAlInfo
 * stores STS upload credentials in YsxApplication statics, and getCityData fills cityData for the
 * area picker. A picked picture comes back through onActivityResult, which runs AliPutFile on a
 * worker thread; on success it stores the public URL in txImageStr, xxzImageStr or ewmImageStr
 * according to the request code. submit validates the fields and asks for a payment method, then
 * httpBm posts the form and hands the returned order data to the Alipay or WeChat SDK, whose
 * outcomes return through mHandler and onWeiChatResult.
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Relies on BaseActivity for showToast, initStatusBar, initToolBar and showBack; the bound view
 * fields below are filled by ButterKnife.bind in onCreate and must not be touched before it.
 */
public class YmyszcActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wxh)
    EditText etWxh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.et_jieshao)
    EditText etJieshao;
    @BindView(R.id.et_cyjl)
    EditText etCyjl;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.iv_xxz)
    ImageView ivXxz;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;


    /**
     * These three hold the BUCKET_ENDPOINT-prefixed OSS URLs set by AliPutFile's success callback
     * for request codes 1003, 1002 and 1001 in that order, and stay null until an upload succeeds;
     * submit requires the last two but not ewmImageStr.
     */
    private String ewmImageStr; //二维码
    private String xxzImageStr; //形象照
    private String txImageStr; //头像

    /**
     * JSON array text of data.cities from getCityData; it stays null until that request succeeds,
     * and the area click refuses to open the picker while it is null.
     */
    private String cityData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymyszc);
        // Binding must come before anything that uses the views, including the tvYhxy listener set
        // below; the EventBus registration is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "医美老师注册");
        showBack(this);
        // Both requests are asynchronous, so the credentials and cityData may still be unset if
        // the user acts right after the screen opens.
        getAlInfo();
        getCityData();

        // The agreement link is wired here instead of through @OnClick; getYhxy fetches the
        // agreement text and opens it in WebViewActivity.
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYhxy();
            }
        });
    }

    @OnClick({R.id.tv_dz, R.id.iv_tx, R.id.iv_xxz, R.id.iv_ewm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dz:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                // 绑定监听器
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View cityView) {
                        // The three parts are joined with " - " so submit can split them back
                        // apart; picking A, B and C shows "A - B - C".
                        tvDz.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });

                new XPopup.Builder(this)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.iv_tx:
                // The request code given to PictureSelector returns in onActivityResult and
                // decides which field and view the upload fills: 1001 is sent as avatar, 1002 as
                // portrait and 1003 as qrcode.
                PictureSelector.create(this, 1001).selectPicture();
                break;
            case R.id.iv_xxz:
                PictureSelector.create(this, 1002).selectPicture();
                break;
            case R.id.iv_ewm:
                PictureSelector.create(this, 1003).selectPicture();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String wxh = etWxh.getText().toString().trim();
        String dz = tvDz.getText().toString().trim();
        String jieshao = etJieshao.getText().toString().trim();
        String cyjl = etCyjl.getText().toString().trim();
        // Checks run in this order and stop at the first failure, so each tap shows at most one
        // toast; the agreement checkbox is checked last.
        if (TextUtils.isEmpty(name)) {
            showToast(" 请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(wxh)) {
            showToast(" 请输入微信号");
            return;
        }
        if (TextUtils.isEmpty(dz)) {
            showToast(" 请选择地址");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(" 请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(jieshao)) {
            showToast(" 请输入自我介绍");
            return;
        }
        if (TextUtils.isEmpty(cyjl)) {
            showToast(" 请输入从业经历");
            return;
        }
        if (TextUtils.isEmpty(txImageStr)) {
            showToast(" 请上传头像");
            return;
        }
        if (TextUtils.isEmpty(xxzImageStr)) {
            showToast(" 请上传形象照");
            return;
        }
        if (!cbYhxy.isChecked()) {
            showToast("请阅读并同意医美整形指导老师注册协议");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("introduce", jieshao);
        params.put("experience", cyjl);
        params.put("tel", phone);
        params.put("wechat", wxh);
        // The split relies on the " - " format written by onCityConfirm: "A - B - C" gives
        // province A, city B and area C.
        params.put("province", dz.split(" - ")[0]);
        params.put("city", dz.split(" - ")[1]);
        params.put("area", dz.split(" - ")[2]);
        params.put("avatar", txImageStr);
        params.put("portrait", xxzImageStr);
        params.put("qrcode", ewmImageStr);
        // The popup reports a position: 0 adds pay_method alipay, 1 adds wechat, any other value
        // does nothing. params is shared with the callback, so a second choice overwrites
        // pay_method before posting again.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(new PayPopupView(this)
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
                            default:
                                break;
                        }
                    }
                })).show();
    }

    private void httpBm(HashMap<String, String> params) {
        // The loading overlay is hidden in both callbacks. The response shape depends on
        // pay_method: alipay expects data.alipay_info as an order string, and wechat expects
        // data.wxpay_info as an object whose fields are copied one by one into a PayReq.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.YSZC, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject json) {
                multipleStatusView.hideLoading();
                try {
                    String pay_method = params.get("pay_method");
                    // A missing key in either branch throws JSONException and ends in the failure
                    // toast; the payment outcome itself arrives later through mHandler or
                    // onWeiChatResult.
                    switch (pay_method) {
                        case "alipay":
                            String alipay_info = json.getJSONObject("data").getString("alipay_info");
                            alipay(alipay_info);
                            break;
                        case "wechat":
                            JSONObject wxpay_info = json.getJSONObject("data").getJSONObject("wxpay_info");
                            IWXAPI api = WXAPIFactory.createWXAPI(YmyszcActivity.this, wxpay_info.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = wxpay_info.getString("appid");
                            request.partnerId = wxpay_info.getString("partnerid");
                            request.prepayId = wxpay_info.getString("prepayid");
                            request.nonceStr = wxpay_info.getString("noncestr");
                            request.timeStamp = wxpay_info.getString("timestamp");
                            request.packageValue = wxpay_info.getString("package");
                            request.sign = wxpay_info.getString("sign");
                            request.extData = "app data";
                            // sendReq only hands the request to WeChat; the result comes back as a
                            // BaseResp posted under the wxpay_result tag to onWeiChatResult.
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
        // Pairs with the register call in onCreate so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Every status other than 9000, including a cancel, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {//此处只是根据状态码判断是否支付成功
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };


    public void alipay(String orderinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends its result
        // map to mHandler instead of touching the UI.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(YmyszcActivity.this);
            Map<String, String> result = alipay.payV2(orderinfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the BaseResp published under tag wxpay_result, which only arrives while the
     * activity is registered between onCreate and onDestroy; errCode 0 is the only value treated
     * as success.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection gives null data and is ignored; other request codes are left to
        // the superclass call above.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                String imagePath = pictureBean.getPath();
                new Thread(() -> AliPutFile(imagePath, requestCode)).start();
            }
        }
    }


    /**
     * Set by AliPutFile just before each upload and read back in its success callback to build the
     * public URL; all uploads share this one field.
     */
    String bucketPath = null;

    /**
     * The object key is uploads/ plus the current yyyyMMdd stamp, a slash, the file's MD5 and
     * .png, so the same picture uploaded twice on one day maps to the same key. The credentials
     * come from the YsxApplication statics that getAlInfo fills, so that request has to succeed
     * first.
     */
    public void AliPutFile(String path, int requestCode) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // This method runs off the main thread, so every view change here goes through
        // runOnUiThread.
        runOnUiThread(() -> multipleStatusView.showLoading());
        File file = new File(path);
        String fileMd5 = MD5.calculateMD5(file);
        bucketPath = "uploads/" + format.format(new Date()) + "/" + fileMd5 + ".png";
        OSSStsTokenCredentialProvider oSSStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id,
                YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, oSSStsTokenCredentialProvider);
        // The bucket name is fixed; the key is bucketPath and the source is the local file path
        // from the selector.
        PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, path);
        //进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                LogUtils.e(result.toString());
                // requestCode is the one passed from onActivityResult, so each code writes only
                // its own URL field and image view; the loading overlay is hidden only in these
                // three cases.
                switch (requestCode) {
                    case 1001:
                        txImageStr = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            Glide.with(YmyszcActivity.this).load(txImageStr).into(ivTx);
                        });
                        break;
                    case 1002:
                        xxzImageStr = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            Glide.with(YmyszcActivity.this).load(xxzImageStr).into(ivXxz);
                        });
                        break;
                    case 1003:
                        ewmImageStr = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                        runOnUiThread(() -> {
                            multipleStatusView.hideLoading();
                            Glide.with(YmyszcActivity.this).load(ewmImageStr).into(ivEwm);
                        });
                        break;
                }
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                // The toast adds the OSS error code only for service errors; client errors such as
                // network failures show the bare message and are printed below.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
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
        });
        // This blocks the calling thread until the upload ends. onActivityResult calls this from a
        // worker thread.
        task.waitUntilFinished();
    }


    /**
     * This fetches temporary STS credentials into YsxApplication static fields for later OSS
     * uploads. A failure shows a toast and leaves the previous values in place.
     */
    public void getAlInfo() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_AL_STS)
                .build()
                .execute(new MyHttpCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // All three keys are read from the same data object in this order; if
                            // one is missing, the JSONException is only printed, so the fields
                            // before the missing key are updated and the rest keep their old
                            // values.
                            YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showToast("获取上传凭证失败");
                    }
                });
    }

    public void getCityData() {
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // The cities array is kept as JSON text and handed to MyCityPickerPopup on
                    // each area click; a parse failure leaves cityData null.
                    cityData = json.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts name cosmetology_register_agreement to ApiManager.YHXY, showing the loading overlay
     * until either callback hides it.
     */
    public void getYhxy() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "cosmetology_register_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(JSONObject json) {
                multipleStatusView.hideLoading();
                // If the response lacks either key, the defaults stay empty strings and
                // WebViewActivity still opens with them.
                String title = "", content = "";
                try {
                    title = json.getJSONObject("data").getString("title");
                    content = json.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(YmyszcActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
