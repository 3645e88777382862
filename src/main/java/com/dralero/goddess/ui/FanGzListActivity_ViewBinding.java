/*
 * Binds FanGzListActivity's status view and RecyclerView to its fields and nulls them again on
 * unbind. Neither view gets a click listener, so unbind has nothing else to release. A second
 * unbind throws because the first one clears target.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FanGzListActivity_ViewBinding implements Unbinder {
  private FanGzListActivity target;

  public FanGzListActivity_ViewBinding(FanGzListActivity target) {
    // Searches from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FanGzListActivity_ViewBinding(FanGzListActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FanGzListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
