/*
 * Binds the list activity's status view and RecyclerView from the window's decor view. The
 * required lookups throw if either id is missing or has the wrong type. unbind clears both fields
 * and throws if called a second time.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FwtzListActivity_ViewBinding implements Unbinder {
  private FwtzListActivity target;

  public FwtzListActivity_ViewBinding(FwtzListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FwtzListActivity_ViewBinding(FwtzListActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FwtzListActivity target = this.target;
    // The cleared target marks a binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
