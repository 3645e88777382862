/*
 * Edits the user's profile: on create it fills the text views from the saved profile and fetches
 * option lists, storage credentials and region data, and each row click opens a picker or input
 * popup that writes back into its view. List pickers also store the chosen position in an index
 * field, which submit maps back into the loaded JSON arrays so it can send an id instead of the
 * shown name. Chosen pictures are uploaded to object storage, and their public URL is kept for
 * submit. The toolbar save button gathers views, indexes and URLs into one form and posts it.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.dralero.goddess.R;
import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.dialog.SexPopupView;
import com.dralero.goddess.utils.DateUtils;
import com.dralero.goddess.utils.LogUtils;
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

public class UserInfoActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife in onCreate, so every bound field stays null until bind
     * has run.
     */
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.iv_bjt)
    ImageView ivBjt;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_csny)
    TextView tvCsny;
    @BindView(R.id.tv_gzxz)
    TextView tvGzxz;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_mz)
    TextView tvMz;
    @BindView(R.id.tv_hyzk)
    TextView tvHyzk;
    @BindView(R.id.tv_sfyzv)
    TextView tvSfyzv;
    @BindView(R.id.tv_hjszd)
    TextView tvHjszd;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.tv_hyfl)
    TextView tvHyfl;
    @BindView(R.id.tv_gxqc)
    TextView tvGxqc;
    @BindView(R.id.tv_xqhn)
    TextView tvXqhn;
    @BindView(R.id.tv_zoyq)
    TextView tvZoyq;
    @BindView(R.id.tv_xgah)
    TextView tvXgah;
    @BindView(R.id.tv_wxh)
    TextView tvWxh;
    @BindView(R.id.tv_ysr)
    TextView tvYsr;
    /**
     * Option arrays filled by getInfo; each element carries a name shown in pickers and an id sent
     * by submit, and each stays null until that request succeeds.
     */
    private JSONArray identity;
    private JSONArray job_nature;
    private JSONArray nation;
    private JSONArray qualification;
    /**
     * Region tree from getCityData, kept as a serialized JSON array; while it is null both address
     * rows show a toast and open nothing.
     */
    private String cityData;
    /**
     * Public URLs of freshly uploaded images, set only after a successful upload; submit sends
     * them only when non-empty, so an untouched picture is not sent.
     */
    private String bjtImagePath;
    private String headImagePath;
    /**
     * Picker positions where -1 means untouched, in which case submit omits the matching id;
     * sfyzvIndex is sent as the value itself.
     */
    private int identityIndex=-1,job_natureIndex=-1,nationIndex=-1,qualificationIndex=-1,sfyzvIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // bind must come before initView and the requests, because all of them touch injected
        // views.
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this,"编辑资料");
        showBack(this);
        initView();
        // These requests are asynchronous and finish in any order; pickers and uploads read the
        // fields they fill, so they rely on the matching response having arrived.
        getUserInfo();
        getInfo();
        getAlInfo();
        getCityData();

    }

    private void initView() {
        tvToolbarRight.setText("保存");
        tvToolbarRight.setVisibility(View.VISIBLE);
        // The toolbar's right text acts as the save button and triggers submit.
        tvToolbarRight.setOnClickListener(v -> submit());
    }

    @OnClick({R.id.civ_head, R.id.ll_xm, R.id.ll_sg, R.id.ll_tz, R.id.ll_bjt, R.id.ll_csny, R.id.ll_ggxz, R.id.ll_age, R.id.ll_xl, R.id.ll_mz, R.id.ll_sex, R.id.ll_hyzk, R.id.ll_sfyzv, R.id.ll_hjszd, R.id.ll_xjzd})
    public void onViewClicked(View view) {
        // One list is reused by every list-picker case and cleared before it is filled.
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.civ_head:
                // Request code 1001 marks the avatar; onActivityResult passes it to the upload,
                // which then updates civHead and headImagePath.
                PictureSelector.create(this, 1001).selectPicture();
                break;
            case R.id.ll_sex:
                new XPopup.Builder(this).asCustom(new SexPopupView(this).setResult(sex -> tvSex.setText(sex))).show();
                break;
            case R.id.ll_age:
            // Age and birth date rows open the same picker, and confirming fills both views.
            case R.id.ll_csny:
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 5 here is the sixth month; this only sets the
                // picker's initial date.
                startDate.set(2000, 5, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2020, 5, 1);
                // A start is given too: with an end date alone the picker would open on that end.
                Calendar firstDate = Calendar.getInstance();
                firstDate.set(1900, 0, 1);
                TimePickerPopup timePickerPopup = new TimePickerPopup(this)
                        .setDefaultDate(startDate)
                        .setDateRange(firstDate, endDate)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                // The yyyy-MM-dd text is what submit sends as birthday.
                                tvCsny.setText(simpleDateFormat.format(date));
                                // If getAge throws, the birth date is already shown and only the
                                // age text keeps its old value.
                                try {
                                    tvAge.setText(DateUtils.getAge(date)+"岁");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                new XPopup.Builder(this)
                        .asCustom(timePickerPopup)
                        .show();
                break;
            case R.id.ll_bjt:
                // Request code 1002 marks the background image and routes the upload result to
                // ivBjt and bjtImagePath.
                PictureSelector.create(this, 1002).selectPicture();
                break;
            case R.id.ll_ggxz: //工作性质
                list.clear();
                if (job_nature == null) {
                    showToast("信息获取失败");
                    return;
                }
                // Names are added in array order, so the popup position equals the index submit
                // uses to read the id from job_nature.
                for (int i = 0; i <job_nature.length(); i++) {
                    try {
                        list.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            job_natureIndex=position;
                            tvGzxz.setText(text);
                        }))
                        .show();
                break;
            case R.id.ll_hjszd://户籍所在地
                // Without region data the picker cannot be built, so the click ends after a toast.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup cityPickerPopup = new MyCityPickerPopup(this, cityData);
                cityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String province, String city, String county) {

                    }

                    @Override
                    public void onCityConfirm(String province, String city, String county, View view) {
                        // Parts are joined with dashes; submit splits this text on '-' to get the
                        // three parts back.
                        tvHjszd.setText(province + "-" + city + "-" + county);
                    }
                });
                new XPopup.Builder(this)
                        .asCustom(cityPickerPopup)
                        .show();
                break;
            case R.id.ll_hyzk: //婚姻状况
                list.clear();
                // Marital status keeps no index: submit sends the displayed text itself.
                list.add("已婚");
                list.add("未婚");
                list.add("离异");
                list.add("丧偶");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> tvHyzk.setText(text)))
                        .show();
                break;
            case R.id.ll_mz: //民族
                list.clear();
                if (nation == null) {
                    showToast("信息获取失败");
                    return;
                }
                // Same name-to-position mapping as job nature, read back through nationIndex.
                for (int i = 0; i <nation.length(); i++) {
                    try {
                        list.add(nation.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            nationIndex=position;
                            tvMz.setText(text);

                        }))
                        .show();
                break;
            case R.id.ll_sfyzv://是否有子女
                list.clear();
                // Position 0 is none and position 1 is yes; submit sends that position as
                // have_children.
                list.add("无");
                list.add("有");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            sfyzvIndex=position;
                            tvSfyzv.setText(text);
                        }))
                        .show();
                break;
            case R.id.ll_xjzd://现居住地
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup xjzd = new MyCityPickerPopup(this, cityData);
                xjzd.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String province, String city, String county) {

                    }

                    @Override
                    public void onCityConfirm(String province, String city, String county, View view) {
                        tvXjzd.setText(province + "-" + city + "-" + county);
                    }
                });
                new XPopup.Builder(this)
                        .asCustom(xjzd)
                        .show();
                break;
            case R.id.ll_sg:
                //输入身高
                new XPopup.Builder(this)
                        .asInputConfirm("身高", "提示：请输入您的真实身高", "输入身高（cm）", text -> tvSg.setText(text+"cm"))
                        .show();
                break;
            case R.id.ll_tz:
                //输入体重
                new XPopup.Builder(this)
                        .asInputConfirm("体重", "提示：请输入您的真实体重", "输入体重（kg）", text -> tvTz.setText(text+"kg"))
                        .show();
                break;
            case R.id.ll_xl://学历
                list.clear();
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                // Same mapping again, read back through qualificationIndex.
                for (int i = 0; i <qualification.length(); i++) {
                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            qualificationIndex=position;
                            tvXl.setText(text);
                        }))
                        .show();
                break;
            case R.id.ll_xm:
                new XPopup.Builder(this)
                        .asInputConfirm("修改昵称", "提示：昵称长度不能超过十个字", "输入昵称", text -> {
                            // More than ten characters is rejected with a toast and the old name
                            // stays; an 11-character entry changes nothing.
                            if (text.length() > 10) {
                                showToast("昵称过长");
                                return;
                            }
                            tvName.setText(text);
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 || requestCode == 1002) {

            // data is null when the selector returns without a picture, and then nothing is
            // uploaded.
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // requestCode is passed on so the upload callback knows which view and path field
                // to update.
                new Thread(() -> AliPutFile(pictureBean.getPath(), requestCode)).start();
            }
        }
    }

    /*获取用户信息*/
    private void getUserInfo() {
        // getInfo also shows the loading view; whichever response arrives first hides it.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MY_USER_INFO)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        multipleStatusView.hideLoading();
                        try {
                            JSONObject data = res.getJSONObject("data");
                            // show holds display text for each field, while value holds the raw
                            // address parts.
                            JSONObject show = data.getJSONObject("show");
                            JSONObject value = data.getJSONObject("value");
                            //头像
                            Glide.with(UserInfoActivity.this).load(show.getString("avatar")).into(civHead);
                            //背景图片
                            Glide.with(UserInfoActivity.this).load(show.getString("background_image")).into(ivBjt);
                            //姓名
                            tvName.setText(show.getString("name"));
                            //性别
                            tvSex.setText(show.getString("gender"));
                            //身高
                            tvSg.setText(show.getString("height"));
                            //体重
                            tvTz.setText(show.getString("weight"));
                            //年龄
                            tvAge.setText(show.getString("age"));
                            //出生年月
                            tvCsny.setText(show.getString("birthday"));
                            //工作性质
                            tvGzxz.setText(show.getString("job_nature"));
                            //学历
                            tvXl.setText(show.getString("qualification"));
                            //民族
                            tvMz.setText(show.getString("nation"));
                            //婚姻状况
                            tvHyzk.setText(show.getString("marital_status"));
                            // 是否有子女
                            tvSfyzv.setText(show.getString("have_children"));
                            //现居住地
                            tvXjzd.setText(value.getString("current_residence_province") + "-" +
                                    value.getString("current_residence_city") + "-" +
                                    value.getString("current_residence_area"));
                            //户籍所在地
                            tvHjszd.setText(value.getString("domicile_place_province") + "-" +
                                    value.getString("domicile_place_city") + "-" +
                                    value.getString("domicile_place_area"));
                            //婚姻分类
                            tvHyfl.setText(show.getString("identity_id"));
                            //高校全称
                            tvGxqc.setText(show.getString("school"));
                            //相亲红娘
                            tvXqhn.setText(show.getString("matchmaker"));
                            //择偶要求
                            tvZoyq.setText(show.getString("mate_demands"));
                            //性格爱好
                            tvXgah.setText(show.getString("hobby"));
                            //微信号
                            tvWxh.setText(show.getString("wechat_number"));
                            //月收入
                            tvYsr.setText(show.getString("monthly_income"));

                        } catch (JSONException e) {
                            // A missing key stops the filling at that point, and later views keep
                            // their layout text.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast("信息获取失败");
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        multipleStatusView.hideLoading();
                        try {
                            // The four arrays are read from the same data object; if one key is
                            // missing, the arrays after it stay null.
                            identity = res.getJSONObject("data").getJSONArray("identity");
                            job_nature = res.getJSONObject("data").getJSONArray("job_nature");
                            nation = res.getJSONObject("data").getJSONArray("nation");
                            qualification = res.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取阿里云密钥
     */
    public void getAlInfo() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_AL_STS)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast("获取上传凭证失败");
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        try {
                            // Credentials are stored in static fields on YsxApplication, where
                            // AliPutFile reads them to build its provider.
                            YsxApplication.security_token = res.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = res.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = res.getJSONObject("data").getString("access_key_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Object key of the current upload, read by the completion callback to build the public URL.
     */
    String bucketPath=null;

    /**
     * 上传文件到阿里云，等待上传结束
     */
    public void AliPutFile(String filePath, int requestCode) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Posted to the UI thread so the loading view is shown whatever thread calls this method.
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The key is uploads/, the current day as yyyyMMdd, then the file's MD5 and .png; the same
        // photo picked twice on one day gives the same key, and the extension is .png whatever the
        // source format.
        bucketPath = "uploads/" + simpleDateFormat.format(new Date()) + "/" + MD5.calculateMD5(new File(filePath)) + ".png";
        String endpoint = com.dralero.goddess.entity.Constant.ENDPOINT;
        // Built from the static credentials set by getAlInfo, so that request must have succeeded
        // first.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Completion callbacks may run off the main thread, so every view update below goes
        // through runOnUiThread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                if (requestCode == 1001) {
                    // The public URL is the bucket host plus the key; storing it in headImagePath
                    // is what makes submit send a new avatar.
                    headImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(UserInfoActivity.this).load(headImagePath).into(civHead);
                    });
                    LogUtils.e(headImagePath);
                } else if (requestCode == 1002) {
                    // Same for the background, which submit sends as background_image.
                    bjtImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(UserInfoActivity.this).load(bjtImagePath).into(ivBjt);
                    });
                    LogUtils.e(bjtImagePath);
                }
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                // The toast appends the service error code when there is one, otherwise only the
                // generic text.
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
        });
        // Blocks the caller until the put finishes, so bucketPath cannot be replaced by a later
        // upload before the callback reads it.
        task.waitUntilFinished();
    }

    public void getCityData() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        try {
                            // Kept as a string because MyCityPickerPopup is built from the
                            // serialized array.
                            cityData = res.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void submit() {
        HashMap<String, String> map = new HashMap<>();
        // An empty avatar path means no new picture, so the key is left out.
        if (!TextUtils.isEmpty(headImagePath))
            map.put("avatar", headImagePath);
        // Profile text copied from show may be the literal word null for empty server values, so
        // both that and empty text are skipped rather than sent.
        if (!("null").equals(tvName.getText().toString().trim()) && !TextUtils.isEmpty(tvName.getText().toString().trim()))
            map.put("name", tvName.getText().toString().trim());
        if (!("null").equals(tvSex.getText().toString().trim()) && !TextUtils.isEmpty(tvSex.getText().toString().trim()))
            map.put("gender", tvSex.getText().toString().trim());
        if (!("null").equals(tvSg.getText().toString().trim()) && !TextUtils.isEmpty(tvSg.getText().toString().trim()))
            map.put("height", tvSg.getText().toString().trim().replace("cm",""));
        if (!("null").equals(tvTz.getText().toString().trim()) && !TextUtils.isEmpty(tvTz.getText().toString().trim()))
            map.put("weight", tvTz.getText().toString().trim().replace("kg",""));
        if (!("null").equals(tvCsny.getText().toString().trim()) && !TextUtils.isEmpty(tvCsny.getText().toString().trim()))
            map.put("birthday", tvCsny.getText().toString().trim());
        // Same null and empty guard, applied to the background image URL.
        if (!("null").equals(bjtImagePath) && !TextUtils.isEmpty(bjtImagePath))
            map.put("background_image", bjtImagePath);
        if (job_natureIndex!=-1) {
            try {
                // Maps the stored picker position back into the array, so the id is sent rather
                // than the displayed name.
                map.put("job_nature_id", job_nature.getJSONObject(job_natureIndex).getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (qualificationIndex!=-1) {
            try {
                map.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (nationIndex!=-1) {
            try {
                map.put("nation_id", nation.getJSONObject(nationIndex).getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent even when empty, unlike the guarded text fields.
        map.put("marital_status", tvHyzk.getText().toString().trim());
        if (sfyzvIndex!=-1)
            map.put("have_children",sfyzvIndex+"");
        try {
            // Each part has its own try, so a short address still sends the parts it has: text A-B
            // sends province and city and omits the area after the index error.
            map.put("domicile_place_province", tvHjszd.getText().toString().trim().split("-")[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            map.put("domicile_place_city", tvHjszd.getText().toString().trim().split("-")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            map.put("domicile_place_area", tvHjszd.getText().toString().trim().split("-")[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Same three-part split for the current residence.
            map.put("current_residence_province", tvXjzd.getText().toString().trim().split("-")[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            map.put("current_residence_city", tvXjzd.getText().toString().trim().split("-")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            map.put("current_residence_area", tvXjzd.getText().toString().trim().split("-")[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only set after a pick in onViewClickedAdd; the identity text loaded from the profile
        // never fills this index.
        if (identityIndex!=-1) {
            try {
                map.put("identity_id", identity.getJSONObject(identityIndex).getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!("null").equals(tvYsr.getText().toString().trim()) && !TextUtils.isEmpty(tvYsr.getText().toString().trim()))
            map.put("monthly_income", tvYsr.getText().toString().trim());
        if (!("null").equals(tvWxh.getText().toString().trim()) && !TextUtils.isEmpty(tvWxh.getText().toString().trim()))
            map.put("wechat_number", tvWxh.getText().toString().trim());
        if (!("null").equals(tvGxqc.getText().toString().trim()) && !TextUtils.isEmpty(tvGxqc.getText().toString().trim()))
            map.put("school", tvGxqc.getText().toString().trim());
        if (!("null").equals(tvXqhn.getText().toString().trim()) && !TextUtils.isEmpty(tvXqhn.getText().toString().trim()))
            map.put("matchmaker", tvXqhn.getText().toString().trim());
        if (!("null").equals(tvZoyq.getText().toString().trim()) && !TextUtils.isEmpty(tvZoyq.getText().toString().trim()))
            map.put("mate_demands", tvZoyq.getText().toString().trim());
        if (!("null").equals(tvXgah.getText().toString().trim()) && !TextUtils.isEmpty(tvXgah.getText().toString().trim()))
            map.put("hobby", tvXgah.getText().toString().trim());
        // The full form is logged before sending.
        LogUtils.e(map.toString());
        multipleStatusView.showLoading();
        // All collected keys go in one request; keys left out above are simply absent from the
        // form.
        MyOkHttpUtils.post(ApiManager.MODIFY_USER_INFO, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        multipleStatusView.hideLoading();
                        try {
                            // The server's msg is shown as the result on success.
                            showToast(res.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Free-text rows fill their views with no length check, and submit reads them back; only the
     * identity row records a position.
     */
    @OnClick({R.id.ll_hyfl, R.id.ll_gxqc, R.id.ll_xqhn, R.id.ll_zoyq, R.id.ll_xgah, R.id.ll_wxh, R.id.ll_ysr})
    public void onViewClickedAdd(View view) {
        switch (view.getId()) {
            case R.id.ll_wxh:
                //微信号
                new XPopup.Builder(this)
                        .asInputConfirm("微信号", "提示：请输入微信号", "", text -> tvWxh.setText(text))
                        .show();
                break;
            case R.id.ll_ysr:
                //月收入
                new XPopup.Builder(this)
                        .asInputConfirm("月收入", "提示：请输入月收入（元）", "", text -> tvYsr.setText(text))
                        .show();
                break;
            case R.id.ll_xqhn:
                //相亲红娘
                new XPopup.Builder(this)
                        .asInputConfirm("相亲红娘", "提示：请输入红娘姓名", "", text -> tvXqhn.setText(text))
                        .show();
                break;
            case R.id.ll_zoyq:
                //择偶要求
                new XPopup.Builder(this)
                        .asInputConfirm("择偶要求", "提示：请输入择偶要求", "", text -> tvZoyq.setText(text))
                        .show();
                break;
            case R.id.ll_xgah:
                //性格爱好
                new XPopup.Builder(this)
                        .asInputConfirm("性格爱好", "提示：请输入性格爱好", "", text -> tvXgah.setText(text))
                        .show();
                break;
            case R.id.ll_hyfl:
                //婚姻分类
                ArrayList<String> list = new ArrayList<>();
                if (identity == null) {
                    showToast("信息获取失败");
                    return;
                }
                // Names are added in array order, so the chosen position indexes identity directly
                // when submit reads the id.
                for (int i = 0; i <identity.length(); i++) {
                    try {
                        list.add(identity.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> {
                            identityIndex= position;
                            tvHyfl.setText(text);
                        }))
                        .show();
                break;
            case R.id.ll_gxqc:
                //高校全称
                new XPopup.Builder(this)
                        .asInputConfirm("高校全称", "提示：请输入高校全称", "", text -> tvGxqc.setText(text))
                        .show();
                break;
        }
    }

}
