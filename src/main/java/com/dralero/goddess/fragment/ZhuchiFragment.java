/*
 * Shows a paged list fetched from ApiManager.ZCR_LIST and lets the user filter it by province,
 * city or district. onActivityCreated sets up the RecyclerView and adapter, creates the shared
 * params map, loads page 1, and separately fetches region data into cityData. Each of the three
 * region labels sets the showShi/showQu flags before opening the picker. A confirmed pick rewrites
 * params, resets pageIndex to 1 and reloads. pageIndex and pageTotal drive load-more paging
 * through onLoadMoreRequested and the callbacks in initData.
 */
package com.dralero.goddess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.ZhuchiAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.HlzcrYdActivity;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuchiFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    View mRootView;
    Unbinder unbinder;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private ZhuchiAdapter adapter;
    /**
     * Page to request next; it starts at 1 and goes back to 1 on every new region filter.
     */
    private int pageIndex = 1;
    /**
     * Last page number taken from the server's last_page; until the first response it stays 1, so
     * a load-more request before then ends paging at once.
     */
    private int pageTotal = 1;
    /**
     * Request body shared by every list call: the region keys set in citySearch, plus pagesize and
     * page, which initData writes each time.
     */
    private HashMap<String, String> params;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    /**
     * JSON array text of the region list; it stays null until getCityData succeeds, and citySearch
     * won't open the picker while it is null.
     */
    private String cityData;
    private boolean showShi;    //是否显示市
    private boolean showQu;     //是否显示区

    public static ZhuchiFragment newInstance() {
        Bundle args = new Bundle();
        ZhuchiFragment fragment = new ZhuchiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_hqzc, container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData uses both adapter and params, so the adapter is built first and
        // the map is created before the first load.
        initView();
        params = new HashMap<>();
        initData();
        getCityData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ZhuchiAdapter(R.layout.fragment_zhuchi_item);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's JSON object is passed on as a string under "data" for the
                // detail screen to read.
                bundle.putString("data", ((JSONObject)adapter.getData().get(position)).toString());
                startActivity(HlzcrYdActivity.class, bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the request callbacks check multipleStatusView for
        // null to skip UI work once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with last_page 3, requests at pageIndex 1 and 2 fetch pages 2 and 3; at
        // pageIndex 3 the adapter is told there is nothing more.
        if (pageIndex < pageTotal) {
            pageIndex = pageIndex + 1;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        multipleStatusView.showLoading();
        // Page size and page are rewritten on every call, so they survive the params.clear() done
        // by a region pick.
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.ZCR_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                // Step pageIndex back so the adapter's retry asks for the same page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                try {
                    pageTotal = jo.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> list = GetJsonDataUtil.getList(jo.getJSONObject("data").getJSONArray("data"));
                    // Page 1 replaces the whole list, whether on first load or after a new filter;
                    // later pages are appended after closing the adapter's load-more state.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取地区数据
     */
    public void getCityData() {
        OkHttpUtils.post().url(ApiManager.GET_CITY_DATA).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast("获取地区数据失败");
            }

            @Override
            public void onSuccess(JSONObject jo) {
                try {
                    // Only the cities array is kept, as text, for MyCityPickerPopup to parse.
                    cityData = jo.getJSONObject("data").getJSONArray("cities").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 城市查询
     */
    public void citySearch(){
        if (cityData == null){
            showToast("地区数据获取失败");
            return;
        }
        // showShi and showQu, set by onViewClicked just before this call, choose how many levels
        // the picker offers.
        MyCityPickerPopup pop = new MyCityPickerPopup(getActivity(), cityData, showShi, showQu);
        pop.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String province, String city, String area, View popupView) {
                tvSheng.setText(province);
                // Labels below the chosen level go back to their placeholders, so they don't show
                // a city or district from an earlier pick.
                if (!showShi && !showQu){
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if (showShi){
                    tvShi.setText(city);
                    tvQu.setText("选择区");
                }
                // showQu is only ever set together with showShi, so for a district pick the city
                // label has already been written above.
                if (showQu){
                    tvQu.setText(area);
                }
                // Earlier region keys are dropped so that only the levels of this pick filter the
                // list; for example, a province-only pick sends just province.
                params.clear();
                params.put("province",province);
                if (showShi){
                    params.put("city",city);
                }
                if (showQu){
                    params.put("area",area);
                }
                // Restart at page 1 so the new results replace the old list instead of being
                // appended to it.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onCityChange(String province, String city, String area) {

            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(pop)
                .show();
    }

    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked(View view) {
        // Each label sets the picker depth: province only, province and city, or all three levels.
        switch (view.getId()) {
            case R.id.tv_sheng:
                showShi = false;
                showQu = false;
                citySearch();
                break;
            case R.id.tv_shi:
                showShi = true;
                showQu = false;
                citySearch();
                break;
            case R.id.tv_qu:
                showShi = true;
                showQu = true;
                citySearch();
                break;
        }
    }
}
