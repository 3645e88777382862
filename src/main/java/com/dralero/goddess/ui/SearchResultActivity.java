/*
 * Shows paged search results whose first page is already fetched and passed in the launching
 * intent. initData parses the "searchData" JSON for the rows and the last page number, and keeps
 * the "params" map for later requests. Reaching the list end calls onLoadMoreRequested, which
 * raises the "page" entry and posts the search again. searchData then appends the new rows to
 * arrayList and hands the whole list to the adapter. Tapping a row opens UserHomeActivity with
 * that row's user_id.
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
import com.dralero.goddess.adapter.SearchResultAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.SerializableHashMap;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.search_result_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private SearchResultAdapter mAdapter;
    /**
     * pageIndex is the last page requested and starts at 1 because page one comes with the intent;
     * pageTotal is replaced by data.last_page.
     */
    private int pageIndex = 1,pageTotal = 1;
    /**
     * Request parameters reused for every page; only the "page" entry is changed here.
     */
    private HashMap hashMap;
    /**
     * Collects the rows of all pages loaded so far; from page two on it is the list the adapter
     * shows.
     */
    private ArrayList<JSONObject> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_layout);
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this,"搜索结果");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        // The loading state is hidden at once because the first page is already available.
        multipleStatusView.hideLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchResultAdapter(R.layout.adapter_search_result_layout);
        // Binds load-more to this RecyclerView, with this activity as the listener.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        String searchData = getIntent().getStringExtra("searchData");
        // The extra must be a SerializableHashMap or the cast throws; its map supplies the
        // parameters later pages are posted with.
        SerializableHashMap serializableHashMap = (SerializableHashMap) getIntent().getSerializableExtra("params");
        hashMap = serializableHashMap.getHashMap();
        try {
            JSONObject rootObject = new JSONObject(searchData);
            // Example: last_page 3 lets load-more fetch page 2, then page 3, then end because 3 <
            // 3 is false.
            pageTotal = rootObject.getJSONObject("data").getInt("last_page");
            JSONArray array = rootObject.getJSONObject("data").getJSONArray("data");
            ArrayList<JSONObject> jsonObjects = new ArrayList<>();
            for(int i = 0;i<array.length();i++){
                jsonObjects.add(array.getJSONObject(i));
            }
            // keep the first page so later pages are appended to it
            arrayList.addAll(jsonObjects);
            // Page one goes to the adapter as its own list; after the first appended page the
            // adapter holds arrayList instead.
            mAdapter.setNewData(jsonObjects);
            mAdapter.loadMoreComplete();
        } catch (JSONException e) {
            // If parsing fails before last_page is read, pageTotal stays 1 and the first load-more
            // call just ends paging.
            e.printStackTrace();
        }
        //设置点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                try {
                    // getItem reads from the adapter's current list, so positions stay valid after
                    // pages are appended; a missing user_id is printed and the screen still opens
                    // without it.
                    bundle.putString("user_id",mAdapter.getItem(position).getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(UserHomeActivity.class,bundle);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // E.g. pageIndex 2 and pageTotal 2 sends no request and shows the end footer.
        if (pageIndex < pageTotal) {
            // Incremented before the request; a failed request steps it back so the page is retried.
            hashMap.put("page", String.valueOf(++ pageIndex));
            searchData(hashMap);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    private void searchData(HashMap hashMap) {
        MyOkHttpUtils
                .post(ApiManager.HOME_SEARCH,hashMap)
                .execute(new MyHttpCallback() {
                    // A failed request shows the load-more failure footer so the page can be retried.
                    @Override
                    public void onError(String msg) {
                        // The guard keeps pageIndex at least 1; a failed request for page 3 steps
                        // it back to 2, so the next attempt asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                            // An empty page ends paging even if pageTotal has not been reached.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    arrayList.add(jsonArray.getJSONObject(i));
                                }
                                // Gives the adapter the accumulated list, so it shows every page
                                // collected so far.
                                mAdapter.setNewData(arrayList);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed page completes the load without stepping pageIndex back,
                            // so the next request moves on to the following page.
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

}
