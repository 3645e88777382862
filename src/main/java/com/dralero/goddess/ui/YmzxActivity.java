/*
 * Shows a fixed grid of 21 category labels in four vertical staggered columns. Every tap, whether
 * on a grid cell or on the tv_ymzxzd text view, opens YmzxZDActivity. The chosen category is never
 * passed along, so the next screen is the same whichever item was tapped.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.YmzxAdapter;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

public class YmzxActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_ymzxzd)
    TextView tvYmzxzd;
    private YmzxAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymzxzd);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "医美整形指导");
        showBack(this);
        // initView must run before initData, because initData hands the list to the adapter, which
        // stays null until initView creates it.
        initView();
        initData();
    }

    private void initView() {
        tvYmzxzd.setOnClickListener(view -> startActivity(YmzxZDActivity.class));
        // With 4 spans, the 21 labels fill 5 full rows (20 cells) and put the last one alone on a
        // sixth row.
        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new YmzxAdapter(R.layout.fragment_ymzx_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored, so every cell leads to the same screen.
                startActivity(YmzxZDActivity.class);
            }
        });
        rvRecycleview.setAdapter(adapter);
    }

    private void initData() {
        // A new list is built on each call and replaces the adapter's contents; the order of the
        // adds is the display order.
        ArrayList<String> list = new ArrayList<>();
        list.add("双眼皮");
        list.add("开眼角");
        list.add("眼部综合整形");
        list.add("隆鼻");
        list.add("丰胸");
        list.add("唇部塑性");
        list.add("尖下巴");
        list.add("瘦脸");
        list.add("祛眼袋");
        list.add("祛眼角纹");
        list.add("祛额头纹");
        list.add("祛痘");
        list.add("祛痣");
        list.add("纹眉");
        list.add("祛皱");
        list.add("面部美白");
        list.add("植发");
        list.add("脱发");
        list.add("种植牙");
        list.add("断牙修复");
        list.add("牙综合美容");
        adapter.setNewData(list);
    }

}
