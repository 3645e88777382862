/*
 * Shows travel activities in a two-column grid, split into domestic and overseas tabs and filtered
 * by a chosen region. onCreate reads the ly_info JSON extra for the toolbar title, builds the tabs
 * and adapter, requests the domestic list and separately fetches region data for the picker.
 * initData posts the province, city and area filters and fills the adapter from either
 * list.domestic or list.overseas of the returned travel object. The tab listener and the region
 * picker both call initData again, and selectPosition carries the current tab across a region
 * change. Tapping an item opens LyxqbmTwoActivity with that item's JSON.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.LyxqbmAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.entity.TabEntity;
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

public class LyxqbmActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    private LyxqbmAdapter adapter;
    /**
     * Holds the "travel" object from the last successful response; the overseas tab reads its
     * "list.overseas" array.
     */
    private JSONObject ly_info;
    @BindView(R.id.tv_xqh_dq_tv)
    TextView mDqTv;
    /**
     * The three region filters start empty, so the first request is sent with empty province, city
     * and area values; citySearch overwrites all three together on confirm.
     */
    private String provinceStr = "";  //选择地区  省级别
    private String cityStr = "";  //选择地区  市级别
    private String areaStr = "";  //选择地区  区级别
    /**
     * JSON text of the data.cities array from getCityData; it stays null until that request
     * succeeds, and citySearch refuses to open the picker while it is null.
     */
    private String cityData;
    /**
     * Kept in step with the selected tab so that a region change reloads the same list; it holds
     * the same 1 or 2 value that initData takes as type.
     */
    private int selectPosition = 1;  //1   国内    2    海外

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv_xqbm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initStatusBar(this, true);
        showBack(this);
        // If the extra cannot be parsed, the toolbar title is not set and ly_info stays null until
        // the first successful initData response fills it.
        try {
            ly_info = new JSONObject(getIntent().getStringExtra("ly_info"));
            initToolBar(this, ly_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initData's success handler writes into adapter, which initView creates on the next line,
        // so the list can only be filled once initView has run.
        initData(1);
        initView();
        initTemp1Data();
        getCityData();
    }

    /**
     * type selects the array: 1 reads list.domestic and any other value reads list.overseas. Each
     * call sends the current region filters, so after choosing region A-B-C the request carries
     * province A, city B and area C. On error only the loading view is hidden and a toast is
     * shown, leaving the grid's previous items in place.
     */
    private void initData(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("province", provinceStr);
        params.put("city", cityStr);
        params.put("area", areaStr);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_ZTLB, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error_msg) {
                multipleStatusView.hideLoading();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                System.out.println("---- 团体 = " + data.toString());
                multipleStatusView.hideLoading();
                try {
                    List<JSONObject> list = new ArrayList<>();
                    // The whole travel object is kept in ly_info, replacing the intent's version,
                    // so later reads of list.overseas see the newest response.
                    ly_info = new JSONObject(data.getJSONObject("data").getJSONObject("travel").toString());
                    if (type == 1) {
                        JSONArray jsonArray = ly_info.getJSONObject("list").getJSONArray("domestic");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                    } else {
                        JSONArray jsonArray = ly_info.getJSONObject("list").getJSONArray("overseas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                    }
                    // setNewData replaces rather than appends, so switching tabs or regions never
                    // mixes lists; a JSONException above skips this line and the old items stay.
                    adapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void initTemp1Data() {
    }

    /**
     * Rebuilds the grid from the overseas array already held in ly_info, without a network
     * request; a parse failure leaves the list empty or partial, and the grid shows whatever was
     * collected.
     */
    private void initTemp2Data() {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray jsonArray = ly_info.getJSONObject("list").getJSONArray("overseas");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.setNewData(list);
    }

    private void initView() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("国内相亲交友旅游活动"));
        mTabEntities.add(new TabEntity("海外相亲交友旅游活动"));
        commonTabLayout.setTabData(mTabEntities);
        // Tab positions are zero-based while initData's type is 1 or 2, so position 0 maps to 1
        // and position 1 maps to 2; reselecting the current tab does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        initData(1);
                        selectPosition = 1;
                        break;
                    case 1:
                        initData(2);
                        selectPosition = 2;
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Two columns with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        adapter = new LyxqbmAdapter(R.layout.activity_lyxqbm_item);
        // With isFirstOnly set, the alpha-in animation plays only the first time each item
        // appears, not when it scrolls back into view.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item's JSON travels as a string under item_info; LyxqbmTwoActivity parses it
                // back and reads title and blind_date_id from it.
                bundle.putString("item_info", adapter.getData().get(position).toString());
                startActivity(LyxqbmTwoActivity.class, bundle);
            }
        });


    }

    @OnClick(R.id.tv_xqh_dq_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xqh_dq_tv:
                citySearch();
                break;
        }
    }

    /**
     * The picker is built from cityData on each call. Confirming sets the label to
     * province-city-area, stores the three parts as filters and reloads the current tab via
     * selectPosition. The change callback is empty, so nothing reloads until the user confirms.
     */
    public void citySearch() {
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup popup = new MyCityPickerPopup(this, cityData, true, true);
        popup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String s, String s1, String s2, View view) {
                mDqTv.setText(String.valueOf(s + "-" + s1 + "-" + s2));
                provinceStr = s;
                cityStr = s1;
                areaStr = s2;
                initData(selectPosition);
            }

            @Override
            public void onCityChange(String s, String s1, String s2) {

            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }

    /**
     * Posts with no parameters and keeps only data.cities as a JSON string; on error or a parse
     * failure cityData keeps its earlier value, which is null if no fetch has succeeded.
     */
    public void getCityData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String error_msg) {
                multipleStatusView.hideLoading();
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Pairs with the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
