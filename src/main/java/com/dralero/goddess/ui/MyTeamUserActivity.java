/*
 * Lists team members ten per page, choosing the endpoint and title from the isVip extra. A value
 * of 0, which is also the default when the extra is absent, shows invited users from MY_TEAM_USER;
 * any other value shows VIP users from MY_TEAM_VIP_USER. It reuses the record screen's layout and
 * parses responses with MyTeamRecordModel, reading last_page into pageTotal. onLoadMoreRequested
 * fetches pageIndex + 1 while pageIndex is below pageTotal and otherwise ends loading.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MyTeamUserAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.MyTeamRecordModel;
import com.dralero.goddess.utils.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyTeamUserActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView mRv;
    private MyTeamUserAdapter mAdapter;
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Set once in onCreate before any request, because initData reads it to choose the endpoint.
     */
    private int vip = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_record_layout);
        ButterKnife.bind(this);
        // Read before initToolBar and initData, since both depend on it.
        vip = getIntent().getIntExtra("isVip", 0);
        initStatusBar(this, true);
        initToolBar(this, vip == 0 ? "我的团队" : "VIP用户");
        showBack(this);
        initView();
        initData(pageIndex);
    }

    private void initView() {
        mRv = findViewById(R.id.my_team_rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyTeamUserAdapter(R.layout.adapter_my_team_layout);
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        // Any nonzero vip goes to the VIP endpoint; for example, MyTeamActivity passes isVip 1.
        MyOkHttpUtils.post(vip == 0 ? ApiManager.MY_TEAM_USER : ApiManager.MY_TEAM_VIP_USER, map)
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
                            if (model.getCode() == 1) {
                                pageTotal = model.getData().getLast_page();
                                // page, not pageIndex, decides between replacing and appending, so
                                // a page 1 response always replaces what the adapter held.
                                if (page == 1) {
                                    mAdapter.setNewData(model.getData().getData());
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.addData(model.getData().getData());
                                }
                            }
                        } catch (Exception e) {
                            // Keeps the footer from staying in loading when parsing throws or a
                            // field is missing.
                            mAdapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // pageTotal stays 1 until a response arrives, so a scroll-end event before then ends
        // loading instead of fetching.
        if (pageIndex < pageTotal) {
            ++pageIndex;
            initData(pageIndex);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
