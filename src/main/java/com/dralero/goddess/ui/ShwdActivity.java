/*
 * Lists, ten per page, the entries returned by the MY_SHWDR endpoint and lets the user set a
 * remark on one of them. Tapping a row opens an input dialog. The text and that row's user_id are
 * then posted to the BEIZHU endpoint, and after a successful save the list reloads from page 1.
 * Paging works as follows: initData fetches pageIndex, page 1 replaces the data and later pages
 * append, and onLoadMoreRequested stops at totalPage.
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
import com.dralero.goddess.adapter.ShwdAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShwdActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    private ShwdAdapter adapter;
    /**
     * The last page, taken from the server's last_page field. It stays 1 until the first reply
     * arrives.
     */
    private int totalPage = 1;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqsc);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "守护我的");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShwdAdapter(R.layout.activity_shwd_item);
        // Items fade in, and isFirstOnly limits the animation to each item's first appearance
        // rather than every time it scrolls back into view.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lambda runs only when the dialog is confirmed, with s holding the entered
                // text.
                new XPopup.Builder(ShwdActivity.this).asInputConfirm("备注", "提示：请输入您要设置的备注", s -> {
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // The field is named through ShwdActivity.this because the listener's own
                        // adapter parameter shadows it. If user_id cannot be read, the request
                        // goes out with only the remark.
                        map.put("user_id", ((JSONObject)ShwdActivity.this.adapter.getItem(position)).getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    map.put("remark", s);
                    setBeizhu(map);
                })
                        .show();
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    private void setBeizhu(HashMap<String, String> map) {
        // Only saving a remark shows the loading view; initData neither shows nor hides it.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.BEIZHU, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String info) {
                multipleStatusView.hideLoading();
                showToast(info);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // The server's msg text is shown as sent. If it is missing, the error is
                    // logged and the reload below still runs.
                    showToast(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Resetting to page 1 makes the reload replace the whole list rather than append,
                // so the new remark appears without duplicate rows.
                pageIndex = 1;
                initData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 2, the first request fetches page 2. The next one finds 2 < 2 false and
        // ends loading.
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
        MyOkHttpUtils.post(ApiManager.MY_SHWDR, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String info) {
                // On failure the spinner is closed and pageIndex steps back to the failed page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(info);
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    // totalPage is refreshed from every successful reply, so it follows changes on
                    // the server.
                    totalPage = data.getInt("last_page");
                    ArrayList<JSONObject> list = new ArrayList<>();
                    // Rows are copied one at a time from data.data into a list of JSONObject, the
                    // element type the adapter receives.
                    JSONArray dataArray = object.getJSONObject("data").getJSONArray("data");
                    for (int i=0;i<dataArray.length();i++) {
                        list.add(dataArray.getJSONObject(i));
                    }
                    // Page 1, including a reload after saving a remark, replaces the adapter data.
                    // Any other page ends the load-more state and appends.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // A malformed reply only ends the load-more state. Unlike onError, no message
                    // is shown and pageIndex is not stepped back.
                    e.printStackTrace();
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
