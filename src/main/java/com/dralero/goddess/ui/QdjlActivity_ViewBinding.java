/*
 * Binds QdjlActivity's status view and list fields to their layout views and nulls them on unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class QdjlActivity_ViewBinding implements Unbinder {
  private QdjlActivity target;

  public QdjlActivity_ViewBinding(QdjlActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QdjlActivity_ViewBinding(QdjlActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is of another type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QdjlActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
