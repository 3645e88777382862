/*
 * Shows a paged list of official platform messages from the shared message endpoint. onCreate
 * binds the views, creates the adapter, then requests page 1. Scrolling to the end triggers
 * onLoadMoreRequested, which advances pageIndex and calls initData again until pageTotal is
 * reached. Each successful reply is also printed in full to standard output. Rows have no click
 * handling.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.GfxxListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GfxxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private GfxxListAdapter adapter;
    /**
     * 1-based page last requested; onError steps it back after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Set from the reply's "last_last"; starting at 1 means no load-more fetch happens before the
     * first reply.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "官方消息");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GfxxListAdapter(R.layout.activity_gfxx_item);
        // Registers this activity so the adapter calls onLoadMoreRequested at the bottom of the
        // list.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 4 and pageIndex 4, no request is sent and loadMoreEnd marks the
        // list complete.
        if (pageIndex < pageTotal) {
            pageIndex = pageIndex + 1;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        // "platform" picks official messages and is the key this code reads under "data" in the
        // reply.
        map.put("type", "platform");
        MyOkHttpUtils
                .post(ApiManager.MSG_XX_LIST, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        multipleStatusView.hideLoading();
                        // Clears the load-more spinner on error and rolls pageIndex back so the page is retried.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        adapter.loadMoreComplete();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        multipleStatusView.hideLoading();
                        // Writes the whole reply to standard output on every successful page load.
                        System.out.println("---- 官方消息=" + json.toString());
                        try {
                            pageTotal = json.getJSONObject("data").getJSONObject("platform").getInt("last_last");
                            ArrayList<JSONObject> list = GetJsonDataUtil.getList(json.getJSONObject("data").getJSONObject("platform").getJSONArray("data"));
                            // Page 1 replaces the adapter's data; later pages end the load-more
                            // state, then append.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(list);
                            }
                        } catch (JSONException e) {
                            // A reply missing the expected keys only ends the spinner; the list
                            // keeps its current rows.
                            adapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
