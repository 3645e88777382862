/*
 * Shows a two-tab screen in which a CommonTabLayout drives a NoScrollViewPager that pages between
 * Msg1Fragment and Msg2Fragment. onCreateView inflates and binds the layout. onActivityCreated
 * then registers with EventBus and builds the tabs and pages, so initView relies on the bound
 * views already existing. A "my_sx" event moves both the tab bar and the pager to the second tab.
 * onDestroyView undoes the EventBus registration and the view bindings together.
 */
package com.dralero.goddess.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.view.NoScrollViewPager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainMsgFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager vpFragmentMsg;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * This is a field, so it outlives the destruction of the view, and the child fragments made on
     * first setup are reused when the view is rebuilt.
     */
    private ArrayList<Fragment>fragments = new ArrayList<>();
    View mRootView;
    Unbinder unbinder;
    public static MainMsgFragment newInstance() {
        MainMsgFragment fragment = new MainMsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_msg, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.setStatusBarView(this, statusBar);
        EventBus.getDefault().register(this);
        initToolBar(mRootView,"");
        initView();
    }

    private void initView() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("消息"));
        tabEntities.add(new TabEntity("私信"));
        commonTabLayout.setTabData(tabEntities);
        // initView runs again each time the view is recreated, so without this check a second pair
        // of pages would be appended, growing the list to four entries.
        if (fragments.isEmpty()) {
            fragments.add(Msg1Fragment.newInstance());
            fragments.add(Msg2Fragment.newInstance());
        }
        // With two pages the limit is 2, so both children are kept alive instead of being
        // recreated on each switch.
        vpFragmentMsg.setOffscreenPageLimit(fragments.size());
        vpFragmentMsg.setAdapter(new MainPageAdapter(getChildFragmentManager(), fragments));
        // Tab and pager stay in step in one direction only: a tab selection moves the pager, and
        // reselecting the current tab does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpFragmentMsg.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Handles the "my_sx" event that MainMyFragment posts from its tv_wdsx click, and ignores the
     * payload. Both the tab indicator and the pager are set to index 1 so they show the same tab.
     */
    @Subscriber(tag = "my_sx")
    public void onSx(String msg) {
        commonTabLayout.setCurrentTab(1);
        vpFragmentMsg.setCurrentItem(1);
    }
}
