/*
 * Lists job postings from ApiManager.ZP_LIST one page at a time and appends each page to the
 * adapter as the user scrolls. Tapping an item opens ZxsqActivity with that item's JSON. pageIndex
 * is the page last requested and pageTotal the server's last_page. onLoadMoreRequested advances
 * pageIndex only while it is below pageTotal, and initData replaces the list on page 1 or appends
 * to it otherwise.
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
import com.dralero.goddess.adapter.ZyzpAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职员招聘
 */
public class ZyzpActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private   ZyzpAdapter adapter;
    /**
     * Both start at 1, so the first load asks for page 1; pageTotal is overwritten from each
     * successful response.
     */
    private int pageIndex = 1, pageTotal = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyzp);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "职员招聘");
        showBack(this);
        initView();
        initData();
    }
    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZyzpAdapter(R.layout.activity_zyzp_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is passed as JSON text; ZxsqActivity parses it back and reads title and
                // job_id from it.
                bundle.putString("data",((JSONObject)adapter.getData().get(position)).toString());
                startActivity(ZxsqActivity.class,bundle);
            }
        });
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        rvRecycleview.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // With last_page 3, later calls request pages 2 and 3, and the next one ends loading with
        // loadMoreEnd.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else
            adapter.loadMoreEnd();
    }
    private void initData() {
        multipleStatusView.showLoading();
        // The page number is sent as a string form value named "page".
        MyOkHttpUtils.post(ApiManager.ZP_LIST, java.util.Collections.singletonMap("page", pageIndex + "")).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
                // Rolls back the increment from onLoadMoreRequested so the retry asks for the same
                // page; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
            }
            @Override
            public void onSuccess(JSONObject obj) {
                multipleStatusView.hideLoading();
                try {
                    pageTotal = obj.getJSONObject("data").getInt("last_page");
                    JSONArray data = obj.getJSONObject("data").getJSONArray("data");
                    List<JSONObject> arr = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        arr.add(data.getJSONObject(i));
                    }
                    // Page 1 replaces any existing rows, while later pages finish the load-more
                    // state and append.
                    if (pageIndex == 1) {
                        adapter.setNewData(arr);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(arr);
                    }
                } catch (JSONException e) {
                    // The load-more state is finished here, but unlike onError, pageIndex is not
                    // rolled back.
                    e.printStackTrace();
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
