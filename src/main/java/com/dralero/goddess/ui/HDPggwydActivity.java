/*
 * Collects a merchant's shop details to book a local advertising slot, uploads two photos to
 * Alibaba Cloud OSS, and pays for the booking through Alipay or WeChat Pay. onCreate starts three
 * independent requests: region data for the address picker, temporary storage credentials kept in
 * static application fields, and the price, agreement text and category list. Picked images come
 * back in onActivityResult and are uploaded on a background thread, and their public URLs land in
 * dpzpPath and yyzzPath. submit validates the form, builds the request parameters and opens the
 * payment popup. httpBm then posts the booking and starts the matching payment SDK, whose result
 * returns through mHandler or the wxpay_result event.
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
import com.lxj.xpopup.core.BasePopupView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 同城广告位 商家入口
 *
 */
public class HDPggwydActivity extends BaseActivity {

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

    @BindView(R.id.tv_dpfl)
    TextView tvDpfl;
    /**
     * JSON text of the region array, or null until getCityData succeeds; the address picker
     * refuses to open while it is null.
     */
    private String cityData;
    /**
     * Agreement text filled by getInfo; it stays empty if that request fails.
     */
    private String yhxy = "";
    /**
     * Price string from getInfo, shown in the payment popup.
     */
    private String payMoney="";
    /**
     * Public URL of the uploaded shop photo; submit will not proceed while it is empty.
     */
    private  String dpzpPath="";
    /**
     * Public URL of the uploaded licence image; optional, sent only when non-empty.
     */
    private  String yyzzPath="";
    /**
     * Category list from getInfo, or null until it succeeds; each element is read for "name" and
     * "category_id".
     */
    private JSONArray category;
    /**
     * Set by the category picker from the element at the chosen position.
     */
    private String category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdp_ggwyd);
        // Registration is paired with the unregister call in onDestroy so the WeChat result event
        // can reach onWeiChatResult.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "广告位预定");
        showBack(this);
        // The three requests run concurrently and may finish in any order; each one only fills its
        // own fields.
        getCityData();
        getAlInfo();
        getInfo();
    }

    public void getCityData() {
        String url = ApiManager.GET_CITY_DATA;
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // A missing key leaves cityData null, so the picker later shows the
                            // failure toast instead of opening.
                            cityData = response.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.tv_dpfl,R.id.iv_dpzp,R.id.iv_yyzz, R.id.tv_dz, R.id.tv_yhxy, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The binding class routes clicks from all six ids here.
        switch (view.getId()) {
            case R.id.tv_dpfl:
                //店铺分类
                if (category == null) {
                    showToast("店铺分类获取失败");
                    return;
                }
                // Names are added in the same order as category, so the popup position indexes
                // back into category in the callback.
                ArrayList<String> cateList = new ArrayList<>();
                for (int i = 0; i < category.length(); i++) {
                    try {
                        cateList.add(category.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ListPopupView listPopupView = new ListPopupView();
                BasePopupView popupView = listPopupView.getPopup(this, cateList, (position, text) -> {
                    try {
                        // Stores the id of the element at the chosen position and shows its name,
                        // which submit later checks as non-empty.
                        category_id = category.getJSONObject(position).getString("category_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tvDpfl.setText(text);
                });
                new XPopup.Builder(this)
                        .asCustom(popupView)
                        .show();
                break;
            case R.id.iv_dpzp:
                //店铺照片
                PictureSelector
                        .create(HDPggwydActivity.this, 1001)
                        .selectPicture();
                break;
            case R.id.iv_yyzz:
                //营业证照
                PictureSelector
                        .create(HDPggwydActivity.this, 1002)
                        .selectPicture();
                break;
            case R.id.tv_dz:
                //选择地址
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }

                // On confirm the picker writes "province - city - area"; submit splits that text
                // on " - " into exactly these three parts.
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View popup) {
                        tvDz.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                BasePopupView pp = new XPopup.Builder(this)
                        .asCustom(popup);
                pp.show();
                break;
            case R.id.tv_yhxy:
                //用户协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "同城好店铺注册推广协议");
                // Passes the agreement text to the web view; it is empty if getInfo has not
                // succeeded.
                bundle.putString("content", yhxy);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_submit:
                //提交
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the two picture codes, and only when the picker returned data.
        if (requestCode == 1001 || requestCode == 1002) {
            if (data != null) {
                final PictureBean bean = data.getParcelableExtra("picture_result");
                String fileName = bean.getPath();
                // A new thread is used because AliPutFile hashes the file and blocks until the
                // upload finishes; requestCode is captured so the result fills the right field.
                new Thread(() -> {
                    try {
                       AliPutFile(requestCode,fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();

            }
        }
    }

    public void getAlInfo() {
        String url = ApiManager.GET_AL_STS;
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast("获取上传凭证失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The three credentials are static, so AliPutFile reads whatever
                            // values they hold at upload time.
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
     * Builds the object key "uploads/<yyyyMMdd>/<md5 of file>.png", so the same file picked twice
     * on one day maps to the same key. It then creates a client from the current static
     * credentials and uploads asynchronously, blocking until the callback has run. It runs off the
     * UI thread, so every view change goes through runOnUiThread.
     */
    public void AliPutFile(int requestCode,String filePath) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(()->{
            multipleStatusView.showLoading();
        });
        // The key is based on the file content, not its name; a file hashing to h on a day d
        // becomes uploads/d/h.png.
        String bucketpath = "uploads/" + sdf.format(new Date()) + "/" + MD5.calculateMD5(new File(filePath)) + ".png";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id
                , YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(),  com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        //2. 创建上传请求对象
        String bucketName = "blind-date-app";
        PutObjectRequest put = new PutObjectRequest(bucketName, bucketpath,filePath );
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        //3. 进行异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                if(requestCode==1001){
                    // Public URL is BUCKET_ENDPOINT followed by the key; it is written on the
                    // callback thread and displayed on the UI thread.
                    dpzpPath=com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT+bucketpath;
                    LogUtils.e(dpzpPath);
                   runOnUiThread(()->{
                       multipleStatusView.hideLoading();
                       Glide.with(HDPggwydActivity.this)
                               .load(dpzpPath)
                               .into(ivDpzp);
                   });
                }else if(requestCode==1002){
                    yyzzPath=com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT+bucketpath;
                    LogUtils.e(yyzzPath);
                    runOnUiThread(()->{
                        multipleStatusView.hideLoading();
                        Glide.with(HDPggwydActivity.this)
                                .load(yyzzPath)
                                .into(ivYyzz);
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(()->{
                    multipleStatusView.hideLoading();
                    showToast("上传失败"+(serviceException != null ? serviceException.getErrorCode() : ""));
                });
                // 请求异常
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
        }).waitUntilFinished();
    }

    /**
     * Checks run in order: the required text fields and shop photo, then the category, then the
     * agreement checkbox. The WeChat id and licence URL are added only when present. The params
     * map is captured by the payment listener, so each choice adds pay_method to the same map
     * before posting it.
     */
    private void submit() {
        String dpmc = etDpmc.getText().toString().trim();
        String lxr = etLxr.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String wxh = etWxh.getText().toString().trim();
        String dz = tvDz.getText().toString().trim();
        String xxdz = etXxdz.getText().toString().trim();
        if(TextUtils.isEmpty(dpmc)||TextUtils.isEmpty(lxr)
                ||TextUtils.isEmpty(sjh)||TextUtils.isEmpty(dz)
                ||TextUtils.isEmpty(xxdz)||TextUtils.isEmpty(dpzpPath)){
            showToast("请完善店铺资料");
            return;
        }
        String dpfl = tvDpfl.getText().toString().trim();
        if(TextUtils.isEmpty(dpfl)){
            showToast("请选择店铺分类");
            return;
        }
        /**
         * //source 入口 非必传 默认city 渠道
         // category_id 店铺分类id
         // store_name 店铺名称
         // contacts 联系人
         // mobile 手机号
         // wechat 微信号
         // province 省份
         // city 城市
         // area 区县
         // address 详细地址
         // image 照片
         // qualification_images 营业资质
         */
        HashMap<String, String> params = new HashMap<>();
        String source = getIntent().getStringExtra("source");
        // An absent, empty or literal "null" source falls back to "city".
        if(!TextUtils.isEmpty(source)&&!"null".equals(source)){
            params.put("source",source);
        }else {
            //城市
            params.put("source","city");
        }

        params.put("category_id", category_id);
        params.put("store_name", dpmc);
        params.put("contacts", lxr);
        params.put("mobile", sjh);
        // dz comes from the picker as "A - B - C", which gives province A, city B and area C.
        params.put("province", dz.split(" - ")[0]);
        params.put("city", dz.split(" - ")[1]);
        params.put("area", dz.split(" - ")[2]);
        params.put("address", xxdz);
        params.put("image", dpzpPath);
        if (!TextUtils.isEmpty(wxh)) {
            params.put("wechat", wxh);
        }
        if(!TextUtils.isEmpty(yyzzPath)){
            params.put("qualification_images", yyzzPath);
        }
        if(!cbYhxy.isChecked()){
            showToast("请阅读并勾选协议");
            return;
        }
        // payMoney is empty if getInfo has not succeeded yet.
        PayPopupView payView = new PayPopupView(this);
        payView.setMoney(payMoney);
        payView.setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int type) {
                // Type 0 selects Alipay and 1 selects WeChat; any other value posts nothing.
                switch (type) {
                    case 0:
                        //支付宝
                        params.put("pay_method", "alipay");
                        httpBm(params);
                        break;
                    case 1:
                        //微信
                        params.put("pay_method", "wechat");
                        httpBm(params);
                        break;
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(payView)
                .show();
    }

    /**
     * Shows loading and posts the booking. On success it branches on the pay_method the popup put
     * into params: Alipay gets the order string, and WeChat gets a PayReq built from wxpay_info. A
     * JSON error shows a payment failure toast.
     */
    private void httpBm(HashMap<String, String> params) {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.GGYD_DP_YD, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            switch (params.get("pay_method")) {
                                case "alipay":
                                    //支付宝
                                    String alipay_info = response.getJSONObject("data").getString("alipay_info");
                                    alipay(alipay_info);
                                    break;
                                case "wechat":
                                    //微信
                                    JSONObject jo = response.getJSONObject("data").getJSONObject("wxpay_info");
                                    // The app id from the response is used both to create the API
                                    // and in the request.
                                    IWXAPI api = WXAPIFactory.createWXAPI(HDPggwydActivity.this, jo.getString("appid"));
                                    PayReq req = new PayReq();
                                    req.appId = jo.getString("appid");
                                    req.partnerId = jo.getString("partnerid");
                                    req.prepayId = jo.getString("prepayid");
                                    req.nonceStr = jo.getString("noncestr");
                                    req.timeStamp = jo.getString("timestamp");
                                    req.packageValue = jo.getString("package");
                                    req.sign = jo.getString("sign");
                                    req.extData = "app data";
                                    // The outcome arrives later as the wxpay_result event handled
                                    // by onWeiChatResult, not through this callback.
                                    api.sendReq(req);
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
        // Matches the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during construction, so handleMessage can show toasts. msg.obj is the map returned by
     * payV2, and only the status string "9000" counts as success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread and posts its result map
     * to mHandler.
     */
    public void alipay(String alipay_info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(HDPggwydActivity.this);
            Map<String, String> result = alipay.payV2(alipay_info, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付状态
     *
     * @param result
     */
    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp result) {
        // Only errCode 0 is reported as success; every other code shows failure.
        if (result.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Reads the agreement content, price and category array from "data" in that order. A missing
     * key stops the remaining assignments, so a missing agreement also leaves the price and
     * category unset.
     */
    public void getInfo() {
        MyOkHttpUtils.post(ApiManager.GGYD_DP_INFO)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            yhxy = response.getJSONObject("data").getJSONObject("agreement").getString("content");
                            payMoney=response.getJSONObject("data").getString("price");
                            category=response.getJSONObject("data").getJSONArray("category");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast("获取价格和协议失败");
                    }
                });
    }
}
