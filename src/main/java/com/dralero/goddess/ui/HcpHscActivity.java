/*
 * Builds a two-tab screen in which a CommonTabLayout drives a NoScrollViewPager holding two
 * fragments, plus a toolbar button that opens HSPggwydActivity. Tab position and pager position
 * are the same index, so the order of tab entries must match the order of the fragments list. The
 * activity registers with EventBus when it is created and unregisters in onDestroy.
 */
package com.dralero.goddess.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.fragment.HCPFragment;
import com.dralero.goddess.fragment.HSCFragment;
import com.dralero.goddess.view.NoScrollViewPager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HcpHscActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcp_hsc);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it the bus would keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "电商好产品");
        showBack(this);
        initView();
    }

    /**
     * 视图
     */
    private void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("广告位预定");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HSPggwydActivity.class);
            }
        });
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("网络商城"));
        list.add(new TabEntity("特价折扣好产品"));
        // Tab index 0 maps to fragments.get(0) (HSCFragment) and index 1 to HCPFragment, because
        // onTabSelect passes the position straight to the pager.
        commonTabLayout.setTabData(list);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        fragments.add(HSCFragment.newInstance());
        fragments.add(HCPFragment.newInstance());
        // With two fragments the limit is 2, so neither page is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPageAdapter(getFragmentManager(), fragments));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
