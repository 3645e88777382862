/*
 * Lets the user compose a post of text plus up to six photos and publish it to the server. On
 * creation it fetches temporary storage credentials into static fields of YsxApplication, which
 * AliPutFile later uses to build its storage client. The photo grid's delegate callbacks open the
 * photo picker or the preview screen, and onActivityResult feeds their results back into the grid.
 * On submit, a background thread uploads the grid's photos one at a time to object storage, adding
 * each public URL to images, and the upload that brings images up to the grid's photo count
 * triggers httpFabu, which posts the text, joined URLs and visibility flag and then closes the
 * screen. Posts with no photos skip the upload and go straight to httpFabu.
 */
package com.dralero.goddess.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.entity.Constant;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MlshxFaTieActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.cb_gk)
    CheckBox cbGk;
    /**
     * Public URLs of the photos uploaded in the current submission, in the order their uploads
     * finished. The field is cleared at the start of each upload run, filled from storage
     * callbacks under the activity's lock, and read by httpFabu.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlshx_fatie);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "发布生活秀");
        showBack(this);
        initView();
        // AliPutFile builds its credential provider from the values this call stores.
        getAlInfo();
    }

    private void initView() {

        // The picker's limit is derived from this cap. For example, with 4 photos already in the
        // grid, choicePhotoWrapper lets the picker choose at most 6 - 4 = 2 more.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The list returned by getData, which onViewClicked uploads, shrinks with this removal.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Request code 2 sends the result to onActivityResult, which replaces the grid's whole
        // list with the photos still selected in the preview, so deselecting a photo there removes
        // it from the post.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), 2);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Asks for the camera permission first and asks for storage write only once the camera
     * permission is granted. The picker opens with request code 1 only when both are granted, and
     * it saves new camera shots in an "mlshx" folder on external storage.
     */
    private void choicePhotoWrapper() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    RxPermissions rxPermissions = new RxPermissions(MlshxFaTieActivity.this);
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "mlshx");
                                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(MlshxFaTieActivity.this)
                                        .cameraFileDir(takePhotoDir) // 拍照保存的目录
                                        .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                                        .selectedPhotos(null) // 当前已选中的图片路径集合
                                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                        .build();
                                startActivityForResult(photoPickerIntent, 1);
                            } else {
                                boolean deniedForever = !permission.shouldShowRequestPermissionRationale;
                            }
                        }
                    });
                } else {
                    boolean deniedForever = !permission.shouldShowRequestPermissionRationale;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 appends the picked photos to those already in the grid. Request code 2
        // replaces the grid's list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Posts to the credential endpoint and copies security_token, access_key_secret, access_key_id
     * and expiration from the response's "data" object into static fields. On a request error only
     * a toast is shown and the static fields keep their previous values, and a JSON parse error is
     * only printed.
     */
    public void getAlInfo() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_AL_STS)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        showToast("获取上传凭证失败");
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            YsxApplication.security_token = jsonObject.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = jsonObject.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = jsonObject.getJSONObject("data").getString("access_key_id");
                            YsxApplication.expiration = jsonObject.getJSONObject("data").getString("expiration");

                            // Reapplies the six-photo cap and the grid delegate.
                            initView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one file and blocks the calling thread until the upload ends, because
     * waitUntilFinished waits on the asynchronous put. For that reason onViewClicked calls it from
     * a worker thread, and the photos upload one after another. The object goes into bucket
     * "blind-date-app" under the key uploads/<yyyyMMdd>/<MD5 of the file contents>.png, so the
     * same image uploaded twice on the same day gets the same key.
     */
    public void AliPutFile(String mFilePath) throws IOException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());


        String bulue_directory = "blind-date-app";
        File file = new File(mFilePath);
        // The object name comes from the file's contents rather than its path. The IOException
        // declared on this method reaches the loop in onViewClicked, which then stops the whole
        // run.
        String filepath = MD5.calculateMD5(file);
        final String SAVENAME = "uploads/"+simpleDateFormat.format(new Date()) + "/" + filepath + ".png";
        // 初始化上传Token
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        // 初始化OSSClient
        String end_point = Constant.ENDPOINT;
        OSS oss = new OSSClient(getApplicationContext(), end_point, credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bulue_directory, SAVENAME, mFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // 异步上传File
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // The lock keeps the add and the count check together. The publish fires when the
                // number of URLs equals the grid's photo count: with 3 photos, the third
                // successful upload calls httpFabu on the UI thread.
                synchronized (MlshxFaTieActivity.this) {
                    images.add(Constant.BUCKET_ENDPOINT + SAVENAME);
                    if (images.size() == mPhotosSnpl.getData().size()) {
                        runOnUiThread(() -> httpFabu());
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure hides the loading view and shows the service error code if there is
                // one. images is not completed for this photo, so this run never reaches the count
                // that triggers httpFabu.
                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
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
        }).waitUntilFinished();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        ArrayList<String> imagePaths = mPhotosSnpl.getData();
        // A post needs text or at least one photo. Text that is only whitespace counts as empty
        // because of the trim.
        if (TextUtils.isEmpty(content) && imagePaths.size() == 0) {
            showToast("请输入文字或者选择图片");
            return;
        }
        if (imagePaths.size() > 0) {
            multipleStatusView.showLoading();
            // Emptying images lets a repeated submit count its uploads from zero against the grid
            // size.
            images.clear();
            new Thread(() -> {
                for (int i = 0; i < imagePaths.size(); i++) {
                    try {
                        // An IOException is logged and ends this submission. The loading view
                        // is hidden and a toast is shown.
                        AliPutFile(imagePaths.get(i));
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
            // A text-only post publishes at once, with images still as the last upload run left
            // it.
            httpFabu();
        }
    }

    /**
     * Builds the form from the text (sent only if it is non-empty), the URLs joined by commas
     * without a trailing comma (for example, URLs a and b become "a,b"), and "public" set to "1"
     * when the checkbox is ticked and "2" otherwise. On success it shows the server's "msg" and
     * closes the screen even if "msg" cannot be read.
     */
    private void httpFabu() {
        String content = etContent.getText().toString().trim();
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            param.put("content", content);
        }
        if (images.size() > 0) {
            String imageStr = "";
            for (int i = 0; i < images.size(); i++) {
                imageStr += images.get(i);
                if (i < images.size() - 1) {
                    imageStr += ",";
                }
            }
            param.put("images", imageStr);
        }

        param.put("public", cbGk.isChecked() ? "1" : "2");
        multipleStatusView.showLoading();
        MyOkHttpUtils
                .post(ApiManager.SHX_FABU, param)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();
                        try {
                            showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
    }
}
