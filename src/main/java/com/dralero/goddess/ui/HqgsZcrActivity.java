/*
 * Hosts two tab pages, wedding company booking and host booking, in a view pager that the tab bar
 * switches. It also turns the toolbar's right text into a register button whose target follows the
 * current tab. onCreate registers with EventBus and onDestroy unregisters, so the two calls stay
 * paired.
 */
package com.dralero.goddess.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.fragment.HunqingFragment;
import com.dralero.goddess.fragment.ZhuchiFragment;
import com.dralero.goddess.view.NoScrollViewPager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HqgsZcrActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * The order here matters: positions 0 and 1 must match the tab entries and the cases in the
     * register click.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqgs_zcr);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "婚庆公司及主持人");
        showBack(this);
        initView();
    }

    private void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("注册");
        tvToolbarRight.setOnClickListener(view -> {
            // Tab 0 opens RegHqgsActivity and tab 1 opens RegZcrActivity; any other index does
            // nothing.
            int index = commonTabLayout.getCurrentTab();
            switch (index) {
                case 0:
                    startActivity(RegHqgsActivity.class);
                    break;
                case 1:
                    startActivity(RegZcrActivity.class);
                    break;
            }
        });

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("婚庆公司挑选预定"));
        mTabEntities.add(new TabEntity("婚礼主持人挑选预定"));

        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false skips the scroll animation and jumps straight to the page.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        fragments.add(HunqingFragment.newInstance());
        fragments.add(ZhuchiFragment.newInstance());

        // The limit equals the page count of 2, so both fragments stay alive when tabs change.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPageAdapter(getFragmentManager(), fragments));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
