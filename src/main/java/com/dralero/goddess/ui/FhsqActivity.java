/*
 * Collects an application form and posts it to the server. On creation it starts two background
 * requests: one fills the level choices and the other caches the region data as a JSON string. It
 * also wires the toolbar's right-hand text to open the fee screen. Clicks on gender, region,
 * level, agreement and submit all go through onViewClicked. The region and level pickers only work
 * once those earlier requests have succeeded. submit reads every field, validates the form, posts
 * it and closes the screen once the server answers.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FhsqActivity extends BaseActivity {
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_wxh)
    EditText etWxh;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_nl)
    EditText etNl;
    @BindView(R.id.et_zzc)
    EditText etZzc;
    @BindView(R.id.et_jzc)
    EditText etJzc;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    @BindView(R.id.et_czdz)
    EditText etCzdz;
    @BindView(R.id.et_qymc)
    EditText etQymc;
    @BindView(R.id.et_tsyq)
    EditText etTsyq;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.cb_yhxy)
    CheckBox cbYhxy;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.vip_level_tv)
    TextView mVipLevelTv;
    /**
     * Level names from the server, appended in response order. The level popup displays this list
     * and maps the picked position back into it, so both must use this same list.
     */
    private ArrayList<String> mLevelDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhsq);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "企业家俱乐部");
        showBack(this);
        // Both requests run while the user fills in the form. Until they succeed, the level popup
        // has no entries and the region picker refuses to open.
        getLevelTypeData();
        getCityData();
        tvToolbarRight.setText("会员费用");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setOnClickListener(view -> {
            startActivity(FhjleHyfyActivity.class);
        });
    }

    /**
     * The level picked in the popup. submit sends this value, not the label text it checks.
     */
    private String levelStr;

    @OnClick({R.id.tv_xb, R.id.tv_hj, R.id.tv_submit, R.id.tv_yhxy, R.id.vip_level_tv})
    public void onViewClicked(View view) {
        ArrayList<String> list = new ArrayList<>();
        switch (view.getId()) {
            // Offers two fixed options and copies the chosen text into tvXb.
            case R.id.tv_xb:
                list.clear();
                list.add("男");
                list.add("女");
                new XPopup.Builder(this).asCustom(new ListPopupView().getPopup(this, list, (position, txt) -> {
                    tvXb.setText(txt);
                })).show();
                break;
            case R.id.tv_hj:
                // cityData stays null until getCityData succeeds, including after a failed
                // request, so this guard blocks the picker instead of passing it null.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup pickerPopup = new MyCityPickerPopup(this, cityData);
                pickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View v) {
                        // The " - " separator written here is what submit splits on, so changing
                        // one requires changing the other.
                        tvHj.setText(province + " - " + city + " - " + area);
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                new XPopup.Builder(this).asCustom(pickerPopup).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_yhxy:
                getYhxy();
                break;
            case R.id.vip_level_tv:
                XPopup.Builder builder = new XPopup.Builder(this);
                ListPopupView popupView = new ListPopupView();
                // position indexes mLevelDatas directly. For example, picking the second entry
                // stores mLevelDatas.get(1).
                builder.asCustom(popupView.getPopup(this, mLevelDatas, (position, name) -> {
                    levelStr = mLevelDatas.get(position);
                    mVipLevelTv.setText(levelStr);
                })).show();
                break;
        }
    }

    private void submit() {
        String xm = etXm.getText().toString().trim();
        String sjh = etSjh.getText().toString().trim();
        String xb = tvXb.getText().toString().trim();
        String nl = etNl.getText().toString().trim();
        String zzc = etZzc.getText().toString().trim();
        String jzc = etJzc.getText().toString().trim();
        String hj = tvHj.getText().toString().trim();
        String czdz = etCzdz.getText().toString().trim();
        String level = mVipLevelTv.getText().toString().trim();
        // All nine values must be non-empty after trimming. The WeChat, company name and
        // special-requirements fields are optional and handled below.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sjh) || TextUtils.isEmpty(xb) || TextUtils.isEmpty(nl)
                || TextUtils.isEmpty(zzc) || TextUtils.isEmpty(jzc) || TextUtils.isEmpty(hj) || TextUtils.isEmpty(czdz) || TextUtils.isEmpty(level)) {
            showToast("请将信息填写完善");
            return;
        }
        // The agreement checkbox is checked only after the fields, so an incomplete form reports
        // the missing data first.
        if (!cbYhxy.isChecked()) {
            showToast("请勾选协议");
            return;
        }
        String wxh = etWxh.getText().toString().trim();
        String qymc = etQymc.getText().toString().trim();
        String tsyq = etTsyq.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", xm);
        map.put("phone", sjh);
        map.put("gender", xb);
        map.put("age", nl);
        map.put("total_assets", zzc);
        map.put("net_assets", jzc);
        // region text is "province - city - area" as set by the city picker
        map.put("domicile_place_province", hj.split(" - ")[0]);
        map.put("domicile_place_city", hj.split(" - ")[1]);
        map.put("domicile_place_area", hj.split(" - ")[2]);
        map.put("permanent_address", czdz);
        // Blank optional fields are left out of the request entirely rather than sent as empty
        // strings.
        if (!TextUtils.isEmpty(qymc)) {
            map.put("primary_enterprise_name", qymc);
        }
        if (!TextUtils.isEmpty(wxh)) {
            map.put("wechat", wxh);
        }
        if (!TextUtils.isEmpty(tsyq)) {
            map.put("special_requirements", tsyq);
        }
        map.put("level", levelStr);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.FHJLB_TJSQ, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String str) {
                multipleStatusView.hideLoading();
                showToast(str);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The screen closes after any success response, even when msg is missing and no
                // toast appears.
                multipleStatusView.hideLoading();
                try {
                    showToast(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    private void getLevelTypeData() {
        // Failures are silently ignored, which leaves mLevelDatas empty and the level popup
        // without entries.
        MyOkHttpUtils.post(ApiManager.RICH_CLUB_LEVEL_LIST).execute(new MyHttpCallback() {
            @Override
            public void onError(String str) {

            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONArray array = object.getJSONObject("data").getJSONArray("level");
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is read as a string and appended. The list is never
                        // cleared, so calling this again would add duplicate entries.
                        mLevelDatas.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The raw JSON text of data.cities, passed unchanged to MyCityPickerPopup. It is null until
     * loaded.
     */
    private String cityData;

    public void getCityData() {
        // Unlike the other requests, this one goes through OkHttpUtils directly, though it still
        // uses MyHttpCallback to receive the JSONObject.
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String str) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // A missing key leaves cityData null, so the region picker stays blocked just
                    // as if the request had failed.
                    cityData = object.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getYhxy() {
        HashMap<String, String> params = new HashMap<>();
        // This fixed name selects which agreement text the server returns.
        params.put("name", "regal_member_service_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String str) {
                ToastUtils.showToast(str, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(JSONObject object) {
                String title = null;
                String content = null;
                // If a key is missing, the values stay null (title may be set while content is
                // not), and the web view screen still opens with them.
                try {
                    title = object.getJSONObject("data").getString("title");
                    content = object.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Title and content are passed as bundle extras under the keys "title" and
                // "content".
                Intent intent = new Intent(FhsqActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

}
