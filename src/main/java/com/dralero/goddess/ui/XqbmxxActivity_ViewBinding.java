/*
 * Assigns XqbmxxActivity's three view fields from a root view and nulls them on unbind. Each
 * lookup throws, naming the quoted field, if its id is missing or the view has another type; a
 * second unbind throws because the first clears target.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XqbmxxActivity_ViewBinding implements Unbinder {
  private XqbmxxActivity target;

  public XqbmxxActivity_ViewBinding(XqbmxxActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XqbmxxActivity_ViewBinding(XqbmxxActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    target.tvWybm = Utils.findRequiredViewAsType(source, R.id.tv_wybm, "field 'tvWybm'", TextView.class);
  }

  @Override
  public void unbind() {
    XqbmxxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvWybm = null;
  }
}
