/*
 * Connects RqbActivity's four view fields to views found by id and type, and clears them again.
 * The one-argument constructor searches the activity's decor view. unbind nulls the fields and may
 * run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class RqbActivity_ViewBinding implements Unbinder {
  private RqbActivity target;

  public RqbActivity_ViewBinding(RqbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RqbActivity_ViewBinding(RqbActivity target, View source) {
    this.target = target;

    // If the id is absent or has another type, the lookup throws with the quoted field name, so
    // the layout must contain all four views.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    RqbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above.
    this.target = null;

    target.commonTabLayout = null;
    target.viewPager = null;
    target.ivToolbarRight = null;
    target.tvNotice = null;
  }
}
