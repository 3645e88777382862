/*
 * Collects a newly registered user's profile (option choices, residence, body data, free-text
 * answers and a background photo) and posts it to the server. onCreate reads phone, reg_id and
 * type from the intent, then starts three independent requests: the option lists, the region data,
 * and upload credentials, which are kept in static application fields. Each picker stores the
 * chosen list position in an index field, and submission turns those positions back into server
 * ids by reading the same JSON arrays. The photo is uploaded to OSS on a worker thread, and its
 * public URL is kept in bjtImagePath, which submission requires. With type 1, submit first logs in
 * with phone and reg_id to store a token, then sends the profile and opens the WeChat binding
 * screen.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.common.utils.MD5;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPerfectInfoActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_gzxz)
    TextView tvGzxz;
    @BindView(R.id.tv_gxzd)
    TextView tvGxzd;
    @BindView(R.id.tv_mz)
    TextView tvMz;
    @BindView(R.id.tv_sfyzv)
    TextView tvSfyzv;
    @BindView(R.id.tv_hjszd)
    TextView tvHjszd;
    @BindView(R.id.iv_bjt)
    ImageView ivBjt;
    @BindView(R.id.ll_bjt)
    LinearLayout llBjt;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    @BindView(R.id.et_xuexiaoming)
    EditText etXuexiaoming;
    @BindView(R.id.et_hongniang)
    EditText etHongniang;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheouyaoqiu;
    @BindView(R.id.et_xinggeaihao)
    EditText etXinggeaihao;
    @BindView(R.id.et_weixinhao)
    EditText mWechatEdt;

    /**
     * JSON text of the "cities" array; it stays null until getCityData succeeds, and the residence
     * picker refuses to open while it is null.
     */
    private String cityData;
    /**
     * Each index holds the position picked in the last popup for its list and starts at 0;
     * improveInfo reads it against the matching JSON array to find the id to send.
     */
    private int nationIndex;
    private int job_natureIndex;
    private int qualificationIndex;
    /**
     * Position in the two-item list built for tv_sfyzv, so always 0 or 1 once chosen; it is sent
     * as have_children without conversion.
     */
    private int sfyzvIndex;
    /**
     * Lists from REGISTER_SELECT whose elements carry a "name" shown in popups and an "id" sent on
     * submit; they stay null until that request parses successfully.
     */
    private JSONArray qualification;
    private JSONArray job_nature;
    private JSONArray nation;
    /**
     * Used as login mobile and password when type is 1, and passed on to BindWeChatActivity after
     * the profile is saved.
     */
    private String phone;
    private String reg_id;
    /**
     * getData reads this with a default of 2, so an intent without "type" takes the direct-submit
     * path; any other value makes the submit button do nothing.
     */
    private int type;       //1 先登录再提交 2 直接提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_perfectinfo_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "完善信息");
        showBack(this);
        // The three requests below run asynchronously and may finish in any order; every click
        // path that needs their results checks for null first.
        getData();
        getInfo();
        getCityData();
        getAlInfo();
    }

    private void getData() {
        phone = getIntent().getStringExtra("phone");
        reg_id = getIntent().getStringExtra("reg_id");
        type = getIntent().getIntExtra("type", 2);
    }

    /**
     * Shows the loading view for the duration of the request; if parsing fails, the list fields
     * keep whatever was assigned before the failure.
     */
    public void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.REGISTER_SELECT).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast("信息获取失败");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    // A missing key throws before the later assignments, so, for example, a
                    // response without "job_nature" also leaves nation null.
                    qualification = jsonObject.getJSONObject("data").getJSONArray("qualification");
                    job_nature = jsonObject.getJSONObject("data").getJSONArray("job_nature");
                    nation = jsonObject.getJSONObject("data").getJSONArray("nation");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves all pickers; list popups report the chosen position and label, and the
     * residence picker reports three names.
     */
    @OnClick({R.id.tv_xl, R.id.tv_gzxz, R.id.tv_gxzd, R.id.tv_hjszd, R.id.tv_sfyzv, R.id.tv_mz, R.id.ll_bjt})
    public void onViewClicked(View view) {
        // The list is rebuilt from scratch in each case, so choices from one picker never leak
        // into another.
        ArrayList<String> strings = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_xl:
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                strings.clear();
                // An element without a readable name is left out, so popup positions match array
                // positions only while every element has a name.
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        strings.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, strings, (pos, msg) -> {
                    qualificationIndex = pos;
                    tvXl.setText(msg);
                })).show();
                break;
            case R.id.tv_gzxz:
                if (job_nature == null) {
                    showToast("信息获取失败");
                    return;
                }
                strings.clear();
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        strings.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, strings, (pos, msg) -> {
                    job_natureIndex = pos;
                    tvGzxz.setText(msg);
                })).show();
                break;
            // Only the label is kept here; improveInfo checks that it is non-empty but sends no
            // value for it.
            case R.id.tv_gxzd:
                strings.clear();
                strings.add("是");
                strings.add("否");
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, strings, (pos, msg) -> {
                    tvGxzd.setText(msg);
                })).show();
                break;
            case R.id.tv_hjszd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                // The picker parses the stored cities JSON text itself.
                MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String prov, String city, String district, View view) {
                        // improveInfo splits this text on the dash, so changing the separator
                        // means changing that parsing as well.
                        tvHjszd.setText(prov + " - " + city + " - " + district);
                    }

                    @Override
                    public void onCityChange(String prov, String city, String district) {
                    }
                });
                new XPopup.Builder(this).asCustom(popup).show();
                break;
            // The first entry maps to 0 and the second to 1, and that position is what goes out as
            // have_children.
            case R.id.tv_sfyzv:
                strings.clear();
                strings.add("无");
                strings.add("有");
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, strings, (pos, msg) -> {
                    sfyzvIndex = pos;
                    tvSfyzv.setText(msg);
                })).show();
                break;
            case R.id.tv_mz:
                if (nation == null) {
                    showToast("信息获取失败");
                    return;
                }
                strings.clear();
                for (int i = 0; i < nation.length(); i++) {
                    try {
                        strings.add(nation.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, strings, (pos, msg) -> {
                    nationIndex = pos;
                    tvMz.setText(msg);
                })).show();
                break;
            case R.id.ll_bjt:
                // Request code 1002 is matched in onActivityResult and then handed to AliPutFile
                // as its type.
                PictureSelector
                        .create(this, 1002)
                        .selectPicture();
                break;
        }
    }

    /**
     * Unlike getInfo, this request shows no loading view; a parse failure leaves cityData null, so
     * the picker later shows its failure toast.
     */
    public void getCityData() {
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    cityData = jsonObject.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // improveInfo runs only from the login success callback, so the token is stored before the
        // profile request is built.
        if (type == 1) {//注册，登陆操作
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("password", reg_id);
            OkHttpUtils
                    .post()
                    .url(ApiManager.HTTP_LOGIN_PWD)
                    .params(params)
                    .build()
                    .execute(new MyHttpCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            multipleStatusView.hideLoading();
                            showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            multipleStatusView.hideLoading();
                            try {
                                // If the response has no token, the JSONException skips
                                // improveInfo after the first-run flag is already set, and no
                                // message is shown.
                                ShareUtils.setIsFirst("1");
                                ShareUtils.setTOKEN(jsonObject.getJSONObject("data").getString("token"));
                                ShareUtils.setLoginName(phone);
                                improveInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (type == 2) {//直接提交操作
            improveInfo();
        }
    }

    /**
     * Validates the form, builds the request parameters, and on success either continues to WeChat
     * binding (type 1) or closes the screen (type 2).
     */
    private void improveInfo() {
        // Eight fields are required; WeChat id, school, matchmaker, partner requirements and hobby
        // may be empty and are then sent as empty strings.
        if (TextUtils.isEmpty(tvXl.getText().toString()) ||
                TextUtils.isEmpty(etShengao.getText().toString()) ||
                TextUtils.isEmpty(etTizhong.getText().toString()) ||
                TextUtils.isEmpty(tvGzxz.getText().toString()) ||
                TextUtils.isEmpty(tvGxzd.getText().toString()) ||
                TextUtils.isEmpty(tvMz.getText().toString()) ||
                TextUtils.isEmpty(tvSfyzv.getText().toString()) ||
                TextUtils.isEmpty(tvHjszd.getText().toString())) {
            showToast("请完善必填项");
            return;
        }
        // bjtImagePath is set only when an upload succeeds, so submitting while an upload is still
        // running shows this toast.
        if (TextUtils.isEmpty(bjtImagePath)) {
            showToast("请上传形象照片");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("wechat_number", mWechatEdt.getText().toString());
        // A JSONException here skips the remaining puts in this block, yet the request below is
        // still sent without those fields.
        try {
            params.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
            params.put("job_nature_id", job_nature.getJSONObject(job_natureIndex).getString("id"));
            params.put("nation_id", nation.getJSONObject(nationIndex).getString("id"));
            // The text was built as "prov - city - district". Splitting on "-" gives three parts
            // that keep the spaces around the dash, so each part is trimmed before it is sent.
            params.put("current_residence_province", tvHjszd.getText().toString().trim().split("-")[0].trim());
            // For "A - B - C" the trimmed text splits into "A ", " B " and " C", which trim to A,
            // B and C; a name containing a dash would shift these positions.
            params.put("current_residence_city", tvHjszd.getText().toString().trim().split("-")[1].trim());
            params.put("current_residence_area", tvHjszd.getText().toString().trim().split("-")[2].trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("height", etShengao.getText().toString());
        params.put("weight", etTizhong.getText().toString());
        params.put("school", etXuexiaoming.getText().toString());
        // Sends the picker position directly, so "0" or "1".
        params.put("have_children", String.valueOf(sfyzvIndex));
        params.put("matchmaker", etHongniang.getText().toString());
        params.put("mate_demands", etZheouyaoqiu.getText().toString());
        params.put("hobby", etXinggeaihao.getText().toString());
        // Full public URL built in AliPutFile from the bucket endpoint and object key.
        params.put("background_image", bjtImagePath);
        multipleStatusView.showLoading();
        // Goes through MyOkHttpUtils rather than OkHttpUtils directly; the loading view shown just
        // above is hidden in both callbacks.
        MyOkHttpUtils.post(ApiManager.MODIFY_USER_INFO, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("---- 完善信息 = " + jsonObject.toString());
                multipleStatusView.hideLoading();
                try {
                    // Closing this screen after starting the next keeps back navigation from
                    // returning to the completed form.
                    if (type == 1) {//跳转到绑定微信界面
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("reg_id", reg_id);
                        startActivity(BindWeChatActivity.class, bundle);
                        finish();
                    } else if (type == 2) {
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
        // The result code is not checked; any result with a non-null intent for request 1002
        // starts an upload.
        if (requestCode == 1002) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // The upload runs on a new thread because AliPutFile blocks in waitUntilFinished
                // until OSS reports back.
                new Thread(() -> AliPutFile(pictureBean.getPath(), requestCode)).start();
            }
        }
    }

    /**
     * Written from the OSS callback thread and read on the UI thread when submitting.
     */
    private String bjtImagePath;

    /**
     * Object key of the latest upload, kept in a field so the completion callback can build the
     * public URL from it.
     */
    String bucketPath = null;
    /**
     * Builds the key as "uploads/" plus the current date in yyyyMMdd plus the file's MD5 plus
     * ".png", so the same file uploaded on the same day gets the same key.
     */
    public void AliPutFile(String path, int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // This method runs off the UI thread, so view changes are posted with runOnUiThread.
        runOnUiThread(() -> multipleStatusView.showLoading());
        bucketPath = "uploads/" + sdf.format(new Date()) + "/" + MD5.calculateMD5(new File(path)) + ".png";
        // Credentials are read from the static fields at call time, so they are whatever getAlInfo
        // last stored.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The task is asynchronous, but the wait below keeps this worker thread alive until a
        // callback has run.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // Only the background-image request code sets the path; any other type leaves the
                // URL and the loading view unchanged.
                if (type == 1002) {
                    bjtImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        // Loads the image back from its remote URL, which also shows the user that
                        // the upload succeeded.
                        Glide.with(RegisterPerfectInfoActivity.this).load(bjtImagePath).into(ivBjt);
                    });
                    LogUtils.e(bjtImagePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The toast adds the service error code when there is one; a local client failure
                // shows the message alone.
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
        task.waitUntilFinished();
    }

    /**
     * These credentials are shared through static fields in YsxApplication, so a newer response
     * replaces them for every later upload. An error shows a toast, and the old values stay in
     * place.
     */
    public void getAlInfo() {
        OkHttpUtils.post().url(ApiManager.GET_AL_STS).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                showToast("获取上传凭证失败");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // All three values are read from the same "data" object; a missing key stops
                    // the assignments that follow it.
                    YsxApplication.security_token = jsonObject.getJSONObject("data").getString("security_token");
                    YsxApplication.access_key_secret = jsonObject.getJSONObject("data").getString("access_key_secret");
                    YsxApplication.access_key_id = jsonObject.getJSONObject("data").getString("access_key_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
