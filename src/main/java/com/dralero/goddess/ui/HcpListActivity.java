/*
 * Shows goods in a two-column staggered grid, requesting them from DSHCP_CPLB with optional
 * category1_id, category2_id and search filters taken from the launching intent. The first
 * response replaces the adapter's data; later pages are appended. Tapping an item first reports
 * the click to CLICK_PRODUCT_ON_LINE with the item's ad_id and then opens its url in a browser.
 * Paging is tracked by pageIndex against pageTotal.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.HcpListAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HcpListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    /**
     * 1 means the first page. initData replaces the list at this value and appends at any other.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;

    private HcpListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcp_list);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HcpListAdapter(R.layout.activity_hcp_list_item);
        // Inside this callback the parameter named adapter hides the field, so the field is
        // reached through HcpListActivity.this.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // If ad_id is missing, the exception skips both the click report and the
                    // browser. If only url is missing, the click is still reported.
                    clickOnLine(((JSONObject) HcpListActivity.this.adapter.getData().get(position)).getString("ad_id"));
                    SystemUtils.openBrowser(HcpListActivity.this, ((JSONObject) HcpListActivity.this.adapter.getData().get(position)).getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page while pageIndex < pageTotal. Otherwise it tells the adapter there is
        // no more data, which stops further load-more requests.
        if (this.pageIndex < this.pageTotal) {
            this.pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 数据
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        String category1_id = getIntent().getStringExtra("category1_id");
        // TextUtils.isEmpty covers both an absent extra (null) and an empty string, so unset
        // filters are left out of the request.
        if (!TextUtils.isEmpty(category1_id)) {
            map.put("category1_id", category1_id);
        }
        String category2_id = getIntent().getStringExtra("category2_id");
        if (!TextUtils.isEmpty(category2_id)) {
            map.put("category2_id", category2_id);
        }
        String search = getIntent().getStringExtra("search");
        if (!TextUtils.isEmpty(search)) {
            map.put("search", search);
        }
        MyOkHttpUtils.post(ApiManager.DSHCP_CPLB, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    ArrayList<JSONObject> list = new ArrayList<>();
                    // Expects the response to have the form data.goods[...]. A missing key or a
                    // non-object element throws, and the adapter keeps its current data.
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("goods");
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击上线商品
     */
    private void clickOnLine(String ad_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_id", ad_id);
        MyOkHttpUtils.post(ApiManager.CLICK_PRODUCT_ON_LINE, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }
        });
    }
}
