/*
 * Attaches ShwdActivity's status view and list fields to views found by id. The list field
 * rvRecycleview takes the view whose id is recyclerView. unbind releases both fields once.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ShwdActivity_ViewBinding implements Unbinder {
  private ShwdActivity target;

  @UiThread
  public ShwdActivity_ViewBinding(ShwdActivity target) {
    // The single-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShwdActivity_ViewBinding(ShwdActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The lookup fails if the recyclerView id is absent or is not a RecyclerView.
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShwdActivity target = this.target;
    // Because unbind nulls target, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
