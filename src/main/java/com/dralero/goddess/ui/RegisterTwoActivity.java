/*
 * Collects the second page of a registration profile, submits it, and then signs the new user in.
 * onCreate reads the phone and reg_id extras and starts four background fetches: the picker option
 * lists, upload credentials, city data and the OAID. Each picker writes its label into a TextView,
 * and some also store the chosen index so the submit step can look up that entry's id. Picked
 * images are uploaded to OSS on a worker thread, and their public URLs are kept for the form.
 * Submit checks the required fields, posts the profile, and on success calls the password login,
 * stores the token and opens MainActivity.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Build;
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.common.utils.MD5;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the bound views and a few fields. The JSON option arrays and the city data
 * are filled by network callbacks, and the click handlers check each one for null before using it.
 */
public class RegisterTwoActivity extends BaseActivity {


    /**
     * The view fields are injected by ButterKnife.bind in onCreate, so they are null before that
     * call and must not be used earlier.
     */
    @BindView(R.id.et_weixinhao)
    EditText etWeixinhao;
    @BindView(R.id.et_shoujihao)
    EditText etShoujihao;
    @BindView(R.id.et_xingming)
    EditText etXingming;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_yueshouru)
    EditText etYueshouru;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.et_tizhong)
    EditText etTizhong;
    @BindView(R.id.tv_csny)
    TextView tvCsny;
    @BindView(R.id.tv_gzxz)
    TextView tvGzxz;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_gxzd)
    TextView tvGxzd;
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
    @BindView(R.id.et_zhiye)
    EditText etZhiye;
    @BindView(R.id.et_xuexiaoming)
    EditText etXuexiaoming;
    @BindView(R.id.et_hongniang)
    EditText etHongniang;
    @BindView(R.id.et_zheouyaoqiu)
    EditText etZheouyaoqiu;
    @BindView(R.id.et_xinggeaihao)
    EditText etXinggeaihao;
    /**
     * Shows the loading overlay during the option fetch, image uploads and the submit and login
     * requests; each request hides it when it finishes.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    /**
     * Preview of the uploaded background image; Glide loads the uploaded URL into it once an
     * upload with request code 1002 succeeds.
     */
    @BindView(R.id.iv_bjt)
    ImageView ivBjt;
    @BindView(R.id.ll_bjt)
    LinearLayout llBjt;
    /**
     * Taken from the launching Intent; registerLogin and the profile submit both send it as the
     * "password" parameter.
     */
    private String reg_id;
    /**
     * Registration phone number from the Intent; it prefills the phone field and is sent as
     * "mobile" in both requests.
     */
    private String phone;
    /**
     * Option lists from REGISTER_SELECT, each an array of objects with "name" and "id". The picker
     * shows the names, and the matching index field selects which "id" is submitted.
     */
    private JSONArray identity;
    /**
     * Index into identity of the last picked entry; it stays 0 until a choice is made.
     */
    private int identityIndex;
    private JSONArray job_nature;
    private int job_natureIndex;
    private JSONArray qualification;
    /**
     * Like the other index fields, this is set by its picker callback and read by submit to find
     * the row in nation.
     */
    private int nationIndex;
    private JSONArray nation;
    private int qualificationIndex;
    /**
     * Position picked in the two-item "无"/"有" list, sent as the have_children value.
     */
    private int sfyzvIndex;
    /**
     * The "cities" array from GET_CITY_DATA kept as JSON text and passed to each
     * MyCityPickerPopup; null until that request succeeds.
     */
    private String cityData;

    /**
     * Starts as an empty string so submit can send "oaid" even if the OAID callback has not fired
     * yet.
     */
    private String oaidStr = "";
    /**
     * Public URL of the uploaded avatar. It starts as "" so the isEmpty check at submit time works
     * before any upload.
     */
    private String headImagePath = "";
    /**
     * Public URL of the uploaded background image; it stays null until an upload succeeds, which
     * TextUtils.isEmpty handles at submit time.
     */
    private String bjtImagePath;

    /**
     * Holds the fields that are hidden when marital status "已婚" is picked and shown for any other
     * choice.
     */
    @BindView(R.id.register_unmarried_llyt)
    LinearLayout mUnmarriedLlyt;

    /**
     * The setup order matters: setContentView and ButterKnife.bind must run before the views are
     * touched, and the phone field is set before any network call starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "完善资料");
        showBack(this);
        reg_id = getIntent().getStringExtra("reg_id");
        phone = getIntent().getStringExtra("phone");
        etShoujihao.setText(phone);
        // These three requests run at the same time and finish in any order. Until they do, the
        // list pickers, the city pickers and the uploads lack their data.
        getInfo();
        getAlInfo();
        getCityData();
        //拿到的oaid
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                // Runs asynchronously; if submit happens first, oaidStr is still "".
                oaidStr = s;
            }
        });
    }

    /**
     * Object key of the latest upload. The success callback reads this field rather than a local
     * copy, so it sees the value it holds when the callback runs.
     */
    String bucketPath = null;

    /**
     * One handler for every field picker and for both image areas. Each list case builds its
     * labels, shows a ListPopupView through XPopup, and writes the pick back in the callback.
     */
    @OnClick({R.id.tv_xb, R.id.tv_csny, R.id.tv_gzxz, R.id.tv_xl, R.id.tv_gxzd, R.id.tv_mz, R.id.tv_sfyzv, R.id.tv_hjszd, R.id.tv_xjzd, R.id.tv_hyfl, R.id.tv_hyzk, R.id.ll_headimg, R.id.civ_head, R.id.ll_bjt})
    public void onViewClicked(View view) {
        // Shared by the list cases; each one clears it and fills it with its own labels before
        // opening its popup.
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.ll_bjt:
            case R.id.civ_head:
            case R.id.ll_headimg:
                // The request code marks which image is being picked: 1002 for the background
                // area, 1001 for the two avatar views. onActivityResult and AliPutFile both branch
                // on it.
                int selectCode = 1001;
                if (view.getId() == R.id.ll_bjt) {
                    selectCode = 1002;
                } else {
                    selectCode = 1001;
                }
                // The selection comes back through onActivityResult with the same request code.
                PictureSelector.create(RegisterTwoActivity.this, selectCode)
                        .selectPicture();//选择图片
                break;
            // Marital status picker. Its choice decides whether the extra block is shown and which
            // fields submit requires.
            case R.id.tv_hyzk:
                list.clear();
                list.add("已婚");
                list.add("未婚");
                list.add("离异");
                list.add("丧偶");

                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {
                                tvHyzk.setText(str);
                                // Only an exact match on "已婚" hides the block; any other pick
                                // shows it again.
                                if (TextUtils.equals("已婚", str)) {
                                    mUnmarriedLlyt.setVisibility(View.GONE);
                                } else {
                                    mUnmarriedLlyt.setVisibility(View.VISIBLE);
                                }

                            }
                        }))
                        .show();
                break;
            case R.id.tv_xb:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {
                                tvXb.setText(str);
                            }
                        }))
                        .show();
                break;
            // Birth date picker. Calendar months count from 0, so the month argument 5 is the
            // sixth month, and the whole date range runs from the first date up to endDate.
            case R.id.tv_csny:
                Calendar calendar = Calendar.getInstance();
                calendar.set(2000, 5, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2020, 5, 1);
                // A start is given too: with an end date alone the picker would open on that end.
                Calendar firstDate = Calendar.getInstance();
                firstDate.set(1900, 0, 1);
                TimePickerPopup timePickerPopup = new TimePickerPopup(this)
                        .setDefaultDate(calendar)
                        .setDateRange(firstDate, endDate)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View v) {
                                // Stores the date as yyyy-MM-dd text, which submit sends unchanged
                                // as "birthday".
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                tvCsny.setText(dateFormat.format(date));
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                new XPopup.Builder(this)
                        .asCustom(timePickerPopup)
                        .show();
                break;
            case R.id.tv_gzxz:
                // The array is null until getInfo succeeds, so the picker cannot open before then;
                // the user gets a toast and can tap again later.
                if (job_nature == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                // An entry without "name" is skipped, which shifts the later labels. The index
                // returned by the popup would then no longer match the position in job_nature.
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        list.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {
                                // Only the index is kept; submit turns it into an id from
                                // job_nature.
                                job_natureIndex = index;
                                tvGzxz.setText(str);
                            }
                        }))
                        .show();
                break;
            case R.id.tv_xl:
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        list.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {
                                qualificationIndex = index;
                                tvXl.setText(str);
                            }
                        }))
                        .show();
                break;
            // This picker only sets its TextView, which submit reads but neither checks nor sends.
            case R.id.tv_gxzd:
                list.clear();
                list.add("是");
                list.add("否");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {

                                tvGxzd.setText(str);
                            }
                        }))
                        .show();
                break;
            case R.id.tv_mz:
                if (nation == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                for (int i = 0; i < nation.length(); i++) {
                    try {
                        list.add(nation.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int i, String s) {
                                nationIndex = i;
                                tvMz.setText(s);
                            }
                        }))
                        .show();
                break;
            // The position is stored, not the label, so the order "无" then "有" decides which
            // number is sent.
            case R.id.tv_sfyzv:
                list.clear();
                list.add("无");
                list.add("有");
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int i, String s) {
                                sfyzvIndex = i;
                                tvSfyzv.setText(s);
                            }
                        }))
                        .show();
                break;
            // Domicile picker. The confirmed result is written as "province - city - area", and
            // submit splits that text back into three parameters.
            case R.id.tv_hjszd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                // A new popup is built from the cached city JSON each time the picker is opened.
                MyCityPickerPopup cityPickerPopup = new MyCityPickerPopup(this, cityData);
                cityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String province, String city, String area) {
                    }

                    @Override
                    public void onCityConfirm(String province, String city, String area, View view) {
                        // The " - " separator is what submit splits on; changing the format here
                        // means changing the parsing there too.
                        tvHjszd.setText(province + " - " + city + " - " + area);
                    }
                });
                new XPopup.Builder(RegisterTwoActivity.this).asCustom(cityPickerPopup).show();
                break;
            case R.id.tv_xjzd:
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup cityPickerPopup1 = new MyCityPickerPopup(this, cityData);
                cityPickerPopup1.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String province, String city, String area) {
                    }

                    @Override
                    public void onCityConfirm(String province, String city, String area, View view) {
                        tvXjzd.setText(province + " - " + city + " - " + area);
                    }
                });
                new XPopup.Builder(RegisterTwoActivity.this).asCustom(cityPickerPopup1).show();
                break;
            // Identity picker. Submit always sends identity_id, taking index 0 if nothing was
            // picked.
            case R.id.tv_hyfl:
                if (identity == null) {
                    showToast("信息获取失败");
                    return;
                }
                list.clear();
                for (int i = 0; i < identity.length(); i++) {
                    try {
                        list.add(identity.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(RegisterTwoActivity.this, list, new ListPopupView.SelectListener() {
                            @Override
                            public void result(int index, String str) {
                                identityIndex = index;
                                tvHyfl.setText(str);
                            }
                        }))
                        .show();
                break;
        }
    }

    /**
     * Handles only the two picture request codes. The upload runs on a new Thread because
     * AliPutFile blocks until the upload finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are passed to the superclass only.
        if (requestCode == 1001 || requestCode == 1002) {
            if (data != null) {
                // The PictureSelector result arrives in the "picture_result" extra as a
                // PictureBean, and its path is the local file that gets uploaded.
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                String absolutePath = pictureBean.getPath();
                // requestCode is passed through so the callback knows whether to fill the avatar
                // or the background.
                new Thread(() -> AliPutFile(absolutePath, requestCode)).start();
            }
        }
    }

    /**
     * Submit handler. It reads every field, checks the required ones, builds the parameter map,
     * posts the profile, and on success chains into registerLogin.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Every value is trimmed, so a field with only spaces counts as empty in the checks below.
        String str_hyfl = tvHyfl.getText().toString().trim(),
                str_shoujihao = etShoujihao.getText().toString().trim(),
                str_xingming = etXingming.getText().toString().trim(),
                str_weixinnhao = etWeixinhao.getText().toString().trim(),
                str_xb = tvXb.getText().toString().trim(),
                str_yueshouru = etYueshouru.getText().toString().trim(),
                str_shengao = etShengao.getText().toString().trim(),
                str_tizhong = etTizhong.getText().toString().trim(),
                str_csny = tvCsny.getText().toString().trim(),
                str_gzxz = tvGzxz.getText().toString().trim(),
                str_xl = tvXl.getText().toString().trim(),
                str_gxzd = tvGxzd.getText().toString().trim(),
                str_mz = tvMz.getText().toString().trim(),
                str_hyzk = tvHyzk.getText().toString().trim(),
                str_sfyzv = tvSfyzv.getText().toString().trim(),
                str_hjszd = tvHjszd.getText().toString().trim(),
                str_xjzd = tvXjzd.getText().toString().trim(),
                str_zhiye = etZhiye.getText().toString().trim(),
                str_xuexiaoming = etXuexiaoming.getText().toString().trim(),
                str_hongniang = etHongniang.getText().toString().trim(),
                str_zheouyaoqiu = etZheouyaoqiu.getText().toString().trim(),
                str_xinggeaihao = etXinggeaihao.getText().toString().trim();

        // When "已婚" is picked, only identity, phone, the etWeixinhao text, name and gender are
        // required. Any other status, or none at all, requires the full set in the else branch.
        if (TextUtils.equals("已婚", str_hyzk)) {
            if (str_hyfl.isEmpty() || str_shoujihao.isEmpty() || str_weixinnhao.isEmpty() ||
                    str_xingming.isEmpty() ||
                    str_xb.isEmpty()) {
                showToast("请完善必填项");
                return;
            }
        } else {
            // Every picker in this list has to be filled, along with the three numeric text
            // fields. Because marital status is checked here too, an empty status also fails this
            // branch.
            if (str_hyfl.isEmpty() || str_shoujihao.isEmpty() || str_weixinnhao.isEmpty() ||
                    str_xingming.isEmpty() ||
                    str_xb.isEmpty() ||
                    str_yueshouru.isEmpty() ||
                    str_shengao.isEmpty() ||
                    str_tizhong.isEmpty() ||
                    str_csny.isEmpty() ||
                    str_gzxz.isEmpty() ||
                    str_xl.isEmpty() ||
                    str_mz.isEmpty() ||
                    str_hyzk.isEmpty() ||
                    str_sfyzv.isEmpty() ||
                    str_hjszd.isEmpty() ||
                    str_xjzd.isEmpty()) {
                showToast("请完善必填项");
                return;
            }
        }

        // Parameters go out as form fields through OkHttpUtils.post().params. Optional fields are
        // left out of the map when empty, so the server never gets them.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", reg_id);
        try {
            // identityIndex defaults to 0, so the first entry's id is sent if the picker was never
            // opened. The other index-based ids below are sent only when their picker text is set.
            params.put("identity_id", identity.getJSONObject(identityIndex).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These fields are sent even when empty, which can happen on the "已婚" path where they are
        // not required.
        params.put("wechat_number", str_weixinnhao);
        params.put("name", str_xingming);
        params.put("gender", str_xb);
        params.put("monthly_income", str_yueshouru);
        params.put("height", str_shengao);
        params.put("weight", str_tizhong);
        params.put("birthday", str_csny);
        try {
            // The id is looked up only if the picker label was set, which keeps job_natureIndex
            // from being used before any choice.
            if (!str_gzxz.isEmpty()) {
                params.put("job_nature_id", job_nature.getJSONObject(job_natureIndex).getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!str_xl.isEmpty()) {
                params.put("qualification_id", qualification.getJSONObject(qualificationIndex).getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!str_mz.isEmpty()) {
                params.put("nation_id", nation.getJSONObject(nationIndex).getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The label text itself is sent here, not an index or id.
        params.put("marital_status", str_hyzk);
        // Sends the picker index, not the label: 0 for "无" and 1 for "有". If nothing was picked,
        // the field is left out.
        if (!str_sfyzv.isEmpty()) {
            params.put("have_children", sfyzvIndex + "");
        }
        try {
            // The stored text has the form "province - city - area", so each part is split on "-"
            // and trimmed. For example, "A - B - C" becomes "A", "B" and "C".
            // If a part is missing, the index exception is caught and that key is left out of the
            // request.
            String[] strings = str_hjszd.split("-");
            params.put("domicile_place_province", strings[0].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] strings = str_hjszd.split("-");
            params.put("domicile_place_city", strings[1].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] strings = str_hjszd.split("-");
            params.put("domicile_place_area", strings[2].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] strings = str_xjzd.split("-");
            params.put("current_residence_province", strings[0].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] strings = str_xjzd.split("-");
            params.put("current_residence_city", strings[1].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] strings = str_xjzd.split("-");
            params.put("current_residence_area", strings[2].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Free-text fields from the block are added only when filled.
        if (!str_zhiye.isEmpty()) {
            params.put("job", str_zhiye);
        }
        if (!str_xuexiaoming.isEmpty()) {
            params.put("school", str_xuexiaoming);
        }
        if (!str_hongniang.isEmpty()) {
            params.put("matchmaker", str_hongniang);
        }
        if (!str_zheouyaoqiu.isEmpty()) {
            params.put("mate_demands", str_zheouyaoqiu);
        }
        if (!str_xinggeaihao.isEmpty()) {
            params.put("hobby", str_xinggeaihao);
        }
        // Set only after a successful avatar upload with request code 1001.
        if (!headImagePath.isEmpty()) {
            params.put("avatar", headImagePath);
        }
        // Both checks must pass: the value is not the text "null", and it is neither null nor
        // empty.
        if (!"null".equals(bjtImagePath)) {
            if (!TextUtils.isEmpty(bjtImagePath)) {
                params.put("background_image", bjtImagePath);
            }
        }
        // Device details go along with the profile: the package name, the OAID (or "") and
        // Build.MANUFACTURER.
        params.put("package_name", getPackageName());
        params.put("oaid", TextUtils.isEmpty(oaidStr) ? "" : oaidStr);
        params.put("mobile_brand", Build.MANUFACTURER);

        // The overlay stays up until onError or onSuccess hides it. onSuccess hides it before
        // registerLogin starts, so the login request runs without it.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.HTTP_REGISTER_INFO)
                .params(params)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        multipleStatusView.hideLoading();
                        showToast("注册成功");
                        // The profile POST must succeed before login is tried; on error the user
                        // stays on this screen with the message shown.
                        registerLogin();
                    }
                });
    }

    /**
     * Signs in with the same mobile and password values used for registration. On success it saves
     * the session through ShareUtils and replaces this screen with MainActivity.
     */
    private void registerLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", reg_id);
        OkHttpUtils.post()
                .url(ApiManager.HTTP_LOGIN_PWD)
                .params(params)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        multipleStatusView.hideLoading();
                        // The token is read from data.token. If it is missing, the JSONException
                        // is printed and nothing below runs, so the activity stays open with no
                        // token saved.
                        try {
                            // Sets the first-run flag to "1" along with the token and login name
                            // before navigating.
                            ShareUtils.setIsFirst("1");
                            ShareUtils.setTOKEN(data.getJSONObject("data").getString("token"));
                            ShareUtils.setLoginName(phone);
                            showToast("登录成功");
                            // finish() removes this screen, so Back from MainActivity does not
                            // return to the form.
                            startActivity(MainActivity.class);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the four option arrays the pickers need. A missing key throws before the later
     * assignments, so for example a missing "nation" leaves both nation and qualification null
     * while identity and job_nature are set.
     */
    public void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast("信息获取失败");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        multipleStatusView.hideLoading();
                        try {
                            identity = data.getJSONObject("data").getJSONArray("identity");
                            job_nature = data.getJSONObject("data").getJSONArray("job_nature");
                            nation = data.getJSONObject("data").getJSONArray("nation");
                            qualification = data.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches temporary upload credentials and stores them in static fields on YsxApplication,
     * where AliPutFile reads them. On error only a toast is shown and the fields keep their
     * earlier values.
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
                    public void onSuccess(JSONObject data) {
                        try {
                            YsxApplication.security_token = data.getJSONObject("data").getString("security_token");
                            YsxApplication.access_key_secret = data.getJSONObject("data").getString("access_key_secret");
                            YsxApplication.access_key_id = data.getJSONObject("data").getString("access_key_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one local image to the "blind-date-app" bucket and records its public URL. It must
     * run off the main thread: it hashes the file and then blocks in waitUntilFinished until the
     * async put completes.
     */
    public void AliPutFile(String path, final int requestCode) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // The overlay is shown through runOnUiThread because this method runs on a worker thread.
        runOnUiThread(() -> multipleStatusView.showLoading());
        // The key is "uploads/<day as yyyyMMdd>/<MD5 of the file>.png". The same image uploaded on
        // the same day always maps to the same key.
        bucketPath = "uploads/" + dateFormat.format(new Date()) + "/" + MD5.calculateMD5(new File(path)) + ".png";
        // A new STS provider and OSSClient are built on every call from the current static
        // credential values.
        OSSStsTokenCredentialProvider oSSStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(YsxApplication.access_key_id, YsxApplication.access_key_secret, YsxApplication.security_token);
        OSS oss = new OSSClient(getApplicationContext(), com.dralero.goddess.entity.Constant.ENDPOINT, oSSStsTokenCredentialProvider);
        final PutObjectRequest put = new PutObjectRequest("blind-date-app", bucketPath, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The callbacks use runOnUiThread for all view work. waitUntilFinished on the returned
        // task keeps the worker thread alive until the callback has run.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString());
                // The public URL is BUCKET_ENDPOINT joined with the object key; 1001 stores it as
                // the avatar and 1002 as the background, and each is then shown with Glide.
                if (requestCode == 1001) {
                    headImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegisterTwoActivity.this).load(headImagePath).into(civHead);
                    });
                    LogUtils.e(headImagePath);
                } else if (requestCode == 1002) {
                    bjtImagePath = com.dralero.goddess.entity.Constant.BUCKET_ENDPOINT + bucketPath;
                    runOnUiThread(() -> {
                        multipleStatusView.hideLoading();
                        Glide.with(RegisterTwoActivity.this).load(bjtImagePath).into(ivBjt);
                    });
                    LogUtils.e(bjtImagePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                runOnUiThread(() -> {
                    // The overlay is hidden on every failure. The toast adds the service error
                    // code only when a ServiceException is present, so local failures show just
                    // the base message.
                    multipleStatusView.hideLoading();
                    showToast("上传失败" + (serviceException != null ? serviceException.getErrorCode() : ""));
                });
                // Either exception may be null, so each one is checked before it is logged.
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished();
    }

    /**
     * Fetches the region list once. Until it succeeds, cityData stays null and both city pickers
     * show a toast instead of opening.
     */
    public void getCityData() {
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // The array is kept as a string because MyCityPickerPopup is built
                            // from text each time.
                            cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
