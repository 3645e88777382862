/*
 * Lists paged records from the MY_SHJL endpoint with the same flow as ShgwdActivity. onCreate sets
 * up the adapter and loads page 1, and each load-more request advances pageIndex until it reaches
 * totalPage, the last_page of the latest response. initData's callbacks either replace the list
 * for page 1 or append later pages, and on failure they release the load-more footer.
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
import com.dralero.goddess.adapter.ShjlAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShjlActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private ShjlAdapter adapter;
    private int totalPage = 1;
    private int pageIndex = 1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Rows parsed from the latest page, handed to the adapter through setNewData or addData.
     */
    private ArrayList<JSONObject> tempData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its screen layout with ShgwdActivity.
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "送花记录");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShjlAdapter(R.layout.activity_shjl_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // The adapter calls onLoadMoreRequested when the footer scrolls into view.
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
        // totalPage starts at 1, so before the first response any load-more ends the list. After
        // last_page 2 arrives, one more request is made for page 2, and the next load-more ends
        // the list.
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
        MyOkHttpUtils.post(ApiManager.MY_SHJL, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                // The footer is released on error and pageIndex is stepped back, so the failed
                // page is requested again on the next scroll.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    System.out.println("---- 送花记录 = " + response.toString());
                    // Read before the rows, so a response without data.last_page throws before the
                    // list is changed, and the catch only releases the footer.
                    totalPage = response.getJSONObject("data").getInt("last_page");
                    JSONArray dat = response.getJSONObject("data").getJSONArray("data");
                    // 每页使用新列表，避免重复添加已加载的数据
                    tempData = new ArrayList<>();
                    for (int i = 0; i < dat.length(); i++) {
                        tempData.add(dat.getJSONObject(i));
                    }
                    if (pageIndex == 1) {
                        adapter.setNewData(tempData);
                    } else {
                        // The footer is released before appending so the adapter can show the
                        // load-more state again for the next page.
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
