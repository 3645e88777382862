/*
 * Shows a paged list of saved entries fetched ten at a time from ApiManager.MY_SC.
 * onLoadMoreRequested advances pageIndex until it reaches totalPage, initData replaces the list
 * for page 1 and appends later pages, and onError rolls pageIndex back so the page can be retried.
 * Every request, including load-more pages, shows the full loading state, and tapping an item
 * opens UserHomeActivity with that entry's user_id.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.XqscAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相亲收藏
 */
public class XqscActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private XqscAdapter adapter;
    private int totalPage = 1;
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "相亲收藏");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XqscAdapter(R.layout.activity_xqsc_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the JSONObjects added in onSuccess, hence the cast; if user_id is
                // absent the exception is only logged and UserHomeActivity still starts, without
                // that extra.
                Intent intent = new Intent(XqscActivity.this, UserHomeActivity.class);
                try {
                    intent.putExtra("user_id", ((JSONObject) XqscActivity.this.adapter.getItem(position)).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        // Shown for every page, not only the first, and hidden in both callbacks.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_SC, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                // Undoes the increment from onLoadMoreRequested so a later scroll retries the
                // failed page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                multipleStatusView.hideLoading();
                List<JSONObject> list = new ArrayList<>();
                try {
                    // last_page is read before the array, so totalPage is updated even when the
                    // array that follows fails to parse.
                    totalPage = result.getJSONObject("data").getInt("last_page");
                    JSONArray array = result.getJSONObject("data").getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Page 1 needs no loadMoreComplete; later pages end the footer's loading state
                // before appending.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(list);
                }
            }
        });
    }
}
