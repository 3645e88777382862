/*
 * Publishes a local video: it shows the file as a cover, lets the user pick a map location and a
 * visibility, uploads the file to Alibaba Cloud VOD and then posts the returned video id with the
 * form to the app server. onCreate starts getAlInfo, which stores STS upload credentials in static
 * YsxApplication fields, and uploadVideo reads those fields when submit is tapped. If submit comes
 * before that request finishes, the client is initialised with whatever values the fields already
 * held. Upload callbacks hand their UI work to runOnUiThread, and a successful upload leads to
 * videoFabu.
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

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.ProgressPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFabuActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.tv_wz)
    TextView tvWz;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    /**
     * Intent extra key under which the caller passes the local path of the video to publish.
     */
    public static final String VIDEO_PATH = "VIDEO_PATH";
    private String videoPath;
    private ProgressPopupView progressPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "发布");
        showBack(this);
        initView();
        getAlInfo();
    }

    private void initView() {
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        progressPopupView = new ProgressPopupView(this);
        // Loads the video path itself into the cover ImageView, so the preview comes straight from
        // the video file.
        Glide.with(this).load(videoPath).into(ivFengmian);
    }

    /**
     * The location chosen in the map picker is filled in by onActivityResult. All of these stay
     * null until a pick succeeds, and videoFabu sends them only when province is non-empty.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String lat;
    private String lng;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when starting MapGDActivity. A cancelled pick leaves the
        // previous location untouched.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            LogUtils.e(data.getStringExtra("detail"));
            province = data.getStringExtra("p");
            city = data.getStringExtra("c");
            area = data.getStringExtra("d");
            // The picked place's "title" serves both as the address sent to the server and as the
            // label shown in tvWz.
            address = data.getStringExtra("title");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            tvWz.setText(data.getStringExtra("title"));
        }
    }

    @OnClick({R.id.iv_fengmian, R.id.tv_wz, R.id.tv_qx, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wz:
                startActivityForResult(new Intent(this, MapGDActivity.class), 1001);
                break;
            case R.id.tv_qx:
                // videoFabu matches the leading words "公开" and "私密" of these labels to choose the
                // public flag, so renaming them changes what is sent.
                ArrayList<String> list = new ArrayList<>();
                list.add("公开·所有人可见");
                list.add("私密·仅自己可见");
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list,
                        (position, content) -> tvQx.setText(content))).show();
                break;
            case R.id.tv_submit:
                uploadVideo();
                break;
        }
    }

    private void uploadVideo() {
        // The user cannot dismiss the progress popup. Only the upload failure callback or
        // videoFabu's onError closes it.
        new XPopup.Builder(this)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(progressPopupView).show();
        // A new upload client is created for every submit and holds only this one file.
        VODUploadClientImpl vodUploadClient = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo, VodUploadResult vodUploadResult) {
                super.onUploadSucceed(uploadFileInfo, vodUploadResult);
                LogUtils.e("onsucceed ------------------" + vodUploadResult.getVideoid() + "--" + vodUploadResult.getImageUrl());
                LogUtils.e("onsucceed ------------------" + uploadFileInfo.getFilePath());
                // The VOD video id becomes the media_id that videoFabu posts. It runs on the UI
                // thread because it reads views.
                runOnUiThread(() -> videoFabu(vodUploadResult.getVideoid()));
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                super.onUploadFailed(uploadFileInfo, code, message);
                LogUtils.e("onfailed ------------------ " + uploadFileInfo.getFilePath() + " " + code + " " + message);
                runOnUiThread(() -> {
                    progressPopupView.dismiss();
                    showToast(message);
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploaded, long total) {
                super.onUploadProgress(uploadFileInfo, uploaded, total);
                // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000
                // bytes gives 250,000,000 / 10,000,000 = 25. A total of 0 would throw
                // ArithmeticException.
                final long percent = 100 * uploaded / total;
                LogUtils.e("onProgress ------------------ " + uploaded + " " + total + " " + percent);
                runOnUiThread(() -> progressPopupView.updateProgress((int) percent));
            }
        };

        // The credentials are read from the static fields at this moment, so they are only as
        // fresh as the last getAlInfo success.
        vodUploadClient.init(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token, YsxApplication.expiration, callback);
        // The description timestamp uses the device's default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("Android");
        vodInfo.setDesc("Input-Time:" + df.format(new Date()));
        vodUploadClient.addFile(videoPath, vodInfo);
        vodUploadClient.start();
    }

    /**
     * Fetches the STS upload credentials. On error it only shows a toast, so the static fields
     * keep any earlier values.
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast("获取上传凭证失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    YsxApplication.security_token = data.getString("security_token");
                    YsxApplication.access_key_secret = data.getString("access_key_secret");
                    YsxApplication.access_key_id = data.getString("access_key_id");
                    YsxApplication.expiration = data.getString("expiration");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the publish request. public is "1" for a label starting with 公开 and "2" for 私密; text
     * matching neither leaves the key out.
     */
    public void videoFabu(String mediaId) {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("media_id", mediaId);
        if (tvQx.getText().toString().trim().startsWith("公开")) {
            map.put("public", "1");
        } else if (tvQx.getText().toString().trim().startsWith("私密")) {
            map.put("public", "2");
        }
        String content = etContent.getText().toString().trim();
        // An empty or whitespace-only description is left out rather than sent as an empty title.
        if (!TextUtils.isEmpty(content)) {
            map.put("title", content);
        }
        // province acts as the flag for the whole location, so the other five values are sent as
        // they stand once it is set.
        if (!TextUtils.isEmpty(province)) {
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("address", address);
            map.put("lng", lng);
            map.put("lat", lat);
        }

        MyOkHttpUtils
                .post(ApiManager.VIDEO_FABU, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        progressPopupView.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.showLoading();
                        try {
                            // The server's "msg" field is shown. If it is missing, the activity
                            // still finishes.
                            showToast(object.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
    }
}
