/*
 * Shows a store list for a region: onCreate builds a RecyclerView whose header holds three region
 * labels, an image banner and a category TabLayout, then fires two requests. getInfo posts the
 * shared params map and, on success, fills the banner, rebuilds one tab per category and lists the
 * selected category's stores through initData; getCityData caches the region tree as a JSON
 * string. Tapping a region label opens a picker over that cached string, and confirming rewrites
 * params and calls getInfo again. Clicking a store opens its detail screen and reports the click
 * to the server. initView must run before getInfo, since the response callbacks write into the
 * banner and tabs it creates.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.TchdpAdapter;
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

public class TchdpActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private TchdpAdapter adapter;
    private BGABanner bgaBanner;
    private TabLayout tabLayout;
    /**
     * Category array from the last getInfo response; each element holds a name for its tab and a
     * store array, and tab positions index into it.
     */
    private JSONArray category;
    /**
     * Region tree serialized to a string, or null until getCityData succeeds; citySearch refuses
     * to open the picker while it is null.
     */
    private String cityData;
    private TextView tvS, tvC, tvQ;
    /**
     * Depth flags set by the label just tapped and read both by the picker and by onCityConfirm:
     * the province label gives false/false, the city label true/false, the district label
     * true/true.
     */
    private boolean showShi;
    private boolean showQu;
    /**
     * Filter sent with every getInfo call; empty on the first load, then rebuilt from scratch on
     * each picker confirmation so it holds only the levels just chosen.
     */
    private HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tchdp);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "同城好店铺");
        showBack(this);
        initView();
        // params must exist before getInfo posts it, so this assignment cannot move below that
        // call.
        params = new HashMap<>();
        getInfo();
        getCityData();
    }

    private void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("广告位预定");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HDPggwydActivity.class);
            }
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TchdpAdapter(R.layout.fragment_tchdp_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                try {
                    // A missing store_id throws before startActivity, so neither the detail screen
                    // nor the click report happens for that item.
                    bundle.putString("id", TchdpActivity.this.adapter.getData().get(position).getString("store_id"));
                    startActivity(HDPDetailActivity.class,bundle);
                    // Fire-and-forget report; its callbacks are empty, so a failure leaves no
                    // trace on screen.
                    onlineClick(TchdpActivity.this.adapter.getData().get(position).getString("store_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Inflated with a null parent and added to the adapter as a header, so these views scroll
        // with the list and sit before the first store item.
        View view = View.inflate(this, R.layout.activity_tchdp_top, null);

        tvS = view.findViewById(R.id.tv_sheng);
        tvC = view.findViewById(R.id.tv_shi);
        tvQ = view.findViewById(R.id.tv_qu);

        tvS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShi = false;
                showQu = false;
                citySearch();
            }
        });
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShi = true;
                showQu = false;
                citySearch();
            }
        });
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShi = true;
                showQu = true;
                citySearch();
            }
        });
        bgaBanner = view.findViewById(R.id.banner_guide_content);
        // Each banner model is an image URL loaded with Glide; the captions passed alongside in
        // getInfo go in as the second argument of setData.
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(TchdpActivity.this)
                        .load(model)
                        .into(itemView);
            }
        });
        tabLayout = view.findViewById(R.id.tabLayout);
        // Switching category swaps the whole list for that category's stores; unselect and
        // reselect do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter.addHeaderView(view);
        rvRecycleview.setAdapter(adapter);

    }

    /**
     * Posts the tapped store id to the click endpoint and ignores the response.
     */
    private void onlineClick(String store_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id",store_id);
        MyOkHttpUtils.post(ApiManager.TCHDP_DZ,params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {

                    }
                });
    }

    /**
     * 总页数
     */
    private int totalPage = 1;
    /**
     * 当前页
     */
    private int pageIndex = 1;

    /**
     * Both counters start at 1 and nothing here raises totalPage, so each request ends with
     * loadMoreEnd; if totalPage grew, pageIndex++ would be followed by initData, which reloads the
     * selected tab's full store array rather than a page of it.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Replaces the adapter data with every store of the selected tab's category. With no tab
     * selected the position is -1 and the lookup throws JSONException, so the list is set empty; a
     * bad entry midway keeps the stores read before it.
     */
    private void initData() {
        int position = tabLayout.getSelectedTabPosition();
        List<JSONObject> data = new ArrayList<>();
        try {
            JSONArray array = category.getJSONObject(position).getJSONArray("store");
            for (int i = 0; i < array.length(); i++) {
                data.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.setNewData(data);
    }

    /**
     * 同城好店铺 首页
     */
    private void getInfo() {
        // The loading view stays up until either callback hides it.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.TCHDP_INFO, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        System.out.println("---- 同城好店铺 = " + object.toString());
                        multipleStatusView.hideLoading();
                        try {
                            // Banner and category share one try block: a missing or malformed
                            // banner skips the tab rebuild as well, leaving the old tabs and list
                            // in place.
                            JSONArray array = object.getJSONObject("data").getJSONArray("banner");
                            List<String> imgs = new ArrayList<>();
                            // Both lists are filled in the same pass, so index i of each belongs
                            // to the same banner entry.
                            List<String> content = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                imgs.add(array.getJSONObject(i).getString("image"));
                                content.add(array.getJSONObject(i).getString("content"));
                            }
                            bgaBanner.setData(imgs, content);

                            category = object.getJSONObject("data").getJSONArray("category");
                            // Clearing first keeps tabs from piling up when a region change calls
                            // getInfo again.
                            tabLayout.removeAllTabs();
                            for (int i = 0; i < category.length(); i++) {
                                TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.activity_tchdp_top_tablayout_item);
                                View customView = tab.getCustomView();
                                TextView tv_name = customView.findViewById(R.id.tv_name);
                                tv_name.setText(category.getJSONObject(i).getString("name"));
                                tabLayout.addTab(tab);
                            }
                            initData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取地区信息
     */
    public void getCityData() {
        // Goes through OkHttpUtils directly with no parameters, unlike the other requests here.
        OkHttpUtils
                .post()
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
                            // The cities array is kept as text because MyCityPickerPopup is built
                            // from a string.
                            cityData = object.getJSONObject("data").getJSONArray("cities")
                                    .toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 城市弹窗
     */
    public void citySearch() {
        // Also true while getCityData is still in flight, not only after it failed.
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup myCityPickerPopup = new MyCityPickerPopup(this, cityData, showShi, showQu);
        myCityPickerPopup.setCityPickerListener(new CityPickerListener() {

            @Override
            public void onCityChange(String province, String city, String area) {

            }

            @Override
            public void onCityConfirm(String province, String city, String area, View view) {
                // 省份
                tvS.setText(province);
                // A province-only pick returns the city and district labels to their placeholders,
                // since the old choices may not belong to the new province.
                if (!showShi && !showQu) {
                    tvC.setText("选择市");
                    tvQ.setText("选择区");
                }
                // A city pick resets the district label; a district pick then overwrites it just
                // below.
                if (showShi) {
                    tvC.setText(city);
                    tvQ.setText("选择区");
                }
                if (showQu) {
                    tvQ.setText(area);
                }
                // Example: tapping the district label and confirming sends province, city and
                // area; tapping the province label sends only province.
                params.clear();
                params.put("province", province);
                if (showShi) {
                    params.put("city", city);
                }
                if (showQu) {
                    params.put("area", area);
                }
                // Reloads banner, tabs and list for the new region.
                getInfo();
            }
        });
        new XPopup.Builder(this)
                .asCustom(myCityPickerPopup)
                .show();
    }
}
