/*
 * Loads a list of records from YMZX_YS_LIST and lets the user narrow it by a region picked in a
 * city picker. onCreate starts two independent requests: an unfiltered list load and a fetch of
 * region data into cityData. Tapping the province, city or district label sets the picker depth
 * and opens the picker. Confirming a choice rewrites the labels and reloads the list with the
 * region as post parameters. Tapping a row passes that row's JSON, as the string extra "data", to
 * YmzxZdxqActivity.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.YmzxZDAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YmzxZDActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    /**
     * The same list object is given to the adapter in setNewData, so the row positions in the item
     * click line up with these entries.
     */
    private ArrayList<JSONObject> data = new ArrayList<>();
    private YmzxZDAdapter adapter;
    /**
     * showShi and showQu hold the depth chosen by the last tapped label; citySearch and its
     * confirm callback both read them.
     */
    private boolean showShi;
    private boolean showQu;
    /**
     * JSON text of the cities array. It stays null until getCityData succeeds, and it remains null
     * if that request fails.
     */
    private String cityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymzxzd_yisheng);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "医美整形指导");
        showBack(this);
        initView();
        // An empty map sends no region filter, so the first load is unfiltered.
        initData(new HashMap<>());
        getCityData();
    }

    private void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("医美老师注册");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(YmyszcActivity.class);
            }
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YmzxZDAdapter(R.layout.activity_ymzxzd_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row is passed as JSON text because a Bundle cannot hold a JSONObject;
                // YmzxZdxqActivity parses it back.
                bundle.putString("data", data.get(position).toString());
                startActivity(YmzxZdxqActivity.class, bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    /**
     * Posts map as the request parameters. On success the response must hold a data object that
     * contains an array also named data. A missing key fails before data.clear(), so the rows
     * already shown stay as they were.
     */
    private void initData(HashMap<String, String> map) {
        MyOkHttpUtils.post(ApiManager.YMZX_YS_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject entity) {
                try {
                    JSONArray jsonArray = entity.getJSONObject("data").getJSONArray("data");
                    data.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(jsonArray.getJSONObject(i));
                    }
                    adapter.setNewData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A province tap picks only a province, a city tap picks province and city, and a district tap
     * picks all three levels; the picker then opens at that depth.
     */
    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sheng:
                showShi = false;
                showQu = false;
                break;
            case R.id.tv_shi:
                showShi = true;
                showQu = false;
                break;
            case R.id.tv_qu:
                showShi = true;
                showQu = true;
                break;
        }
        citySearch();
    }

    public void getCityData() {
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {

                             @Override
                             public void onError(String message) {
                                 // cityData is left null here, so later picker taps only show the
                                 // "not loaded" toast.
                                 showToast("获取地区数据失败");
                             }

                             @Override
                             public void onSuccess(JSONObject entity) {
                                 try {
                                     // The array is kept as a string because MyCityPickerPopup
                                     // takes the region data in that form.
                                     cityData = entity.getJSONObject("data").getJSONArray("cities").toString();
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    public void citySearch() {
        // The picker cannot open until the region request has succeeded, because the two requests
        // started in onCreate are not ordered.
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        popup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String province, String city, String district, View v) {
                tvSheng.setText(province);
                // At province depth the lower labels go back to their placeholders, since an
                // earlier city or district may not belong to the new province.
                if (!showShi && !showQu) {
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if (showShi) {
                    tvShi.setText(city);
                    tvQu.setText("选择区");
                }
                if (showQu) {
                    tvQu.setText(district);
                }
                // For example, after a district tap a confirm of (P, C, D) sets the labels to P,
                // C, D and sends {province=P, city=C, area=D}. A province tap would send only
                // {province=P}. The city and area values are read back from the labels that were
                // just set.
                HashMap<String, String> map = new HashMap<>();
                map.put("province", province);
                if (showShi) {
                    map.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    map.put("area", tvQu.getText().toString());
                }
                initData(map);
            }

            @Override
            public void onCityChange(String province, String city, String district) {

            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }
}
