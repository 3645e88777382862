/*
 * Shows a two-pane catalogue: categories on the left and a grid on the right that holds either
 * subcategories or goods. onActivityCreated builds both adapters, then initData fetches the
 * categories and passes the first one, as JSON text, to initShopList. initShopList also runs for
 * every EventBus post tagged "hcp_list", and the shopListRequest counter lets only the newest
 * goods response fill the grid. Tapping a grid item reads the left adapter's currPosition to
 * decide whether the item is a goods link or a subcategory.
 */
package com.dralero.goddess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.HcpFlAdapter;
import com.dralero.goddess.adapter.HcpSpAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.HcpListActivity;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类   名：HCPFragment
 */

public class HCPFragment extends BaseFragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Set in onCreateView and used in onDestroyView; after unbinding, the bound view fields are
     * null, which the network callbacks test for.
     */
    Unbinder unbinder;


    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.rv_recycleview_sp)
    RecyclerView rvRecycleviewSp;

    View mRootView;
    private HcpFlAdapter adapterFenlei;
    private HcpSpAdapter adapterShangPin;
    /**
     * Counts initShopList calls. Each call takes the next number, and a goods response is applied
     * only if no later call has started since.
     */
    private int shopListRequest;



    public static HCPFragment newInstance() {
        HCPFragment fragment = new HCPFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_hcp, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Stays registered until onDestroy, so "hcp_list" posts reach initShopList as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first, because initData's callback writes into the adapters it
        // creates.
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterFenlei = new HcpFlAdapter(R.layout.fragment_hcp_left_item);
        rvRecycleview.setAdapter(adapterFenlei);

        rvRecycleviewSp.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapterShangPin = new HcpSpAdapter(R.layout.fragment_hcp_item);
        rvRecycleviewSp.setAdapter(adapterShangPin);

        adapterShangPin.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item's kind depends on the left selection, not on the clicked item: an
                    // empty "sub" array means the grid holds goods loaded from DSHCP_CPLB.
                    JSONArray sub = adapterFenlei.getData().get(adapterFenlei.currPosition).getJSONArray("sub");
                    // 无二级分类时条目是商品链接，否则进入二级分类列表
                    if (sub.length()==0){
                        SystemUtils.openBrowser(getActivity(),adapterShangPin.getData().get(position).getString("url"));
                        // Runs after the browser opens, so an item without "ad_id" still opens its
                        // url but is not reported. A missing "url" throws before either step.
                        clickOnLine(adapterShangPin.getData().get(position).getString("ad_id"));
                    }else{
                        Bundle bundle = new Bundle();
                        // The list activity receives both ids as strings.
                        bundle.putString("category1_id",adapterFenlei.getData().get(adapterFenlei.currPosition).getString("category1_id"));
                        bundle.putString("category2_id",adapterShangPin.getData().get(position).getString("category2_id"));
                        startActivity(HcpListActivity.class,bundle);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts the ad_id for click counting; both callbacks are empty, so the outcome is ignored.
     */
    private void clickOnLine(String ad_id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("ad_id",ad_id);
        MyOkHttpUtils.post(ApiManager.CLICK_PRODUCT_ON_LINE,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {

            }

            @Override
            public void onSuccess(JSONObject result) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; callbacks that arrive later see a null multipleStatusView
        // and return.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.DSHCP_FL).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                // Replies can arrive after onDestroyView, and returning here keeps them from
                // touching cleared views.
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
                    JSONArray category = result.getJSONObject("data").getJSONArray("category");
                    for (int i = 0; i < category.length(); i++) {
                        list.add(category.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing fails partway, the categories read before the failure are still
                // shown. A missing "data" or "category" gives an empty list, and no goods are
                // loaded.
                adapterFenlei.setNewData(list);
                if (list.size()>0){
                    // JSONObject.toString gives JSON text, which initShopList parses back; this
                    // matches the String form that the event delivers.
                    initShopList(list.get(0).toString());
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "hcp_list")
    public void initShopList(String message) {
        // Example: selecting A and then B gives requests 1 and 2. If A's goods reply arrives late,
        // it sees 1 != 2 and is dropped. A category with subcategories also increases the counter,
        // so it likewise discards an earlier pending goods reply.
        final int request = ++shopListRequest;
        try {
            JSONObject object = new JSONObject(message);
            final JSONArray jsonArray = object.getJSONArray("sub");
            final ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getJSONObject(i));
            }

            // An empty "sub" array means goods are requested by category1_id; otherwise the
            // subcategories go straight into the grid.
            if (jsonArray.length() == 0) {
                // Throws if the key is missing or not numeric; the outer catch then leaves the
                // grid unchanged.
                int category1_id = object.getInt("category1_id");
                HashMap<String, String> map = new HashMap<>();
                map.put("category1_id", String.valueOf(category1_id));
                MyOkHttpUtils.post(ApiManager.DSHCP_CPLB, map).execute(new MyHttpCallback() {
                    @Override
                    public void onError(String errMsg) {
                        // A failure only shows the message, and the grid keeps its current items.
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        if (request != shopListRequest) return;
                        System.out.println("---- result = " + result.toString());
                        try {
                            final ArrayList list = new ArrayList();
                            JSONArray goods = result.getJSONObject("data").getJSONArray("goods");
                            for (int i = 0; i < goods.length(); i++) {
                                list.add(goods.getJSONObject(i));
                            }
                            // Each response replaces the whole right pane; only the response
                            // for the latest selection is applied.
                            adapterShangPin.setNewData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                adapterShangPin.setNewData(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
