/*
 * Shows the user's comment messages as a vertical list, asking MSG_XX_LIST with type comment for
 * ten items per page. onCreate builds the list in initView and loads page 1. onLoadMoreRequested
 * raises the shared pageIndex and reloads while it is below pageTotal, which each successful
 * response sets. Page 1 replaces the list and later pages are appended.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.PlxxListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论消息
 */
public class PlxxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    private PlxxListAdapter adapter;

    /**
     * pageTotal starts at 1, so until a response arrives, a load-more request ends paging instead
     * of asking for page 2.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "评论消息");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlxxListAdapter(R.layout.activity_plxx_item);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 2 after the first response, one scroll loads page 2 and the next
        // calls loadMoreEnd.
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
        map.put("type", "comment");
        MyOkHttpUtils.post(ApiManager.MSG_XX_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                // Undoes the page increment so the failed page is asked for again on the next
                // scroll.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    // The page count is read from the last_last key under data.comment; if that
                    // key or the data array is missing, nothing is added, the footer is released
                    // and a failure toast is shown.
                    pageTotal = jsonObject.getJSONObject("data").getJSONObject("comment").getInt("last_last");
                    List<JSONObject> mDatas = GetJsonDataUtil.getList(jsonObject.getJSONObject("data").getJSONObject("comment").getJSONArray("data"));
                    // Page 1 replaces the list; later pages are appended after loadMoreComplete
                    // lets the footer trigger again.
                    if (pageIndex == 1) {
                        adapter.setNewData(mDatas);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(mDatas);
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
