/*
 * Assigns GzwdActivity's multipleStatusView and rvRecycleview from the layout and clears them
 * again in unbind. The one-argument constructor searches the decor view, so the layout must
 * already be set. A missing id or wrong view type makes the lookup throw.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class GzwdActivity_ViewBinding implements Unbinder {
  private GzwdActivity target;

  public GzwdActivity_ViewBinding(GzwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GzwdActivity_ViewBinding(GzwdActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GzwdActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
