/*
 * Fills MlshxActivity's three view fields from a root view, and fails if any id is missing or has
 * the wrong type. unbind clears the fields again.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MlshxActivity_ViewBinding implements Unbinder {
  private MlshxActivity target;

  public MlshxActivity_ViewBinding(MlshxActivity target) {
    // With only an activity, lookups start from its window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MlshxActivity_ViewBinding(MlshxActivity target, View source) {
    this.target = target;

    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MlshxActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarRight = null;
    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
