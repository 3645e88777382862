/*
 * ButterKnife binding for ZyzpActivity: it finds multipleStatusView and the recycler view in the
 * given root, using the window's decor view when none is passed, and assigns them to the
 * activity's fields. unbind clears both fields and the target, and throws if called a second time.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ZyzpActivity_ViewBinding implements Unbinder {
  private ZyzpActivity target;

  public ZyzpActivity_ViewBinding(ZyzpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZyzpActivity_ViewBinding(ZyzpActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZyzpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
