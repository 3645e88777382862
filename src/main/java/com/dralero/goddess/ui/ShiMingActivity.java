/*
 * Lets the user upload front and back identity-card photos and submit them for verification. On
 * creation it fetches temporary storage credentials in getAlInfo and the current verification
 * state in getRenZhengStatus; an approved state locks the screen and shows the stored photos.
 * Tapping a card area opens a picture picker with request code 1001 for the front or 1002 for the
 * back. onActivityResult hands the chosen file to AliPutFile on a new thread, which uploads it to
 * OSS with the fetched credentials and stores the resulting URL in idCardFontStr or idCardBackStr.
 * commitIdCard sends both URLs once both are set.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.common.utils.MD5;
import com.bumptech.glide.Glide;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiMingActivity extends BaseActivity {


    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.idCardFontIv)
    ImageView fontIv;
    @BindView(R.id.idCardBackIv)
    ImageView backIv;
    @BindView(R.id.idCardCommitTv)
    TextView mCommitTv;
    @BindView(R.id.idCardBackLlyt)
    LinearLayout mBackLlyt;
    @BindView(R.id.idCardFontLlyt)
    LinearLayout mFontLlyt;

    /**
     * Public URLs of the uploaded front and back photos. Each is set only by a successful upload
     * for its request code, and commitIdCard refuses to submit until both are non-empty.
     */
    private String idCardFontStr = "";
    private String idCardBackStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_ren_zheng_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "实名认证");
        showBack(this);
        // Credentials are fetched at startup because AliPutFile builds its OSS client from the
        // static fields this call fills.
        getAlInfo();
      getRenZhengStatus();
    }

    /**
     * 获取认证状态
     */
    private void getRenZhengStatus() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.ID_CARD_STATUS)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                        multipleStatusView.hideLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // Only auth_state 1 locks the screen: the commit button is hidden,
                            // both card areas stop accepting clicks, and the saved photo URLs are
                            // loaded into the image views. Every other value leaves the commit
                            // button visible.
                            int auth_state = response.getJSONObject("data").getInt("auth_state");
                            if (auth_state == 1){
                                mCommitTv.setVisibility(View.GONE);
                                mFontLlyt.setEnabled(false);
                                mBackLlyt.setEnabled(false);
                                Glide.with(ShiMingActivity.this).load(response.getJSONObject("data").getString("id_card_front")).into(fontIv);
                                Glide.with(ShiMingActivity.this).load(response.getJSONObject("data").getString("id_card_backend")).into(backIv);
                            }else {
                                mCommitTv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void getAlInfo(){
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The three values are kept in static fields on the application class, where
                    // AliPutFile reads them when it creates the credential provider. A parse error
                    // leaves the fields not yet written unchanged.
                    YsxApplication.security_token = response.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = response.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = response.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
            }
        });
    }

    @OnClick({R.id.idCardCommitTv, R.id.idCardFontLlyt, R.id.idCardBackLlyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idCardCommitTv:
                commitIdCard();
                break;
            case R.id.idCardFontLlyt:
                // The request code chosen here travels through onActivityResult to AliPutFile and
                // decides which URL field and image view the upload fills.
                PictureSelector.create(ShiMingActivity.this, 1001).selectPicture();
                break;
            case R.id.idCardBackLlyt:
                PictureSelector.create(ShiMingActivity.this, 1002).selectPicture();
                break;
        }
    }


    /**
     * 提交身份证审核
     */
    private void commitIdCard() {
        // Both photos must have been uploaded, since the request sends their URLs rather than the
        // files.
        if (TextUtils.isEmpty(idCardFontStr) || TextUtils.isEmpty(idCardBackStr)) {
            showToast("请上传身份证照片");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id_card_front", idCardFontStr);
        map.put("id_card_backend", idCardBackStr);
        MyOkHttpUtils.post(ApiManager.ID_CARD_COMMIT, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                multipleStatusView.hideLoading();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    int code = response.getInt("code");
                    showToast(response.getString("msg"));
                    // The server message is shown whatever the code. Only code 1 closes the
                    // screen; otherwise the user stays and can retry.
                    if (code == 1) {
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 || requestCode == 1002) {
            // An upload starts only when the picker returned an intent. The loading view stays up
            // until the upload callback hides it.
            if (data != null) {
                multipleStatusView.showLoading();
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // The upload runs on a separate thread because AliPutFile ends by blocking in
                // waitUntilFinished, which would otherwise stall the main thread.
                new Thread(() -> AliPutFile(pictureBean.getPath(), requestCode)).start();
            }
        }
    }

    /**
     * Object key of the most recent upload; the success callback reads this field to build the
     * public URL.
     */
    String bucketPath = null;
    public void AliPutFile(String path, final  int requestCode) {
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyyMMdd");
        // Views may only be touched on the main thread, and this method runs on the worker thread
        // started in onActivityResult.
        ShiMingActivity.this.runOnUiThread(()->      multipleStatusView.showLoading());
        // The key has the form uploads/<yyyyMMdd>/<MD5 of the file contents>.png. The same image
        // picked twice on one day therefore maps to the same key and overwrites the earlier
        // object.
        bucketPath = "uploads"+"/"+simpleDateFormat.format(new Date())+"/"+MD5.calculateMD5(new File(path))+".png";
        // 使用临时STS凭证
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        final PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The callbacks run off the main thread, so every view update inside them is posted with
        // runOnUiThread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // Request code 1001 fills the front URL and image, and 1002 fills the back. Any
                // other code uploads the file but stores nothing.
                if (requestCode == 1001){
                    idCardFontStr = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    ShiMingActivity.this.runOnUiThread(()->{
                        multipleStatusView.hideLoading();
                        Glide.with(ShiMingActivity.this).load(idCardFontStr).into(fontIv);
                    });
                    LogUtils.e(idCardFontStr);
                }else if (requestCode == 1002){
                    idCardBackStr = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    ShiMingActivity.this.runOnUiThread(()->{
                        multipleStatusView.hideLoading();
                        Glide.with(ShiMingActivity.this).load(idCardBackStr).into(backIv);
                    });
                    LogUtils.e(idCardBackStr);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {


                ShiMingActivity.this.runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    // The toast appends the server's error code only for a service-side failure. A
                    // client-side failure, such as a network error, shows the bare message.
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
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
        });
        // Blocks the worker thread until the upload completes, so the thread ends together with
        // the upload.
        task.waitUntilFinished();
    }

}
