/*
 * Shows a paged list of records fetched ten at a time. initData posts the page number pageIndex to
 * ApiManager.MY_XQBMXX and feeds data.blind_date_record to the adapter, replacing the list for
 * page 1 and appending later pages; data.last_page becomes totalPage. The adapter calls
 * onLoadMoreRequested when the list is scrolled to its end, which advances pageIndex and repeats
 * initData until the last page.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.XqbmxxAdapter;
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
 * 相亲报名信息
 */
public class XqbmxxActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_wybm)
    TextView tvWybm;
    private XqbmxxAdapter adapter;
    /**
     * Both start at 1, so the first request asks for page 1; totalPage is replaced by each parsed
     * response.
     */
    private int totalPage = 1;
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqbmxx);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "相亲报名信息");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XqbmxxAdapter(R.layout.activity_xqbmxx_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Registers this activity as the load-more listener for this RecyclerView, which is how
        // onLoadMoreRequested gets called.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvRecycleview.setAdapter(adapter);
        tvWybm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, pages 2 and 3 are fetched on successive requests; on the next request
        // pageIndex 3 is not below 3, so the footer switches to its end state.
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
        MyOkHttpUtils.post(ApiManager.MY_XQBMXX, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                // Rolls back the increment from onLoadMoreRequested so the next scroll retries the
                // same page; page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {

                    List<JSONObject> list = new ArrayList<>();
                    JSONArray array = result.getJSONObject("data").getJSONArray("blind_date_record");

                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                    // Read after the array, so a response whose record list cannot be parsed
                    // leaves totalPage and the list unchanged.
                    totalPage = result.getJSONObject("data").getInt("last_page");

                    // Page 1 replaces the data without calling loadMoreComplete; later pages first
                    // end the footer's loading state and then append.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Ends the loading footer so load-more can fire again after a malformed page.
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
