/*
 * Finds HqgsZcrActivity's tab bar, toolbar right icon and text, and view pager under a root view,
 * and clears them on unbind. No listeners are set here, because the activity wires its own clicks
 * after binding.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class HqgsZcrActivity_ViewBinding implements Unbinder {
  private HqgsZcrActivity target;

  public HqgsZcrActivity_ViewBinding(HqgsZcrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HqgsZcrActivity_ViewBinding(HqgsZcrActivity target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HqgsZcrActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.viewPager = null;
  }
}
