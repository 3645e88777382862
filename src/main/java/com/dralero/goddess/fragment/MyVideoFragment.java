/*
 * Lists one user's videos from USER_VIDEO_LIST in a two-column staggered grid, ten per page, with
 * BaseQuickAdapter's load-more driving the paging. onActivityCreated reads user_id from the
 * arguments, sets up the grid and fetches page 1. Later pages are fetched when the adapter asks
 * for more, and each reply either replaces the rows (page 1) or appends to them. pageIndex and
 * pageTotal are shared by onLoadMoreRequested and the callbacks, and a failure rolls pageIndex
 * back. Tapping a tile hands every loaded video to TCVodPlayerActivity, starting at the tapped
 * one.
 */
package com.dralero.goddess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.UserHomeMvAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.videos.play.TCVodPlayerActivity;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "视频" page of a user's home: that user's videos in two columns, ten per page. A tap plays the
 * loaded videos from the tapped one.
 */
public class MyVideoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    Unbinder unbinder;
    private UserHomeMvAdapter adapter;
    /**
     * Whose videos are listed; taken from the arguments and sent with every request.
     */
    private String user_id;
    /**
     * Pages are 1-based; pageTotal is the server's last_page.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;

    /**
     * Storing user_id in the arguments keeps it across the fragment being recreated.
     */
    public static MyVideoFragment newInstance(String user_id) {
        MyVideoFragment fragment = new MyVideoFragment();
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_video, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user_id = getArguments().getString("user_id");
        initView();
        initData();
    }

    private void initView() {
        // Two vertical columns; a staggered grid lets each column stack tiles of different heights
        // independently.
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new UserHomeMvAdapter(R.layout.fragment_my_video_item);
        // Attaching to rvRecycleview makes the adapter call onLoadMoreRequested when the grid
        // reaches its end.
        adapter.setOnLoadMoreListener(this, rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player takes the whole loaded list as JSON text plus the tapped index.
                Bundle bundle = new Bundle();
                // List.toString on JSONObjects gives text like "[{...}, {...}]", which is a valid
                // JSON array, so the player can parse the whole list back.
                bundle.putString("txlive_info_list", adapter.getData().toString());
                // Indexes that same list, so playback starts at the tapped video; rows added by a
                // later load-more are not in this bundle.
                bundle.putInt("txlive_info_position", position);
                startActivity(TCVodPlayerActivity.class, bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: last_page 4 and page 4 loaded gives 4 < 4 false, so the adapter shows its end
        // state and no request is made.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("pagesize", "10");
        params.put("page", pageIndex + "");
        MyOkHttpUtils.post(ApiManager.USER_VIDEO_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                // Undoes the increment from onLoadMoreRequested so the next attempt retries the
                // same page; for example, a failed page 2 returns pageIndex to 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                try {
                    // Read from data.last_page on each reply, so the bound tracks the server's
                    // current count.
                    pageTotal = result.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> list = GetJsonDataUtil.getList(result.getJSONObject("data").getJSONArray("data"));
                    // Page 1 replaces the list, later pages are appended.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
