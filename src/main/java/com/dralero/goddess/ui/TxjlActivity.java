/*
 * Shows a paged list fetched from ApiManager.MY_TXJL in a RecyclerView that loads more rows as the
 * user scrolls. onCreate binds the views and sets up the toolbar, initView configures the adapter,
 * and initData requests page 1. When the list reaches its end, onLoadMoreRequested either advances
 * pageIndex and calls initData again or marks the list finished. The network callback reads
 * totalPage from each response, replaces the rows for page 1 and appends them for any later page.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.TxjlAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxjlActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    /**
     * Receives each page as a list of JSONObject rows, through setNewData for the first page and
     * addData for the pages after it.
     */
    private TxjlAdapter adapter;
    /**
     * Starts at 1, so a load-more request that comes before any response ends loading instead of
     * asking for page 2.
     */
    private int totalPage = 1;
    /**
     * One-based number of the page last requested, shared by the load-more listener and the
     * network callback.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "提现记录");
        showBack(this);
        // initView must run first, because the callbacks started by initData use adapter and would
        // fail if it were still null.
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TxjlAdapter(R.layout.activity_txjl_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Registers this activity as the listener, so reaching the bottom of rvRecycleview calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after the first response gives last_page 3, two load-more events request pages
        // 2 and 3, and the third event finds 3 < 3 false and ends loading.
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Asks for 10 rows per page.
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_TXJL, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String ex) {
                // On failure of a later page pageIndex is rolled back, so a retry asks for the
                // failed page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(ex);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Refreshed on every success, so the limit checked in onLoadMoreRequested
                    // follows the server's latest last_page.
                    totalPage = jsonObject.getJSONObject("data").getInt("last_page");
                    List<JSONObject> datas = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(jsonArray.getJSONObject(i));
                    }
                    // Page 1 replaces the whole list, while later pages first clear the loading
                    // footer and then append their rows.
                    if (pageIndex == 1) {
                        adapter.setNewData(datas);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clears the loading footer so that a later scroll can request data again.
                    adapter.loadMoreComplete();
                }
            }
        });
    }

}
