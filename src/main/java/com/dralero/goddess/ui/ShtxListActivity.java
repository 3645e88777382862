/*
 * Shows a paged list fetched from the message-list endpoint with type "protect", ten rows per
 * request. initData posts the current pageIndex. The first page replaces the adapter's data and
 * later pages are appended. onLoadMoreRequested advances pageIndex until it reaches pageTotal, and
 * each successful reply resets pageTotal.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.ShtxListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShtxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ShtxListAdapter adapter;
    /**
     * The 1-based page number sent as "page". onLoadMoreRequested raises it and onError lowers it.
     */
    private int pageIndex = 1;
    /**
     * The last page number reported by the server. Starting at 1 means a load-more before the
     * first reply just ends loading.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "守护提醒");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShtxListAdapter(R.layout.activity_fwxx_item);
        // Registering against the RecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, successive requests fetch pages 2 and 3. The next request finds 3 < 3
        // false and marks the list fully loaded.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        // The loading view is shown for every page, including load-more pages, and both callbacks
        // hide it.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        map.put("type", "protect");
        MyOkHttpUtils.post(ApiManager.MSG_XX_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String info) {
                multipleStatusView.hideLoading();
                // Ends the load-more spinner so the user can scroll to retry; pageIndex is
                // stepped back so the same page is requested again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(info);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // pageTotal comes from the "last_last" field of data.protect. The rows come
                    // from the data.protect.data array.
                    pageTotal = object.getJSONObject("data").getJSONObject("protect").getInt("last_last");
                    ArrayList<JSONObject> list = GetJsonDataUtil.getList(object.getJSONObject("data").getJSONObject("protect").getJSONArray("data"));
                    // Page 1 replaces the adapter contents. Later pages first end the load-more
                    // state and then append.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.loadMoreComplete();
                    showToast("信息获取失败");
                }
            }
        });
    }
}
