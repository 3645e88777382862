/*
 * Shows a paged list fetched from the MY_SGWDH endpoint in a RecyclerView with a load-more footer.
 * onCreate binds the views, builds the adapter in initView and requests page 1 through initData.
 * Scrolling to the end calls onLoadMoreRequested, which advances pageIndex and calls initData
 * again until totalPage is reached. pageIndex and totalPage are the shared paging state: initData
 * reads pageIndex to pick the page and writes totalPage from each response, and its callbacks
 * decide whether to replace or append the adapter's rows.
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
import com.dralero.goddess.adapter.ShgwdAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShgwdActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private ShgwdAdapter adapter;
    /**
     * Upper page bound taken from the server's last_page. Because it starts at 1, nothing past
     * page 1 is requested until a response has set it.
     */
    private int totalPage = 1;
    private int pageIndex = 1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        // Binding must come before initView, which uses rvRecycleview.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "送花给我的");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShgwdAdapter(R.layout.activity_shjl_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the list is scrolled to its footer.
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
        // With last_page 3, requests go out for pages 2 and 3. At pageIndex 3 the condition fails
        // and loadMoreEnd shows the footer's end state, so no further page is fetched.
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_SGWDH, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                // The footer is released on error too, otherwise load-more would stay stuck in the
                // loading state; pageIndex is rolled back, so the next load-more retries the page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    System.out.println("---- 送花给我的 = " + response.toString());
                    totalPage = response.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> tempData = new ArrayList<>();
                    JSONArray dat = response.getJSONObject("data").getJSONArray("data");
                    for (int i = 0; i < dat.length(); i++) {
                        tempData.add(dat.getJSONObject(i));
                    }
                    // Page 1 replaces the whole list, which also covers the first load. Later
                    // pages release the footer first and then append.
                    if (pageIndex == 1) {
                        adapter.setNewData(tempData);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(tempData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.loadMoreComplete();
                }
            }
        });

    }
}
