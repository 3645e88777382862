/*
 * Binds HCPFragment's three view fields from the root view by id and clears them on unbind.
 * HCPFragment drives this pairing from onCreateView and onDestroyView.
 */
package com.dralero.goddess.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HCPFragment_ViewBinding implements Unbinder {
  private HCPFragment target;

  public HCPFragment_ViewBinding(HCPFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.rvRecycleviewSp = Utils.findRequiredViewAsType(source, R.id.rv_recycleview_sp, "field 'rvRecycleviewSp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HCPFragment target = this.target;
    // A second unbind throws instead of passing silently, so unbind must run exactly once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what makes the fragment's null checks on multipleStatusView stop
    // late network callbacks.
    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.rvRecycleviewSp = null;
  }
}
