/*
 * Shows a paged list of fans in a RecyclerView, fetching ten rows per request from the message
 * list endpoint with type fans. onCreate binds the views, sets up the adapter with load-more
 * listening, and then requests page one. Reaching the end of the list calls onLoadMoreRequested,
 * which advances pageIndex and requests again until it reaches pageTotal, taken from each
 * response. Page one replaces the adapter data, and later pages are appended.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.FansGzListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>粉丝关注</p>
 */
public class FanGzListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    private FansGzListAdapter adapter;

    /**
     * One-based page being requested; both counters start at 1, so a single-page result ends
     * load-more after the first fetch.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "粉丝关注");
        showBack(this);

        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansGzListAdapter(R.layout.activity_fans_gz_item);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list scrolls to its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);

    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, the first two end-of-list events fetch pages 2 and 3, and the third
        // calls loadMoreEnd to stop further requests.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        // The full-screen loading view is shown for every page, not only the first.
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        params.put("type", "fans");
        MyOkHttpUtils.post(ApiManager.MSG_XX_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                // Releases the load-more state on error so a later scroll can retry. pageIndex is
                // stepped back, so the retry asks for the same page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                multipleStatusView.hideLoading();
                try {
                    // pageTotal is refreshed from each response, so the stop condition follows the
                    // server's latest count.
                    pageTotal = obj.getJSONObject("data").getJSONObject("fans").getInt("last_last");
                    JSONArray jsonArray = obj.getJSONObject("data").getJSONObject("fans").getJSONArray("data");
                    List<JSONObject> list = GetJsonDataUtil.getList(jsonArray);
                    // Page one replaces all rows so a fresh load never stacks on old data; later
                    // pages first release the load-more footer and then append.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // A response missing the expected keys still releases load-more, while
                    // pageIndex keeps its advanced value.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }
}
