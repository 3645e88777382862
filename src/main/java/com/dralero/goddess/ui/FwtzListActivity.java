/*
 * Shows a paged list of notification messages fetched from the server and opens a detail screen
 * when an entry is tapped. onCreate binds the views, sets up the list and its adapter, then loads
 * page 1. The adapter calls onLoadMoreRequested at the end of the list, which raises pageIndex and
 * reloads through initData. The server reply sets pageTotal, and the two callbacks decide whether
 * the list is replaced or extended.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.FwtzListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FwtzListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private FwtzListAdapter adapter;
    /**
     * 1-based number of the page last requested; a load-more raises it before the request is sent,
     * and onError lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Last page number as reported by the server in "last_last"; it starts at 1, so load-more ends
     * the list until the first reply raises it.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a shared list layout; it must contain the multipleStatusView and rv_recycleview
        // ids that the binder requires.
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "服务通知");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FwtzListAdapter(R.layout.activity_fwtz_item);
        // Attaching the load-more listener to the RecyclerView lets the adapter call
        // onLoadMoreRequested when the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Each item is a raw JSONObject; a missing key throws JSONException, which the
                    // catch logs, and the tap then does nothing.
                    String is_blind_date_msg = ((JSONObject) adapter.getItem(position)).getString("is_blind_date_msg");
                    // Entries flagged "1" open XqbmxxActivity with no extras; all others open
                    // MessageDetailsActivity with the entry's message_id.
                    if (TextUtils.equals("1", is_blind_date_msg)) {
                        startActivity(XqbmxxActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("message_id", ((JSONObject) adapter.getItem(position)).getString("message_id"));
                        startActivity(MessageDetailsActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, pages 2 and 3 are fetched, and the next request at pageIndex
        // 3 calls loadMoreEnd instead.
        if (pageIndex < pageTotal) {
            pageIndex = pageIndex + 1;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        // The loading view is shown for load-more requests as well as for the first page.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        // "notice" selects notifications on the shared message endpoint; the same key is read back
        // from "data" in the reply.
        map.put("type", "notice");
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
                            pageTotal = json.getJSONObject("data").getJSONObject("notice").getInt("last_last");
                            ArrayList<JSONObject> list = GetJsonDataUtil.getList(json.getJSONObject("data").getJSONObject("notice").getJSONArray("data"));
                            // Page 1 replaces whatever the adapter holds; later pages end the
                            // load-more state and are appended.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(list);
                            }
                        } catch (JSONException e) {
                            // A reply without the expected structure only stops the load-more
                            // spinner; the list keeps its current rows.
                            adapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
