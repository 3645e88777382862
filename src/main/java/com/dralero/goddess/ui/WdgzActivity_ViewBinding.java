/*
 * Looks up the activity's status view and list by id and stores them in its fields, then clears
 * those fields again on unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class WdgzActivity_ViewBinding implements Unbinder {
  private WdgzActivity target;

  /**
   * With only the activity given, the search root is its window's decor view, so ids are found
   * anywhere in the window content.
   */
  public WdgzActivity_ViewBinding(WdgzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WdgzActivity_ViewBinding(WdgzActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view has another type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WdgzActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
