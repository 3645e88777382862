/*
 * Fills MainMsgFragment's view fields from its inflated layout by id when ButterKnife.bind is
 * called in onCreateView. unbind, called from the fragment's onDestroyView, clears them again so
 * the fragment holds no view references after its view is gone.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class MainMsgFragment_ViewBinding implements Unbinder {
  private MainMsgFragment target;

  public MainMsgFragment_ViewBinding(MainMsgFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from the layout,
    // so removing any of these ids breaks binding in onCreateView.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.vpFragmentMsg = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpFragmentMsg'", NoScrollViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainMsgFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.tvToolbarRight = null;
    target.toolbarTitle = null;
    target.vpFragmentMsg = null;
    target.commonTabLayout = null;
  }
}
