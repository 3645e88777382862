/*
 * Shows a paged list of entries from the HQGS_LIST endpoint and lets the user filter it by
 * province, city or area. onActivityCreated sets up the list, creates the shared params map,
 * requests page 1, and separately fetches the region data the picker needs. initData,
 * onLoadMoreRequested and the picker's confirm callback share the paging state and params.
 * Load-more moves pageIndex forward, while a confirmed region replaces the filters and goes back
 * to page 1. Clicking a region label only sets two depth flags and opens the picker.
 */
package com.dralero.goddess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dralero.goddess.adapter.HunqingAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.HqgsYdActivity;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HunqingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView; after that the bound
     * view fields are null, which the network callbacks check before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    View mRootView;
    private HunqingAdapter adapter;
    /**
     * Page being requested, starting at 1; raised by load-more, lowered by one when a later page
     * fails, and reset to 1 when a new region is confirmed.
     */
    private int pageIndex = 1;
    /**
     * Last page number reported by the server; it starts at 1, so load-more ends at once until a
     * response has set it.
     */
    private int pageTotal = 1;
    /**
     * Reused for every list request, so region filters stay in force across pages until a new
     * region is confirmed; pagesize and page are rewritten on each call.
     */
    private HashMap<String, String> params;

    /**
     * The argument bundle is left empty and this class reads no arguments.
     */
    public static HunqingFragment newInstance() {
        HunqingFragment fragment = new HunqingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hqzc, container, false);
        // Binding here fills the @BindView fields, which onActivityCreated and later callbacks
        // rely on.
        unbinder = ButterKnife.bind(this, rootView);
        this.mRootView = rootView;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to run before initData because the response callbacks use adapter, and
        // params has to exist before initData writes the paging keys into it.
        initView();
        params = new HashMap<>();
        initData();
        getCityData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HunqingAdapter(R.layout.fragment_hunqing_item);
        // Tying load-more to the RecyclerView makes the adapter call onLoadMoreRequested when the
        // user scrolls to the end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item goes across as its JSON text under "data", because a JSONObject cannot
                // be put into a Bundle directly.
                bundle.putString("data", ((JSONObject) adapter.getData().get(position)).toString());
                startActivity(HqgsYdActivity.class,bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, load-more requests pages 2 and then 3; at pageIndex 3 the
        // adapter is told there is nothing more to load.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }

    }

    private void initData() {
        multipleStatusView.showLoading();
        // Page size is fixed at 10, and the page number is sent as the decimal string of
        // pageIndex.
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.HQGS_LIST, params).execute(new MyHttpCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                // The view may have been destroyed before the response arrives; unbind has then
                // nulled this field, so the callback does nothing.
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                try {
                    // last_page inside the data object sets the limit that onLoadMoreRequested
                    // checks.
                    pageTotal = json.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> jsonObjects = GetJsonDataUtil.getList(json.getJSONObject("data").getJSONArray("data"));
                    // Page 1 replaces the list, on the first load or after a new filter; later
                    // pages end the load-more spinner and append.
                    if (pageIndex == 1) {
                        adapter.setNewData(jsonObjects);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(jsonObjects);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On unreadable JSON the counter steps back so the next load-more asks for the
                    // same page again; page 1 never goes below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                // A network failure rolls back the page the same way, stops the spinner and shows
                // the message.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }
        });
    }

    /**
     * 获取地区信息
     */
    public void getCityData() {
        // Requests region data once, with no parameters, and keeps the cities array as JSON text
        // for the picker. If this fails, cityData stays null and citySearch refuses to open.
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
                            cityData = data.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * JSON text of the region tree; null until getCityData succeeds.
     */
    private String cityData;

    /**
     * 城市选择
     */
    public void citySearch() {
        // Without region data the picker cannot be built, so the user gets a message instead.
        if (cityData == null) {
            showToast("地区数据获取失败");
            return;
        }
        // showShi and showQu are set by onViewClicked just before this call and decide how many
        // levels the picker offers.
        MyCityPickerPopup m = new MyCityPickerPopup(getActivity(), cityData, showShi, showQu);
        m.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityChange(String province, String city, String area) {
            }

            @Override
            public void onCityConfirm(String province, String city, String area, View positiveView) {
                tvSheng.setText(province);
                // Province level resets both lower labels to their placeholders. City level sets
                // the city and resets the area. Area level sets city and area. Example: tapping
                // tv_shi gives showShi true and showQu false, so province and city text are set
                // and the area goes back to its placeholder.
                if (!showShi && !showQu) {
                    tvShi.setText("选择市");
                    tvQu.setText("选择区");
                }
                if (showShi) {
                    tvShi.setText(city);
                    tvQu.setText("选择区");
                }
                if (showQu) {
                    tvQu.setText(area);
                }
                // Filters are rebuilt from scratch so a coarser pick drops an earlier city or area
                // filter; going back to page 1 makes the response replace the list.
                params.clear();
                params.put("province", province);
                if (showShi) {
                    params.put("city", city);
                }
                if (showQu) {
                    params.put("area", area);
                }
                pageIndex = 1;
                initData();
            }

        });

        new XPopup.Builder(getActivity())
                .asCustom(m).show();

    }

    /**
     * Picker depth flags, written on each label click: city alone, or city and area.
     */
    private boolean showShi;
    private boolean showQu;

    /**
     * Each label opens the picker at its own depth: province only, down to city, or down to area.
     */
    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked(View view) {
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
