/*
 * Connects SwhzActivity's two view fields to the views of its layout; ButterKnife.bind reaches it
 * through the one-argument constructor.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

/**
 * Binds the status view and the line list of SwhzActivity; unbind nulls them once and throws if
 * called again.
 */
public class SwhzActivity_ViewBinding implements Unbinder {
  private SwhzActivity target;

  @UiThread
  public SwhzActivity_ViewBinding(SwhzActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwhzActivity_ViewBinding(SwhzActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwhzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above.
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
