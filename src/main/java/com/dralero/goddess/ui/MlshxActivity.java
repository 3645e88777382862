/*
 * Shows a paged list of posts from SHX_LIST, ten per page, in a RecyclerView with load-more
 * paging. onCreate binds the views, builds the adapter in initView and then requests page 1
 * through initData. The adapter's load-more callback advances pageIndex and calls initData again,
 * and totalPage, read from each response, decides when paging ends. Tapping a row hands its JSON
 * to the detail screen, and the toolbar icon opens the posting screen. An EventBus message tagged
 * del_shx deletes a post and reloads the list from page 1.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MlshxAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 魅力生活秀界面 列表
 */
public class MlshxActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    //Mlshx adapter
    private MlshxAdapter adapter ;
    /**
     * Paging state shared by onLoadMoreRequested, initData and delItem. pageIndex is the page last
     * requested, and totalPage stays 1 until a response supplies last_page.
     */
    private int totalPage = 1;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlshx);
        // Registering lets delItem receive del_shx events, and onDestroy undoes it. Views must be
        // bound before initView and initData use them.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "魅力生活秀");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_mlshx_jia);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MlshxFaTieActivity.class);
            }
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MlshxAdapter(R.layout.activity_mlshx_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole row object travels as a JSON string under the key item, and the detail
                // screen parses it back into a JSONObject.
                bundle.putString("item",((JSONObject)MlshxActivity.this.adapter.getData().get(position)).toString());
                startActivity(MlshxDetailActivity.class,bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // With last_page 3, calls at pageIndex 1 and 2 fetch pages 2 and 3. At pageIndex 3 the
        // adapter is told that no more data exists.
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }


    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("pagesize","10");
        map.put("page",""+pageIndex);
        map.put("user_id","-1");
        // Remembers the page this request was made for, so its callbacks can tell whether
        // pageIndex has moved on, for example after delItem resets it to 1.
        final int page = pageIndex;
        MyOkHttpUtils.post(ApiManager.SHX_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
                // A failed load-more of the current page steps pageIndex back, so the next
                // load-more retries the same page. A failed first page leaves the index at 1.
                if (page > 1 && page == pageIndex) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                // A response for a page that is no longer current is dropped, so stale rows are
                // not appended to a reloaded list.
                if (page != pageIndex) {
                    return;
                }
                multipleStatusView.hideLoading();
                try {
                    MlshxActivity.this.totalPage = data.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> list = GetJsonDataUtil.getList(data.getJSONObject("data").getJSONArray("data"));
                    // Page 1 replaces the whole list, which is how a reload after a delete clears
                    // the old rows. Later pages are appended and end the load-more spinner.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles del_shx events whose payload is the post id. On success it shows the server's msg
     * and reloads from page 1. On failure only a toast appears and the list is unchanged.
     */
    @Subscriber(tag = "del_shx")
    public void delItem(String lives_id){
        multipleStatusView.showLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("lives_id",lives_id);
        MyOkHttpUtils.post(ApiManager.SHX_DEL, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    showToast(data.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pageIndex = 1;
                initData();
            }
        });
    }


}
