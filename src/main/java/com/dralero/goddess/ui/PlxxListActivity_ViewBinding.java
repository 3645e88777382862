/*
 * Binds PlxxListActivity's status view and list fields to views in its layout and nulls them on
 * unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class PlxxListActivity_ViewBinding implements Unbinder {
  private PlxxListActivity target;

  public PlxxListActivity_ViewBinding(PlxxListActivity target) {
    // The lookup root defaults to the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public PlxxListActivity_ViewBinding(PlxxListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlxxListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
