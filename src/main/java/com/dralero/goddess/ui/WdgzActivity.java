/*
 * Shows a paged list of JSON records from the MY_GZJL endpoint and lets the user attach a remark
 * to any row. onCreate binds the views, builds the adapter in initView, then calls initData for
 * page 1. When the user scrolls to the end, the adapter calls onLoadMoreRequested, which advances
 * pageIndex and calls initData again; initData replaces the rows or appends to them depending on
 * that page number. Tapping a row opens an input popup whose text is posted by setBeizhu, after
 * which the list is reloaded from page 1. pageIndex and totalPage are shared by all three paths.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.WdgzAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WdgzActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Last page number reported by the server as data.last_page. It starts at 1, so a load-more
     * request that arrives before the first response is ended at once.
     */
    private int totalPage = 1;
    private WdgzAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    /**
     * 1-based page most recently requested. Page 1 means the adapter's rows are replaced; any
     * higher page means they are appended.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede initView, which uses those views.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "我的关注");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WdgzAdapter(R.layout.activity_wdgz_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup callback receives the typed remark, and the row's user_id and the
                // remark are sent together in one map.
                new XPopup.Builder(WdgzActivity.this).asInputConfirm("备注", "提示：请输入您要设置的备注", text -> {
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // Rows are the JSONObjects added in initData, so the cast holds. A missing
                        // user_id is only logged, and the request still goes out with the remark
                        // alone.
                        map.put("user_id", ((JSONObject) WdgzActivity.this.adapter.getItem(position)).getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    map.put("remark", text);
                    setBeizhu(map);
                })
                        .show();
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with last_page 3 and pages 1 to 3 loaded, pageIndex is 3, so the adapter is
        // told no more data exists. At pageIndex 2 it moves to 3 and fetches that page.
        if (pageIndex >= totalPage) {
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            initData();
        }
    }

    private void setBeizhu(HashMap<String,String> map){
        // The loading overlay is hidden again in both callbacks.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.BEIZHU,map)
                .execute(new MyHttpCallback(){

                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        multipleStatusView.hideLoading();
                        try {
                            showToast(json.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Resetting to page 1 makes initData replace the whole list, so the
                        // updated row appears without duplicating rows already loaded.
                        pageIndex = 1;
                        initData();
                    }
                });
    }

    private void initData(){
        HashMap<String, String> map = new HashMap<>();
        // Fixed size of 10 rows per page; the server's last_page decides how many pages exist.
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_GZJL, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        // Rolling back a failed page lets the next load-more ask for the same page
                        // again. For example, a failed page 2 returns pageIndex to 1, and the next
                        // scroll raises it to 2. Page 1 is never lowered to 0.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Ends the adapter's loading state so load-more can trigger again.
                        adapter.loadMoreComplete();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        try {
                            // totalPage is updated before the rows are added, so the next
                            // onLoadMoreRequested compares against the current page count.
                            totalPage = json.getJSONObject("data").getInt("last_page");
                            ArrayList<JSONObject> list = new ArrayList<>();
                            JSONArray array = json.getJSONObject("data").getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                list.add(array.getJSONObject(i));
                            }
                            // The first page replaces the rows, which also covers the reload after
                            // a remark is set. Later pages release the load-more footer and then
                            // append.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(list);
                            }
                        } catch (JSONException e) {
                            // A malformed reply still releases the load-more footer and leaves the
                            // existing rows unchanged.
                            adapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
