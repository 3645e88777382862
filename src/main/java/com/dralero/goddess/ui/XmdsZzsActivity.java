/*
 * Screen with a form that sends an application to the server. onCreate starts two requests at the
 * same time. getInfo fills type_list, instruction and remittance, and getCityData fills cityData.
 * The type picker, the region picker and the two WebViewActivity buttons all read these fields, so
 * each one does little or nothing until its request has succeeded. The submit button checks that
 * every required entry is filled, posts the values to ApiManager.XMDS_SQ, and closes the screen
 * only when the post succeeds.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity and uses its initStatusBar, showBack, showToast and startActivity(Class,
 * Bundle) helpers.
 */
public class XmdsZzsActivity extends BaseActivity {


    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fyhb)
    TextView tvFyhb;
    @BindView(R.id.tv_lx)
    TextView tvLx;
    @BindView(R.id.tv_qy)
    TextView tvQy;
    @BindView(R.id.et_je)
    EditText etJe;
    @BindView(R.id.et_qymc)
    EditText etQymc;
    @BindView(R.id.et_frxm)
    EditText etFrxm;
    @BindView(R.id.et_frsjh)
    EditText etFrsjh;
    @BindView(R.id.et_frwxh)
    EditText etFrwxh;
    @BindView(R.id.et_qylxr)
    EditText etQylxr;
    @BindView(R.id.et_qylxrsjh)
    EditText etQylxrsjh;
    @BindView(R.id.et_qylxrwxh)
    EditText etQylxrwxh;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;


    private String pageant_id;  //赛事id
    /**
     * Null until getInfo succeeds, and tv_lx taps return early while it is null.
     */
    private JSONArray type_list;  //类型列表
    /**
     * Passed as the "content" extra to WebViewActivity, so the page gets null content if getInfo
     * has not yet succeeded.
     */
    private String instruction;   //说明
    private String remittance;  //账户信息
    /**
     * The "cities" array is kept as its JSON text because MyCityPickerPopup takes a string. It
     * stays null until getCityData succeeds.
     */
    private String cityData;  //城市数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmds_zzs);
        // Binding must happen before any use of the annotated fields, including the showLoading
        // calls inside getInfo and getCityData.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        // Null if the launching intent has no such extra.
        pageant_id = getIntent().getStringExtra("pageant_id");
        // The two requests run independently, and each one sets only its own fields when it
        // returns.
        getInfo();
        getCityData();
    }


    /**
     * One handler for five views: ButterKnife routes their clicks here, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.tv_fyhb, R.id.tv_lx, R.id.tv_qy, R.id.tv_submit, R.id.tv_zhanghu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fyhb:
                // instruction may still be null here if getInfo has failed or not yet returned.
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "费用及回报");
                bundle.putString("content", instruction);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_lx:
                // 类型数据尚未获取到
                if (type_list == null) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                // An element that getString cannot return is logged and left out, so list can be
                // shorter than type_list.
                for (int i = 0; i < type_list.length(); i++) {
                    try {
                        list.add(type_list.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The chosen text replaces tv_lx's text, and submit later reads that text as the
                // "type" value.
                new XPopup.Builder(this)
                        .asCustom(new ListPopupView().getPopup(this, list, (position, text) -> tvLx.setText(text)))
                        .show();
                break;
            case R.id.tv_qy:
                // Unlike the type picker, which returns silently, a missing region list is
                // reported to the user.
                if (cityData == null) {
                    showToast("地区数据获取失败");
                    return;
                }
                MyCityPickerPopup cityPickerPopup = new MyCityPickerPopup(this, cityData);
                cityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String provinceName, String cityName, String areaName, View view) {
                        // submit splits on the " - " separator written here. For example, province
                        // P, city C and area A give "P - C - A".
                        tvQy.setText(provinceName + " - " + cityName + " - " + areaName);
                    }

                    @Override
                    public void onCityChange(String provinceName, String cityName, String areaName) {

                    }
                });
                new XPopup.Builder(this)
                        .asCustom(cityPickerPopup)
                        .show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_zhanghu:
                // Passes title and content the same way as the tv_fyhb branch, but through
                // BaseActivity's startActivity(Class, Bundle).
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "冠名及赞助费");
                bundle1.putString("content", remittance);
                startActivity(WebViewActivity.class, bundle1);
                break;
        }
    }


    /**
     * Reads every input and stops with a toast if any required one is blank. Otherwise it maps the
     * values to the server's parameter names and posts them.
     */
    private void submit() {
        // The tv_lx and tv_qy texts are not trimmed, unlike the EditText values.
        String type = tvLx.getText().toString();
        String qy = tvQy.getText().toString();
        String je = etJe.getText().toString().trim();
        String qymc = etQymc.getText().toString().trim();
        String frxm = etFrxm.getText().toString().trim();
        String frsjh = etFrsjh.getText().toString().trim();
        String frwxh = etFrwxh.getText().toString().trim();
        String qylxr = etQylxr.getText().toString().trim();
        String qylxrsjh = etQylxrsjh.getText().toString().trim();
        String qylxrwxh = etQylxrwxh.getText().toString().trim();
        // The region text is not part of this check, so a form without a chosen region is still
        // sent, just without province, city and area.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(je) || TextUtils.isEmpty(qymc) || TextUtils.isEmpty(frxm) || TextUtils.isEmpty(frsjh) ||
                TextUtils.isEmpty(frwxh) || TextUtils.isEmpty(qylxr) || TextUtils.isEmpty(qylxrsjh) || TextUtils.isEmpty(qylxrwxh)) {
            showToast("信息不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageant_id", pageant_id);
        map.put("type", type);
        map.put("amount", je);
        map.put("enterprise_name", qymc);
        map.put("corporate_name", frxm);
        map.put("corporate_mobile", frsjh);
        map.put("corporate_wechat", frwxh);
        map.put("enterprise_contacts", qylxr);
        map.put("enterprise_contacts_mobile", qylxrsjh);
        map.put("enterprise_contacts_wechat", qylxrwxh);
        if (!TextUtils.isEmpty(qy)) {
            // Relies on the form set in onCityConfirm: splitting "P - C - A" on " - " gives [P, C,
            // A], read at indices 0 to 2.
            map.put("province", qy.split(" - ")[0]);
            map.put("city", qy.split(" - ")[1]);
            map.put("area", qy.split(" - ")[2]);
        }
        // The loading view stays visible until one of the two callbacks hides it.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XMDS_SQ, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String err) {
                multipleStatusView.hideLoading();
                showToast(err);
            }

            @Override
            public void onSuccess(JSONObject res) {
                multipleStatusView.hideLoading();
                showToast("提交成功");
                // The screen closes only on success. On error it stays open with the entered
                // values, so the user can send again.
                finish();
            }
        });
    }

    /**
     * 获取类型及说明信息
     */
    private void getInfo() {
        // Both requests started in onCreate show and hide the same multipleStatusView.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XMDS_LB).execute(new MyHttpCallback() {
            @Override
            public void onError(String err) {
                multipleStatusView.hideLoading();
                showToast(err);
            }

            @Override
            public void onSuccess(JSONObject res) {
                multipleStatusView.hideLoading();
                try {
                    // All three values come from the same "data" object. A missing key throws and
                    // skips the assignments after it, so those fields keep their earlier values.
                    type_list = res.getJSONObject("data").getJSONArray("type_list");
                    instruction = res.getJSONObject("data").getString("instruction");
                    remittance = res.getJSONObject("data").getString("remittance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取城市数据
     */
    public void getCityData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String err) {
                        multipleStatusView.hideLoading();
                        // Shows a fixed message instead of err.
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        multipleStatusView.hideLoading();
                        try {
                            // Stored as text for MyCityPickerPopup's constructor. If parsing
                            // fails, cityData stays null and tv_qy taps show the failure toast.
                            cityData = res.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
