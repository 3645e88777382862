/*
 * Collects a consultation sign-up and posts it together with the cosmetology_id from the JSON
 * passed in the data intent extra. The form has name, age, gender and body part, phone, an
 * optional contact id sent as wechat, and an optional photo. onCreate fetches upload credentials
 * through getAlInfo and stores them in YsxApplication statics. A picked photo comes back in
 * onActivityResult and is uploaded on a new thread by AliPutFile. A successful upload sets
 * imagePath, which submit later sends as image. Gender and body part are chosen from XPopup lists
 * that write the chosen text into their TextViews.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.common.utils.MD5;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YmbmzxActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.tv_bw)
    TextView tvBw;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wxh)
    EditText etWxh;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Public URL of the uploaded photo. It stays null until an upload succeeds, and submit sends
     * it only when it is non-empty.
     */
    private String imagePath;
    /**
     * Object key of the current upload. AliPutFile writes it before the upload starts and reads it
     * again in the success callback to build imagePath.
     */
    String bucketPath = null;
    /**
     * Parsed from the data extra in onCreate; submit reads cosmetology_id from it.
     */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymbmzx);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "报名咨询");
        showBack(this);
        try {
            data = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // AliPutFile reads the credentials this call stores, so a photo upload depends on this
        // request having succeeded first.
        getAlInfo();
    }

    @OnClick({R.id.tv_xb, R.id.tv_bw, R.id.iv_img, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // Request code 0x15 is matched in onActivityResult to recognise the returned
                // picture.
                PictureSelector.create(this, 0x15).selectPicture();
                break;
            case R.id.tv_bw:
                ArrayList<String> list = new ArrayList<>();
                list.add("双眼皮");
                list.add("开眼角");
                list.add("眼部综合整形");
                list.add("隆鼻");
                list.add("丰胸");
                list.add("唇部塑性");
                list.add("尖下巴");
                list.add("瘦脸");
                list.add("祛眼袋");
                list.add("祛眼角纹");
                list.add("祛额头纹");
                list.add("祛痘");
                list.add("祛痣");
                list.add("纹眉");
                list.add("祛皱");
                list.add("面部美白");
                list.add("植发");
                list.add("脱发");
                list.add("种植牙");
                list.add("断牙修复");
                list.add("牙综合美容");
                // The popup callback gets the tapped item's position and text. Only the text is
                // kept, so tvBw always shows one of the entries above.
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            tvBw.setText(text);
                        })).show();
                break;
            case R.id.tv_xb:
                // Reuses the list variable declared in the tv_bw case, which is in scope for the
                // whole switch. A fresh list is assigned, so only the two gender options appear.
                list = new ArrayList<>();
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            tvXb.setText(text);
                        })).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks the five required fields in order and stops at the first empty one with a toast. For
     * example, a name of only spaces trims to empty and shows the name prompt before age is looked
     * at. The optional wechat and image are added only when non-empty, and the loading view is
     * shown just before the request.
     */
    private void submit() {

        String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String xb = tvXb.getText().toString().trim();
        String bw = tvBw.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(" 请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            showToast(" 请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(xb)) {
            showToast(" 请选择性别");
            return;
        }
        if (TextUtils.isEmpty(bw)) {
            showToast(" 请选择部位");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(" 请输入手机号");
            return;
        }
        String wxh = etWxh.getText().toString().trim();
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // If data has no cosmetology_id, the trace is printed and the request is still sent
        // without that key.
        try {
            map.put("cosmetology_id", data.getString("cosmetology_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("name", name);
        map.put("age", age);
        map.put("gender", xb);
        map.put("position", bw);
        map.put("mobile", phone);
        if (!TextUtils.isEmpty(wxh)) {
            map.put("wechat", wxh);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            map.put("image", imagePath);
        }
        MyOkHttpUtils.post(ApiManager.YMZX_YS_TJZX, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                // The loading view shown before the request is hidden on error; on success the
                // activity finishes anyway.
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("信息已提交");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 0x15 that carry an intent are handled; the picture_result
        // extra holds the chosen file's path.
        if (requestCode == 0x15 && data != null) {
            PictureBean result = data.getParcelableExtra("picture_result");
            // AliPutFile blocks in waitUntilFinished, so it runs on a new thread rather than the
            // UI thread.
            new Thread(() -> AliPutFile(result.getPath())).start();
        }
    }

    /**
     * Uploads one local file to object storage. On success it points imagePath at the stored copy
     * and shows it in ivImg. It runs off the UI thread, so every view change goes through
     * runOnUiThread. It reads the credentials that getAlInfo left in YsxApplication.
     */
    public void AliPutFile(String uploadFilePath) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());
        File file = new File(uploadFilePath);
        String md5 = MD5.calculateMD5(file);
        // The key is uploads/, then the date as yyyyMMdd, a slash, the file's MD5 and .png. The
        // same picture picked twice on one day therefore maps to the same key.
        bucketPath = "uploads/" + myFmt2.format(new Date()) + "/" + md5 + ".png";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        // A new client is built for each upload from the current static credentials, so
        // credentials refreshed by getAlInfo apply to the next upload.
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, uploadFilePath);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Callbacks may arrive off the UI thread, so the view work inside them is posted with
        // runOnUiThread.
        OSSAsyncTask asyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // The public URL is BUCKET_ENDPOINT followed directly by the object key; no
                // separator is added here.
                imagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                LogUtils.e(imagePath);
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    Glide.with(YmbmzxActivity.this).load(imagePath).into(ivImg);

                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    // The toast adds the service error code when there is one; a client-side
                    // failure shows the bare message.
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

        // Blocks the calling thread until the upload task has finished.
        asyncTask.waitUntilFinished();

    }

    /**
     * Stores the STS token, secret and key id in YsxApplication; a failed request shows a toast and
     * leaves the old values.
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                showToast("获取上传凭证失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Each value is read from data in turn. If one is missing, the values before
                    // it have already been replaced and the rest keep their old values.
                    YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
