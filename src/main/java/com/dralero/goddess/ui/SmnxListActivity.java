/*
 * Shows a paged list of records fetched from the server for the entry passed in the "smnx_info"
 * intent extra, and lets the user narrow it by a province, city or area chosen from a popup
 * picker. onCreate parses the extra, sets up the list, then starts two independent requests: the
 * first list page, and the region data that citySearch needs before the picker can open. The
 * paging state (pageIndex, pageTotal) and the current filter map are shared by the load-more
 * callback, the region confirm callback and initData. Confirming a region resets paging to page 1
 * and replaces the filter.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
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
import com.dralero.goddess.adapter.SmnxItemListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/*
上门女婿列表
 */
public class SmnxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * 1-based number of the last page requested; a failed load-more rolls it back and a region
     * confirm resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * last_page from the latest response; it starts at 1, so a load-more before any response just
     * calls loadMoreEnd.
     */
    private int pageTotal = 1;
    private SmnxItemListAdapter adapter;
    /**
     * Parsed from the intent extra; it supplies the toolbar title and the blind_date_id sent with
     * every list request, and is passed on as a string to SmnxBmActivity.
     */
    private JSONObject smnx_info;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private JSONArray girls;
    private JSONArray boys;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    /**
     * Region list as a JSON array string, filled by getCityData; while it is null, citySearch
     * shows a toast instead of opening the picker.
     */
    private String cityData;
    /**
     * Picker depth set by the tapped label: with both flags false only the province is picked,
     * showShi adds the city, and showQu adds the area.
     */
    private boolean showShi;
    private boolean showQu;
    private String fee_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smnx_list);
        EventBus.getDefault().register(this);
        // Binding must follow setContentView so the bound views exist, and must precede initView,
        // which uses rvRecycleview.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            // A malformed or missing extra is only logged, and the toolbar title is then not set.
            smnx_info = new JSONObject(getIntent().getStringExtra("smnx_info"));
            System.out.println("---- 上门女婿列表 = " + smnx_info);
            initToolBar(this, smnx_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView runs before initData because the request callbacks use the adapter it creates.
        initView();
        initData();
        getCityData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmnxItemListAdapter(R.layout.adapter_smnv_item_layout);
        // Routes the adapter's scroll-to-end load-more events to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(SmnxListActivity.this, XqSmnvUserDetailsActivity.class);
                try {

                    // Items are the JSONObjects from the page responses; if record_id is absent,
                    // the detail screen starts without that extra.
                    intent.putExtra("record_id", ((JSONObject) SmnxListActivity.this.adapter.getItem(position)).getString("record_id"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, a request at page 2 loads page 3, and the next one reaches
        // loadMoreEnd and stops.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * Last filter map sent; initData() reuses it, so load-more pages keep the chosen region.
     */
    private HashMap<String, String> filter = new HashMap<>();

    private void initData() {
        initData(filter);
    }

    private void initData(HashMap<String, String> map) {
        // The paging keys are written into the stored map itself, so each later request overwrites
        // "page" in that same map.
        filter = map;
        multipleStatusView.showLoading();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        try {
            map.put("blind_date_id", smnx_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.SMNX_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                // Finishing load-more on error lets the adapter accept another load-more request;
                // pageIndex is rolled back so the failed page is requested again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);

            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    // The response nests the page list and last_page under data.data.
                    pageTotal = data.getJSONObject("data").getInt("last_page");
                    JSONArray jsonArray = data.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    // Page 1 (first load or a new region) replaces the list; later pages end the
                    // load-more state and append.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Ending load-more on a parse error keeps the adapter from staying in its
                    // loading state.
                    adapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * Both buttons send the same info and differ only in the index, 1 or 2.
     */
    @OnClick({R.id.tv_ztnvbm, R.id.tv_nsxqbm})
    public void onViewClicked(View view) {
        Bundle nBundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_ztnvbm:
                nBundle.putString("smnx_info", smnx_info.toString());
                nBundle.putInt("index", 1);
                startActivity(SmnxBmActivity.class, nBundle);
                break;
            case R.id.tv_nsxqbm:
                nBundle.putString("smnx_info", smnx_info.toString());
                nBundle.putInt("index", 2);
                startActivity(SmnxBmActivity.class, nBundle);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked2(View view) {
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
        // The picker always opens after the depth flags are set.
        citySearch();
    }

    public void citySearch() {
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup popupView = new MyCityPickerPopup(this, cityData, showShi, showQu);
        popupView.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityChange(String province, String city, String area) {

            }

            @Override
            public void onCityConfirm(String province, String city, String area, View popupView) {
                tvSheng.setText(province);
                // For a province-only pick, the city and area labels are reset to their prompt
                // text so they show no stale choice.
                if (!showShi && !showQu) {
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                // A city-depth pick sets the city and clears the area; an area-depth pick then
                // also overwrites the area.
                if (showShi) {
                    tvShi.setText(city);
                    tvQu.setText("选择区");
                }
                if (showQu) {
                    tvQu.setText(area);
                }
                // A fresh map drops region keys from earlier picks; city and area are read back
                // from the labels that were just set.
                HashMap<String, String> map = new HashMap<>();
                map.put("province", province);
                if (showShi) {
                    map.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    map.put("area", tvQu.getText().toString());
                }
                // Resetting to page 1 makes onSuccess replace the list rather than append to it.
                pageIndex = 1;
                initData(map);
            }
        });
        new XPopup.Builder(this)
                .asCustom(popupView)
                .show();
    }


    public void getCityData() {
        multipleStatusView.showLoading();
        // Sent without parameters through OkHttpUtils directly, not through MyOkHttpUtils.post
        // like the list request.
        OkHttpUtils.post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        multipleStatusView.hideLoading();
                        try {
                            // Stored as a string because MyCityPickerPopup takes the region data
                            // in that form.
                            cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
