/*
 * Shows a paged list of records for one entry, which arrives as the JSON text in the "cqh_info"
 * extra. Each page is posted to CQH_LIST with that entry's blind_date_id, page and pagesize 10,
 * plus an optional province, city and area filter. The filter comes from a region picker fed by
 * region data fetched once at start. pageIndex, pageTotal and the filter map are shared: load-more
 * reuses the current filter, and a new region pick resets the list to page 1. Tapping an item
 * opens XqCqhUserDetailsActivity with its record_id, and the two sign-up buttons open
 * CqhBmActivity with the entry and index 1 or 2.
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

public class CqhListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    /**
     * The page requested next or last loaded; it is 1-based.
     */
    private int pageIndex = 1;
    /**
     * Taken from the response's last_page; starting at 1 makes load-more stop until a response
     * says otherwise.
     */
    private int pageTotal = 1;
    private SmnxItemListAdapter adapter;
    private JSONArray boys;
    private JSONArray girls;
    /**
     * Parsed in onCreate. Its blind_date_id goes with every list request, and its full text is
     * forwarded to CqhBmActivity.
     */
    private JSONObject cqh_info;
    private String fee_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cqh_list);
        // Registered here and unregistered in onDestroy().
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            cqh_info = new JSONObject(getIntent().getStringExtra("cqh_info"));
            System.out.println("---- 拆迁户列表 = " + cqh_info);
            initToolBar(this, cqh_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView() must come first because the list callback writes into the adapter it creates.
        initView();
        initData();

        getCityData();
    }


    /**
     * 初始化view
     */
    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmnxItemListAdapter(R.layout.adapter_smnv_item_layout);
        // The adapter calls onLoadMoreRequested() when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(CqhListActivity.this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CqhListActivity.this,XqCqhUserDetailsActivity.class);
                try {
                    // Items are the JSONObjects added in initData(); if one has no record_id, the
                    // error is printed and the details screen still opens without the extra.
                    intent.putExtra("record_id", ((JSONObject) CqhListActivity.this.adapter.getItem(position)).getString("record_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CqhListActivity.this.startActivity(intent);

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with last_page 3, requests fetch pages 2 and 3; at pageIndex 3 the adapter is
        // told there is no more data.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * 加载云端数据
     */
    private HashMap<String, String> filter = new HashMap<>();

    private void initData() {
        initData(filter);
    }

    /**
     * 加载云端数据
     */
    private void initData(HashMap<String, String> hashMap) {
        // The map itself is stored and then changed in place by the puts below, so filter always
        // carries the latest page value.
        filter = hashMap;
        multipleStatusView.showLoading();
        hashMap.put("pagesize", "10");
        hashMap.put("page", pageIndex + "");
        try {
            hashMap.put("blind_date_id", cqh_info.getString("blind_date_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.CQH_LIST, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                // Rolls back the page that failed so the next load-more asks for it again; page 1
                // is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    pageTotal = jsonObject.getJSONObject("data").getInt("last_page");
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        list.add(data.getJSONObject(i));
                    }
                    // Page 1, whether the first load or a new filter, replaces the list, and later
                    // pages are appended.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // Ends the load-more spinner even when the response cannot be parsed.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_nsxqbm, R.id.tv_ztnvbm})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Both buttons forward the same entry; only index differs, with 1 for tv_ztnvbm and 2
            // for tv_nsxqbm.
            case R.id.tv_ztnvbm://拆迁户报名
                bundle.putString("cqh_info", cqh_info.toString());
                bundle.putInt("index", 1);
                startActivity(CqhBmActivity.class, bundle);
                break;
            case R.id.tv_nsxqbm://拆迁户报名
                bundle.putString("cqh_info", cqh_info.toString());
                bundle.putInt("index", 2);
                startActivity(CqhBmActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.tv_sheng,R.id.tv_shi,R.id.tv_qu})
    public void onViewClicked2(View view) {
        // Sets the picker depth: province only, province and city, or province, city and area.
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

    /**
     * JSON text of data.cities set by getCityData(); until that succeeds it is null and
     * citySearch() shows a toast instead of the picker.
     */
    private String cityData;
    private boolean showShi;
    private boolean showQu;

    public void citySearch() {
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup myCityPickerPopup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        myCityPickerPopup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityChange(String s, String s1, String s2) {

            }
            @Override
            public void onCityConfirm(String s, String s1, String s2, View view) {
                tvSheng.setText(s);
                // Picking a higher level resets the labels below it, so a stale city or area never
                // stays on screen.
                if(!showShi && !showQu){
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if(showShi){
                    tvShi.setText(s1);
                    tvQu.setText("选择区");
                }
                // showQu is only set together with showShi, so the city label was already updated
                // above.
                if(showQu){
                    tvQu.setText(s2);
                }
                // A new map replaces the old filter, so keys from an earlier pick are dropped. For
                // example, tapping tv_shi sends province and city but no area.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("province",s);
                if(showShi)
                hashMap.put("city",tvShi.getText().toString());
                if(showQu)
                    hashMap.put("area",tvQu.getText().toString());
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                pageIndex = 1;
                initData(hashMap);
            }
        });
        new XPopup.Builder(this).asCustom(myCityPickerPopup)
                .show();
    }

    /**
     * 获取地区数据
     */
    public void getCityData() {
        multipleStatusView.showLoading();
        // Posts with no parameters; the result is kept only as text for the picker.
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
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();
                        try {
                            // Stored as a string because that is what MyCityPickerPopup takes.
                            cityData = jsonObject.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
