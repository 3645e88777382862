/*
 * Lists, page by page, the users returned by ApiManager.MY_FSLB and lets the user attach a remark
 * to one of them. pageIndex and totalPage are shared by initData, onLoadMoreRequested and
 * setBeizhu. Load-more advances pageIndex only while it is below totalPage, and initData replaces
 * the list on page 1 but appends on later pages. Tapping an item opens an input dialog, and
 * confirming posts the remark through setBeizhu. On success, setBeizhu resets to page 1 and
 * reloads, so the list is refreshed from the top.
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
import com.dralero.goddess.adapter.GzwdAdapter;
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
 * 关注我的用户列表
 */
public class GzwdActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Starts at 1 and is overwritten by last_page on every successful load.
     */
    private int totalPage = 1;
    /**
     * The 1-based page to request; it is decremented again when a load-more request fails.
     */
    private int pageIndex = 1;
    private GzwdAdapter adapter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "关注我的");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GzwdAdapter(R.layout.activity_gzwd_item);
        adapter.openLoadAnimation(1);
        // The load animation plays only the first time each item appears, not on every rebind.
        adapter.isFirstOnly(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //备注
                XPopup.Builder builder = new XPopup.Builder(GzwdActivity.this);
                 // Runs when the dialog is confirmed, with text holding the entered remark.
                 builder.asInputConfirm("备注","提示：请输入您要设置的备注",(text)->{
                     HashMap<String, String> objectObjectHashMap = new HashMap<>();
                     try {
                         // If the item has no "user_id", the exception is logged and the request
                         // still goes out with only "remark".
                         objectObjectHashMap.put("user_id",((JSONObject) adapter.getItem(position)).getString("user_id"));
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     objectObjectHashMap.put("remark",text);
                    setBeizhu(objectObjectHashMap);
                 }) .show();

            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    //备注
    private void setBeizhu(HashMap<String, String> objectObjectHashMap) {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.BEIZHU,objectObjectHashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    showToast(response.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Resetting to page 1 makes initData replace the list instead of appending, e.g.
                // after scrolling to page 3 the list shows page 1 again.
                pageIndex = 1;
                initData();

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3 and pageIndex 2, pageIndex becomes 3 and page 3 is fetched; with
        // pageIndex already 3, no request is sent and the adapter shows its end state.
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("pagesize", "10");
        objectObjectHashMap.put("page",pageIndex+"");
        MyOkHttpUtils.post(ApiManager.MY_FSLB, objectObjectHashMap)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        // Undoes the increment from onLoadMoreRequested so the next load-more
                        // retries the same page; page 1 is not lowered further.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        adapter.loadMoreComplete();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // last_page is read before the list is touched, so a missing key
                            // throws before the adapter changes.
                            totalPage = response.getJSONObject("data").getInt("last_page");
                            List<JSONObject> datas = new ArrayList<>();
                            JSONArray data = response.getJSONObject("data").getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                datas.add(item);
                            }
                            // Page 1 replaces the adapter's list; later pages end the loading
                            // state and append, e.g. page 2's ten rows follow page 1's.
                            if (pageIndex == 1) {
                                adapter.setNewData(datas);
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(datas);
                            }
                        } catch (JSONException e) {
                            // Ends the loading state on a parse failure so scrolling can trigger
                            // load-more again.
                            adapter.loadMoreComplete();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
