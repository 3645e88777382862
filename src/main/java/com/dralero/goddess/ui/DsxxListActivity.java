/*
 * Shows a paged list of reward messages, fetching ten per page with type "reward" and letting the
 * adapter's load-more callback drive each next fetch. pageIndex and pageTotal are shared between
 * onLoadMoreRequested and the request callback. The first page replaces the list and later pages
 * are appended. A failed request rolls pageIndex back, so the same page is requested again on the
 * next scroll.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//打赏消息
public class DsxxListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    private PlxxListAdapter adapter;
    /**
     * 1-based page to request next; raised by onLoadMoreRequested before a fetch and lowered again
     * if that fetch fails.
     */
    private int pageIndex=1;
    /**
     * Last page number reported by the server in "last_last"; starting at 1 means no second page
     * is requested before the first response arrives.
     */
    private int pageTotal=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_gz_list);
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this,"打赏消息");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new PlxxListAdapter(R.layout.activity_plxx_item);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list scrolls near its end.
        adapter.setOnLoadMoreListener(this,rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3 and pageIndex 3 no request is made, and the adapter is told
        // there is no more data.
        if (pageIndex<pageTotal){
            pageIndex++;
            initData();
        }else{
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String,String> params=new HashMap<>();
        params.put("pagesize","10");
        params.put("page",pageIndex+"");
        params.put("type","reward");
        MyOkHttpUtils.post(ApiManager.MSG_XX_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                // Undoes the increment from onLoadMoreRequested so the next scroll retries this
                // page; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    pageTotal=object.getJSONObject("data").getJSONObject("reward").getInt("last_last");
                    ArrayList<JSONObject> list =GetJsonDataUtil.getList(object.getJSONObject("data").getJSONObject("reward").getJSONArray("data"));
                    // Page 1 replaces the adapter's data, while later pages first end the loading
                    // footer with loadMoreComplete and then append.
                    if (pageIndex==1){
                        adapter.setNewData(list);
                    }else{
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // A malformed response ends the current load-more without changing the list.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }
}
