/*
 * Lists the records returned by MY_QDJL in a vertical list, ten per page. onCreate builds the list
 * and requests page 1. onLoadMoreRequested raises the shared pageIndex and calls initData again
 * while it is below totalPage, which each successful response takes from last_page. Page 1
 * replaces the list and later pages are appended.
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
import com.dralero.goddess.adapter.QdjlAdapter;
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
 * 签到记录
 */
public class QdjlActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private QdjlAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "签到记录");
        showBack(this);
        initView();
        initData();
    }



    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QdjlAdapter(R.layout.activity_txjl_item);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this,rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvRecycleview.setAdapter(adapter);
    }






    /**
     * Both fields start at 1; until the first response sets totalPage, a load-more request ends
     * paging instead of asking for page 2.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    @Override
    public void onLoadMoreRequested() {
        // Example: with last_page 4, scrolls fetch pages 2, 3 and 4, and the fourth scroll shows
        // the end footer.
        if(pageIndex < totalPage){
            pageIndex = pageIndex + 1;
            initData();
        }else{
            adapter.loadMoreEnd();
        }
    }


    /**
     * Sends the page number and size; the callbacks read pageIndex again instead of keeping the
     * page this request was for.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize","10");
        map.put("page",pageIndex + "");
        MyOkHttpUtils.post(ApiManager.MY_QDJL,map).execute(new MyHttpCallback() {

            @Override
            public void onError(String msg) {
                // Steps back from the page that failed so the next scroll asks for it again;
                // loadMoreComplete lets the footer fire once more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A missing key skips the whole page and releases the load-more footer.
                    totalPage = jsonObject.getJSONObject("data").getInt("last_page");
                    List<JSONObject> mDatas = new ArrayList<>();
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        mDatas.add(array.getJSONObject(i));
                    }

                    // Page 1 replaces any rows; other pages are appended after the footer is
                    // released.
                    if(pageIndex == 1){
                        adapter.setNewData(mDatas);
                    }else{
                        adapter.loadMoreComplete();
                        adapter.addData(mDatas);
                    }
                } catch (JSONException e) {
                    // The page number is not rolled back here, so a later scroll moves on to the
                    // next page.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });
    }
}
