/*
 * Binds four required views from a root view onto a VIPListActivity's fields and routes debounced
 * clicks on the tv_qkt view to the activity's no-argument onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set. The unbind method reverses every assignment and detaches the click listener; it
 * works only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class VIPListActivity_ViewBinding implements Unbinder {
  private VIPListActivity target;

  /**
   * Held only so unbind can remove the click listener, since tv_qkt has no matching field on the
   * activity.
   */
  private View tvQktView;

  public VIPListActivity_ViewBinding(VIPListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPListActivity_ViewBinding(final VIPListActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.flPthy = Utils.findRequiredViewAsType(source, R.id.fl_pthy, "field 'flPthy'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qkt, "method 'onViewClicked'");
    tvQktView = view;
    // The anonymous listener captures the final target, so it keeps a reference to the activity
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VIPListActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.commonTabLayout = null;
    target.flPthy = null;

    tvQktView.setOnClickListener(null);
    tvQktView = null;
  }
}
