/*
 * Shows a paged list of entries for one category, optionally filtered by province, city and area,
 * with an ad banner above it. newInstance stores the category id in the arguments, and
 * onActivityCreated reads it, builds the adapter and loads page 1 without a region filter.
 * Scrolling to the end calls onLoadMoreRequested, which moves to the next page and sends again
 * whatever region the three labels show. A region confirmed in the picker restarts from page 1.
 * initData merges paging and filter parameters, replaces or appends the rows, updates pageTotal
 * and refreshes the banner.
 */
package com.dralero.goddess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.RqbItemAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.LiWuPopupView;
import com.dralero.goddess.ui.RqbActivity;
import com.dralero.goddess.ui.UserHomeActivity;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.MyCityPickerPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RqbItemFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Inflated root that the ButterKnife bindings are taken from.
     */
    View mRootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are valid only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in onActivityCreated and sent as category_id with every list
     * request.
     */
    private String category_id;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private RqbItemAdapter mAdapter;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.top_guanggao_iv)
    ImageView mGuangGaoIv;
    /**
     * 1-based page that the next request asks for; reset to 1 for a new region and stepped back
     * when a request fails.
     */
    private int pageIndex = 1;
    /**
     * Last page number from the most recent response; it starts at 1, so a load-more before any
     * success ends the list.
     */
    private int pageTotal = 1;
    /**
     * Depth of the region picker that is open: showShi adds the city column and showQu adds the
     * area column. Both are set in onViewClicked and read later in the picker's confirm callback.
     */
    private boolean showShi;
    private boolean showQu;

    /**
     * Puts the category id in the fragment arguments, which onActivityCreated reads back; a
     * fragment made without this factory has no arguments to read.
     */
    public static RqbItemFragment newInstance(String category_id) {
        RqbItemFragment fragment = new RqbItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_rqb, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        category_id = getArguments().getString("category_id");
        initView();
        // First load with no region filter; pageIndex is still 1, so the rows replace the
        // adapter's data.
        initData(null);
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RqbItemAdapter(R.layout.activity_xmds_item);
        // Binds the adapter's load-more footer to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvRecycleview);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserHomeActivity.class);
                try {
                    // Items are the JSONObjects put in by initData. If user_id is missing, the
                    // exception is printed and the activity still starts without the extra.
                    intent.putExtra("user_id", ((JSONObject) mAdapter.getItem(position)).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        rvRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_toupiao child is handled; it opens the gift popup aimed at the row's
                // user_id, with three empty strings for the other arguments.
                switch (view.getId()) {
                    case R.id.tv_toupiao:
                        try {
                            new XPopup.Builder(getActivity())
                                    .autoFocusEditText(false)
                                    .asCustom(new LiWuPopupView(getActivity(),"","","",((JSONObject) mAdapter.getItem(position)).getString("user_id")))
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why onSuccess checks mGuangGaoIv before it
        // touches any view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, pageIndex 2 becomes 3 and loads, and a later request at 3
        // ends the list through loadMoreEnd.
        if (pageIndex < pageTotal) {
            pageIndex++;
            // The label text is the only record of the filter: a province label that still holds
            // the "选择" placeholder means no region is chosen, so the next page loads unfiltered.
            if (tvSheng.getText().toString().contains("选择")) {
                initData(null);
            } else {
                // Like the picker, city and area are sent only when they hold a picked name.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("province", tvSheng.getText().toString());
                if (!tvShi.getText().toString().contains("选择")) hashMap.put("city", tvShi.getText().toString());
                if (!tvQu.getText().toString().contains("选择")) hashMap.put("area", tvQu.getText().toString());
                initData(hashMap);
            }
        } else {
            mAdapter.loadMoreEnd();
        }
    }


    /**
     * 初始化数据
     */
    private void initData(HashMap<String, String> mapField) {
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at 10, and the page number is sent as a string.
        map.put("pagesize", "10");
        map.put("page", "" + pageIndex);
        map.put("category_id", category_id);
        // Filter keys are only province, city and area, so putAll never overwrites the paging or
        // category values.
        if (mapField != null && mapField.size() > 0) {
            map.putAll(mapField);
        }
        MyOkHttpUtils.post(ApiManager.RQB_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                // Only the footer spinner is stopped; pageIndex is stepped back so the next
                // load-more asks for the failed page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mAdapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A response that arrives after the fragment is detached or unbound is dropped
                // without touching any view.
                if (getActivity() == null || mGuangGaoIv == null) return;
                try {
                    // pageTotal is updated first, so the next load-more compares against the
                    // latest last_page.
                    pageTotal = result.getJSONObject("data").getInt("last_page");
                    List<JSONObject> list = new ArrayList<>();
                    JSONArray data = result.getJSONObject("data").getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        list.add(data.getJSONObject(i));
                    }
                    // Page 1 means a first load or a new filter, so the rows replace the list.
                    // Later pages stop the footer spinner and append their rows.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    }
                    // Banner height is three tenths of the screen width; for example, a width of
                    // 1080 gives 1080 / 10 * 3 = 324 pixels.
                    int rightHeight = (int) (SystemUtils.getScreenWidth(getActivity()) / 10f * 3);
                    // RelativeLayout params, so the banner's parent in fragment_rqb has to be a
                    // RelativeLayout.
                    mGuangGaoIv.setLayoutParams(new RelativeLayout.LayoutParams((int) SystemUtils.getScreenWidth(getActivity()), rightHeight));
                    // The rows are already shown at this point, so a response without an ad object
                    // only skips the banner image and its click handler.
                    Glide.with(getActivity()).load(result.getJSONObject("data").getJSONObject("ad").getString("image")).into(mGuangGaoIv);
                    // Each successful response replaces the click handler, which reads the url
                    // from that response when the banner is tapped.
                    mGuangGaoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                SystemUtils.openBrowser(getActivity(), result.getJSONObject("data").getJSONObject("ad").getString("url"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu})
    public void onViewClicked(View view) {
        // The label that was tapped sets the picker depth: province only, province and city, or
        // all three levels.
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
        // Requires the host to be RqbActivity; without its region data string the picker is not
        // shown.
        String address = ((RqbActivity) getActivity()).getCityDataStr();
        if (address == null) {
            showToast("地区数据获取失败");
            return;
        }
        MyCityPickerPopup myCityPickerPopup = new MyCityPickerPopup(getActivity(), address, showShi, showQu);
        myCityPickerPopup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String prov, String city, String area, View targetView) {
                // The province is always replaced. A province-level pick resets city and area to
                // placeholders, and a city-level pick resets only the area.
                tvSheng.setText(prov);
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
                // The filter holds only the levels chosen in this popup, so choosing just a
                // province drops any earlier city or area.
                HashMap<String, String> map = new HashMap<>();
                map.put("province", tvSheng.getText().toString());
                if (showShi) {
                    map.put("city", tvShi.getText().toString());
                }
                if (showQu) {
                    map.put("area", tvQu.getText().toString());
                }
                // 新的筛选条件从第一页开始加载
                pageIndex = 1;
                initData(map);
            }

            @Override
            public void onCityChange(String prov, String city, String area) {
                // 滚轮滑动时回调
            }
        });
        new XPopup.Builder(getActivity()).asCustom(myCityPickerPopup).show();

    }
}
