/*
 * Shows a paged list of visit messages from the shared message endpoint. onCreate binds the views,
 * sets up the adapter, then loads page 1. The adapter calls onLoadMoreRequested at the end of the
 * list, which advances pageIndex and repeats initData. The reply's "last_last" value sets
 * pageTotal, which limits how far paging goes. Rows are display-only, since no item click listener
 * is set.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.FwxxListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FwxxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private FwxxListAdapter adapter;
    /**
     * 1-based page currently requested; a load-more raises it before the request is sent, and
     * onError lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1, so paging stops at page 1 until a reply reports a larger last page.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "访问消息");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FwxxListAdapter(R.layout.activity_fwxx_item);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to the bottom.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 2, one extra page is fetched, and the next request calls
        // loadMoreEnd.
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
        // "visit" picks this message kind on the shared endpoint and is also the key read under
        // "data" in the reply.
        map.put("type", "visit");
        MyOkHttpUtils
                .post(ApiManager.MSG_XX_LIST, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        multipleStatusView.hideLoading();
                        // Clears the load-more spinner so the user can try again, and steps
                        // pageIndex back so the failed page is requested again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        adapter.loadMoreComplete();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        multipleStatusView.hideLoading();
                        try {
                            pageTotal = json.getJSONObject("data").getJSONObject("visit").getInt("last_last");
                            ArrayList<JSONObject> list = GetJsonDataUtil.getList(json.getJSONObject("data").getJSONObject("visit").getJSONArray("data"));
                            // Page 1 replaces the adapter's data; later pages end the load-more
                            // state, then append their rows.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(list);
                            }
                        } catch (JSONException e) {
                            // On a malformed reply only the spinner is stopped; existing rows stay
                            // as they are.
                            adapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
