/*
 * Shows a paged list of users fetched from MY_RICH_USERS, ten per page, and opens a user's home
 * page when a row is tapped. onCreate binds the views, builds the list and its adapter, then
 * requests page 1. Each response is appended to mDatas, which the tap handler reads by position,
 * and is also handed to the adapter. When the list scrolls to its end, onLoadMoreRequested
 * requests the next page while pageIndex is below totalPage; otherwise it marks loading as ended.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MyRichAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.MyRichModel;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyMarriageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    /**
     * Upper bound that onLoadMoreRequested compares pageIndex against.
     */
    private int totalPage = 1;
    private int pageIndex = 1;
    private MyRichAdapter adapter;
    /**
     * A separate copy of the rows received, kept so a tapped position can be mapped to a user_id.
     * It grows by every page that arrives.
     */
    private List<MyRichModel.DataDTO.RichModel> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_marriage_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "我的精准征婚");
        showBack(this);
        initView();
        // initView must run first, because initData's callbacks use the adapter it creates.
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRichAdapter(R.layout.activity_xqsc_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The catch covers an out-of-range position in mDatas or a failure to start the
                // activity, and logs it instead of crashing.
                try {
                    Intent intent = new Intent(MyMarriageActivity.this, UserHomeActivity.class);
                    intent.putExtra("user_id", mDatas.get(position).getUser_id());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rvRecycleview.setAdapter(adapter);
    }


    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        // page is sent as the current pageIndex, so load-more must advance pageIndex before
        // calling this.
        map.put("pagesize", "10");
        map.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_RICH_USERS, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Ends the adapter's loading state so the footer does not stay in loading after an
                // error.
                adapter.loadMoreComplete();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("=============== 精准征婚 = " + jsonObject);
                multipleStatusView.hideLoading();
                MyRichModel model = GsonUtils.fromJson(jsonObject.toString(), MyRichModel.class);
                mDatas.addAll(model.getData().getData());
                totalPage = jsonObject.optJSONObject("data").optInt("last_page");
                // Page 1 replaces the adapter's contents. Later pages end the loading state and
                // append; for example, page 2 adds rows 11 to 20 after the first ten.
                if (pageIndex == 1) {
                    adapter.setNewData(model.getData().getData());
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(model.getData().getData());
                }
            }
        });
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
}
