/*
 * Shows a four-column grid of online mall entries fetched once when the activity is created;
 * tapping an entry opens its "url" in a browser. The loading view is shown before the request and
 * hidden in either callback. The callbacks return early once onDestroyView has cleared the bound
 * views.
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
import com.dralero.goddess.adapter.HscAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类   名：HSCFragment
 */

public class HSCFragment extends BaseFragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    Unbinder unbinder;


    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    View mRootView;
    private HscAdapter adapter;

    public static HSCFragment newInstance() {
        HSCFragment fragment = new HSCFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_hsc, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter= new HscAdapter(R.layout.fragment_hsc_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is read from the adapter passed to the callback, whose entries are
                    // the JSONObjects added by initData. A missing "url" throws, the exception is
                    // caught, and nothing opens.
                    SystemUtils.openBrowser(getActivity(), ((JSONObject) adapter.getData().get(position)).getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rvRecycleview.setAdapter(adapter);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls multipleStatusView and rvRecycleview, which the callbacks below check.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.DSHCP_ONLINE).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                // Replies can arrive after onDestroyView; returning here avoids touching cleared
                // views.
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                final ArrayList list = new ArrayList();
                try {
                    JSONArray online_mall = result.getJSONObject("data").getJSONArray("online_mall");
                    for (int i = 0; i < online_mall.length(); i++) {
                        list.add(online_mall.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Entries parsed before a JSON failure are still shown. If "data" or "online_mall"
                // is missing, the grid is set to an empty list.
                adapter.setNewData(list);
            }
        });
    }


}
