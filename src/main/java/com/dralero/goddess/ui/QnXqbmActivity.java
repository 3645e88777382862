/*
 * Shows the entries of a JSON object passed as the "qn_info" intent extra string. Its "title"
 * becomes the toolbar title, and each element of its "list" array becomes one RecyclerView row via
 * QnxxbmAdapter. Tapping a row starts QnXqbmListActivity with the whole qn_info string and the
 * tapped position, so the next screen parses the same data again rather than receiving just the
 * row. No request is made; the screen depends only on the extra.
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
import com.dralero.goddess.adapter.QnxxbmAdapter;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QnXqbmActivity extends BaseActivity {

    /**
     * Parsed once in onCreate and then read by both initData and the row click listener.
     */
    private JSONObject qn_info;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    private QnxxbmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnxqbm);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        showBack(this);
        try {
            // If "title" is missing, getString throws after qn_info is already assigned, so the
            // list still loads but the toolbar title is not set.
            qn_info = new JSONObject(getIntent().getStringExtra("qn_info"));
            initToolBar(this, qn_info.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView must run before initData, because initData hands the rows to the adapter that
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        ArrayList<JSONObject> data = new ArrayList<>();
        try {
            JSONArray list = qn_info.getJSONArray("list");
            // Elements are added in array order. If one is not an object, the loop stops there,
            // and setNewData still receives the rows gathered so far.
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                data.add(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.setNewData(data);

    }

    private void initView() {
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QnxxbmAdapter(R.layout.activity_qnxqbm_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putString("qn_info", qn_info.toString());
                // Rows were added in array order, so position equals the element's index in
                // "list".
                bundle.putInt("index", position);
                startActivity(QnXqbmListActivity.class,bundle);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }
}
