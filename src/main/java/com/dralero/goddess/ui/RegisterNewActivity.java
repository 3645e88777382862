/*
 * Collects a new account's profile (member category, gender, name, birth date, marital status,
 * residence and avatar) and registers it with the server. onCreate starts three requests whose
 * results fill identity, cityData and the upload credentials held in YsxApplication. The click
 * handler opens pickers that read those fields and write the chosen values into the text views.
 * Picking an avatar leads through onActivityResult to AliPutFile, which uploads the image on a
 * background thread and stores its public URL in headImagePath. goToNextPage then checks that
 * every text view and headImagePath are filled, posts them all, and on success either logs in
 * through registerLogin or opens RegisterPerfectInfoActivity.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone and reg_id extras read in onCreate are reused as mobile and password for both the
 * registration request and the login request.
 */
public class RegisterNewActivity extends BaseActivity {

    @BindView(R.id.register_new_hyfl_tv)
    TextView mHyflTv;
    @BindView(R.id.register_new_xb_tv)
    TextView mXbTv;
    @BindView(R.id.register_new_csny_tv)
    TextView mCsnyTv;
    @BindView(R.id.register_new_nc_edt)
    EditText mNcEdt;
    @BindView(R.id.register_new_hyzk_tv)
    TextView mHyzkTv;
    @BindView(R.id.register_new_xjzd_tv)
    TextView mXjzdTv;
    @BindView(R.id.register_new_tx_llyt)
    LinearLayout mTxLlyt;
    @BindView(R.id.register_new_tx_civ)
    CircleImageView mHeadCiv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    /**
     * Member category entries from getInfo; each entry gives a name, shown in the picker, and an
     * id, sent on submit. Stays null if the request fails or the response has no identity array.
     */
    private JSONArray identity;
    /**
     * The cities array kept as JSON text and handed unparsed to MyCityPickerPopup; null until
     * getCityData succeeds.
     */
    private String cityData;
    /**
     * Position of the chosen entry in identity, set by the category picker; it is 0 until a pick
     * is made.
     */
    private int identityIndex;
    /**
     * Public URL of the uploaded avatar; the empty starting value is what makes goToNextPage
     * refuse to submit until an upload has succeeded.
     */
    private String headImagePath = "";
    /**
     * reg_id and phone come from the launching Intent and are passed on unchanged to the login
     * request and to the next activities.
     */
    private String reg_id;
    private String phone;
    private String bjtImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "注册");
        showBack(this);
        // The three requests run in parallel and finish in any order. Each one fills a field that
        // later clicks check before using it: identity and cityData are checked for null, and the
        // upload credentials are checked before an avatar upload.
        getInfo();
        getAlInfo();
        getCityData();
        reg_id = getIntent().getStringExtra("reg_id");
        phone = getIntent().getStringExtra("phone");

    }

    /**
     * 获取基本信息
     */
    public void getInfo() {
        // The loading view is shown only for this request, the one that feeds the member-category
        // picker; the other two requests load without it.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast("信息获取失败");
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        try {
                            // A parse failure is only printed. identity then stays null, and the
                            // category click reports the failure.
                            identity = object.getJSONObject("data").getJSONArray("identity");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取阿里的key
     */
    public void getAlInfo() {
        // The upload uses the temporary credentials stored here in YsxApplication statics. If an
        // avatar is picked before this returns, the credentials are null and the request is made
        // again.
        OkHttpUtils.post()
                .url(ApiManager.GET_AL_STS)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // The three values are read in this order from the same data object.
                            // If one is missing, the exception skips the ones after it, so
                            // access_key_id, the value onActivityResult checks, is only set by
                            // this call when the other two were set as well.
                            YsxApplication.security_token = object.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = object.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = object.getJSONObject("data").getString("access_key_id");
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
     * 获取地区数据
     */
    public void getCityData() {
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // Kept as a string because MyCityPickerPopup takes the JSON text.
                            cityData = object.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.register_new_hyfl_tv, R.id.register_new_xb_tv, R.id.register_new_csny_tv,
            R.id.register_new_hyzk_tv, R.id.register_new_xjzd_tv, R.id.register_new_tx_llyt, R.id.register_new_jump_tv, R.id.register_new_perfect_tv})
    public void onViewClicked(View view) {
        // A new list is built on each click and filled by whichever case needs a choice popup.
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.register_new_hyfl_tv:
                list.clear();
                // An empty array counts as a failure too, so the popup never opens with no items.
                if (identity == null || identity.length() == 0) {
                    showToast("会员分类获取失败");
                    return;
                }
                for (int i = 0; i < identity.length(); i++) {
                    try {
                        // An entry without a name is skipped once its exception is printed.
                        list.add(identity.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (index, text) -> {
                            // The index is kept rather than the text because goToNextPage looks up
                            // the id at this position in identity.
                            identityIndex = index;
                            mHyflTv.setText(text);
                        }))
                        .show();
                break;
            case R.id.register_new_xb_tv:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (index, text) -> {
                            mXbTv.setText(text);
                        }))
                        .show();
                break;
            case R.id.register_new_csny_tv:
                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, so month 5 is June; this is the date the picker
                // opens on.
                calendar.set(2000, 5, 1);

                Calendar calendars = Calendar.getInstance();
                // This second calendar is the picker's upper date limit.
                calendars.set(2020, 5, 1);
                // A start is given too: with an end date alone the picker would open on that end.
                Calendar firstDate = Calendar.getInstance();
                firstDate.set(1900, 0, 1);
                TimePickerPopup popup = new TimePickerPopup(this)
                        .setDefaultDate(calendar)
                        .setDateRange(firstDate, calendars)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                // This yyyy-MM-dd text is what goToNextPage later posts as
                                // birthday.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                mCsnyTv.setText(simpleDateFormat.format(date));
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
               new XPopup.Builder(this)
                       .asCustom(popup)
                       .show();
                break;
            case R.id.register_new_hyzk_tv:
                list.clear();
                list.add("已婚");
                list.add("未婚");
                list.add("离异");
                list.add("丧偶");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int position, String text) {
                                mHyzkTv.setText(text);
                            }
                        }))
                        .show();
                break;
            case R.id.register_new_xjzd_tv:
                // Only null is checked here; the popup receives whatever text the server sent.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup popup1 = new MyCityPickerPopup(this, cityData);
                popup1.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View view) {
                        // The " - " separator is what goToNextPage splits on. "A - B - C" splits
                        // on " - " into "A", "B", "C".
                        mXjzdTv.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                new XPopup.Builder(this)
                        .asCustom(popup1)
                        .show();
                break;
            case R.id.register_new_tx_llyt:
                // Request code 1001 routes the picked image to the upload in onActivityResult.
                PictureSelector
                        .create(this, 1001)
                        .selectPicture();

                break;

            case R.id.register_new_jump_tv:
                // 1 means register and then log in straight away; 2 means register and then open
                // the profile completion screen.
                goToNextPage(1);
                break;
            case R.id.register_new_perfect_tv:
                goToNextPage(2);
                break;

        }
    }


    /**
     * Checks the fields in screen order and stops at the first empty one, showing that field's own
     * toast. Each check reads the view's current text, so a value counts only once a picker or the
     * user has filled it in. The type argument, chosen by the button, decides what happens after
     * the server accepts the registration.
     */
    private void goToNextPage(int type) {
        if (TextUtils.isEmpty(mHyflTv.getText().toString())) {
            showToast("请选择会员分类");
            return;
        }
        if (TextUtils.isEmpty(mXbTv.getText().toString())) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(mNcEdt.getText().toString())) {
            showToast("请输入姓名或昵称");
            return;
        }

        if (TextUtils.isEmpty(mCsnyTv.getText().toString())) {
            showToast("请选择出生年月");
            return;
        }
        if (TextUtils.isEmpty(mHyzkTv.getText().toString())) {
            showToast("请选择婚姻状况");
            return;
        }
        if (TextUtils.isEmpty(mXjzdTv.getText().toString())) {
            showToast("请选择现居住地");
            return;
        }
        if (TextUtils.isEmpty(headImagePath)) {
            showToast("请上传个人头像");
            return;
        }
        // Shown here and hidden by whichever callback ends the request chain.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The password parameter carries reg_id from the Intent, the same value registerLogin
        // sends.
        map.put("password", reg_id);
        try {
            // The category picker is the only code shown that fills mHyflTv, and it opens only
            // once identity holds entries, so identity is set by the time this runs.
            map.put("identity_id", identity.getJSONObject(identityIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("gender", mXbTv.getText().toString());
        map.put("name", mNcEdt.getText().toString());
        map.put("birthday", mCsnyTv.getText().toString());
        map.put("package_name", getPackageName());
        map.put("marital_status", mHyzkTv.getText().toString());
        try {
            // Each index reads one part of the "province - city - area" text. With fewer than
            // three parts, the first missing index throws, and the parts already put stay in the
            // map; for example "A - B" sends province A and city B with no area.
            map.put("current_residence_province", mXjzdTv.getText().toString().split(" - ")[0]);
            map.put("current_residence_city", mXjzdTv.getText().toString().split(" - ")[1]);
            map.put("current_residence_area", mXjzdTv.getText().toString().split(" - ")[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The public URL set by AliPutFile, not a local file path.
        map.put("avatar", headImagePath);
        OkHttpUtils.post()
                .url(ApiManager.HTTP_REGISTER_INFO)
                .params(map)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        showToast("注册成功");
                        // type is captured from goToNextPage. The loading view is hidden just
                        // above, and registerLogin does not show it again, so the login request
                        // runs without it.
                        if (type == 1){
                            registerLogin();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone",phone);
                            bundle.putString("reg_id",reg_id);
                            // The next activity receives type 1 together with phone and reg_id.
                            bundle.putInt("type",1);
                            startActivity(RegisterPerfectInfoActivity.class,bundle);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with returned data is handled here; any other result goes only to the
        // super call.
        if (requestCode == 1001 && data != null) {
            // Only access_key_id is checked. A new credential request starts, and the user must
            // pick the image again once it returns.
            if (YsxApplication.access_key_id == null) {
                getAlInfo();
                showToast("获取上传凭证失败，请重试");
                return;
            }
            multipleStatusView.showLoading();
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The upload runs on a new thread because AliPutFile hashes the file and then waits on
            // the upload task, and both of these block.
            new Thread(() -> AliPutFile(pictureBean.getPath(), requestCode)).start();
        }
    }

    /**
     * Object key of the latest upload, written by AliPutFile and read in its success callback to
     * build headImagePath.
     */
    String bucketPath = null;

    /**
     * Builds the object key from the current day and the file's MD5, creates an OSS client from
     * the stored temporary credentials, and sends the file asynchronously. View changes go through
     * runOnUiThread because this method runs on the worker thread started in onActivityResult.
     */
    public void AliPutFile(String imagePath, int requestCode) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The key has the form uploads/yyyyMMdd/<MD5 of the file>.png, so the same image picked
        // twice on one day gets the same key.
        bucketPath = "uploads/" + sdf.format(new Date()) + "/" + MD5.calculateMD5(new File(imagePath)) + ".png";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id,
                YsxApplication.access_key_secret, YsxApplication.security_token);
        // A new client is built for each upload, so it uses whatever credentials YsxApplication
        // holds at that moment.
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, credentialProvider);
        PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, imagePath);
        // The progress callback is empty, so the loading view is the only progress shown.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                if (requestCode == 1001) {
                    // Only the 1001 request code stores the result as the avatar URL. The URL is
                    // the bucket's public address followed by the object key.
                    headImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegisterNewActivity.this)
                                .load(headImagePath)
                                .into(mHeadCiv);
                    });
                    LogUtils.e(headImagePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                runOnUiThread(() -> {
                    multipleStatusView.hideLoading();
                    // Only a service exception adds an error code to the toast; a client-side
                    // failure shows the bare message.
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
        // This blocks the calling thread until the upload completes. Here that is a background
        // thread started in onActivityResult.
        task.waitUntilFinished(); // 等待直到任务完成
    }


    /**
     * Logs in with the mobile and reg_id that were just registered, stores the returned token and
     * login flags through ShareUtils, then opens the account-binding activity and closes this
     * screen.
     */
    private void registerLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", reg_id);
        OkHttpUtils.post()
                .url(ApiManager.HTTP_LOGIN_PWD)
                .params(map)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        multipleStatusView.hideLoading();
                        try {
                            // The first-run flag is saved before the token is read. If data or
                            // token is missing, that flag is already set, but no token is stored
                            // and no activity opens.
                            ShareUtils.setIsFirst("1");
                            ShareUtils.setTOKEN(object.getJSONObject("data").getString("token"));
                            ShareUtils.setLoginName(phone);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("reg_id", reg_id);
                            startActivity(BindWeChatActivity.class, bundle);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
