/*
 * Binds HSCFragment's loading view and grid from the root view by id, and nulls them on unbind.
 */
package com.dralero.goddess.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HSCFragment_ViewBinding implements Unbinder {
  private HSCFragment target;

  public HSCFragment_ViewBinding(HSCFragment target, View source) {
    this.target = target;

    // Throws if a required view is absent or of another type; the quoted text names the field in
    // that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HSCFragment target = this.target;
    // Unbind must run only once per bind, because a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what HSCFragment's callbacks test before touching the loading view.
    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
