/*
 * Lists the team's commission records ten per page from MY_TEAM_RECORD. It loads page 1 on create
 * and further pages as the list scrolls to its end. pageIndex tracks the last page asked for, and
 * pageTotal holds the server's last_page, refreshed from each successful response.
 * onLoadMoreRequested compares the two to decide whether to fetch the next page or end loading. A
 * page 1 response replaces the list; any other page is appended.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MyTeamRecordAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.MyTeamRecordModel;
import com.dralero.goddess.utils.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Purpose 我的团队收益
 * @package com.dralero.goddess.ui
 */
public class MyTeamRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private MyTeamRecordAdapter mAdapter;
    private RecyclerView mRv;
    /**
     * Advanced before each further request, so it holds the page in flight or the last one loaded.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1, so no load-more fetch happens until a response sets the real count.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_record_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "佣金记录");
        showBack(this);
        initView();
        initData(pageIndex);
    }

    private void initView() {
        mRv = findViewById(R.id.my_team_rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyTeamRecordAdapter(R.layout.adapter_my_team_layout);
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        // The callback captures page, so each response knows whether it is page 1 even if
        // pageIndex has moved on.
        map.put("page", String.valueOf(page));
        MyOkHttpUtils.post(ApiManager.MY_TEAM_RECORD, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mAdapter.loadMoreComplete();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            MyTeamRecordModel model = GsonHelper.fromJson(jsonObject.toString(), MyTeamRecordModel.class);
                            // Only a code of 1 updates pageTotal or the list.
                            if (model.getCode() == 1) {
                                // Example: with last_page 3, load-more fetches pages 2 and 3. The
                                // next request finds pageIndex 3 is not below 3 and ends loading.
                                pageTotal = model.getData().getLast_page();
                                if (page == 1) {
                                    mAdapter.setNewData(model.getData().getData());
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.addData(model.getData().getData());
                                }
                            }
                        } catch (Exception e) {
                            mAdapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            ++pageIndex;
            initData(pageIndex);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
