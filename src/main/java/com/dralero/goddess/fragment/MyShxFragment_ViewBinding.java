/*
 * Binds MyShxFragment's status overlay and list fields to the views with matching ids in the
 * inflated layout, and clears them in unbind. MyShxFragment's network callbacks rely on that
 * cleared multipleStatusView to drop replies that arrive after the view is gone.
 */
package com.dralero.goddess.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

/**
 * Binds MyShxFragment's status overlay and list.
 */
public class MyShxFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards.
   */
  private MyShxFragment target;

  @UiThread
  public MyShxFragment_ViewBinding(MyShxFragment target, View source) {
    this.target = target;

    // Fails fast with an exception naming the field if the layout lacks the id or the view is of
    // another type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShxFragment target = this.target;
    // Only one unbind per binding is allowed; MyShxFragment calls it from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
