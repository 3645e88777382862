/*
 * Shows the membership fee options. On creation it sets up a two-column vertical grid with its
 * adapter and then posts a single request. The response supplies an HTML tip text for tvTips and
 * an array of JSON objects, which go to the adapter as grid items. The loading indicator is hidden
 * on both success and error, before any parsing happens.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.adapter.FhjleHyfyAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FhjleHyfyActivity extends BaseActivity {

    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private FhjleHyfyAdapter adapter;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhjle_hyfy);
        // setContentView has to come first, because binding looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "会员费用");
        showBack(this);
        // initView runs before initData so that the adapter already exists when the response calls
        // setNewData.
        initView();
        initData();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new FhjleHyfyAdapter(R.layout.activity_fhjle_hyfl_item);
        rvRecycleview.setAdapter(adapter);
    }

    public void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.FHJLB_CXXX).execute(new MyHttpCallback() {
            @Override
            public void onError(String str) {
                multipleStatusView.hideLoading();
                showToast(str);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // A missing data, tips or list key throws JSONException and skips the rest of
                    // this block. Because tips is set first, a missing list still shows the tip
                    // text but leaves the grid unchanged.
                    String tips = object.getJSONObject("data").getString("tips");
                    tvTips.setText(Html.fromHtml(tips));
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                    ArrayList<JSONObject> list = new ArrayList<>();
                    // Each array element becomes one item. For example, three elements fill two
                    // rows of the two-column grid: two items in one row and one in the next.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    adapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
