/*
 * Binds the official-message list activity's status view and RecyclerView from the window's decor
 * view. A missing or mistyped id throws during binding. unbind nulls both fields and throws on a
 * second call.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class GfxxListActivity_ViewBinding implements Unbinder {
  private GfxxListActivity target;

  public GfxxListActivity_ViewBinding(GfxxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GfxxListActivity_ViewBinding(GfxxListActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GfxxListActivity target = this.target;
    // The cleared target marks a binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
