/*
 * Looks up MyMarriageActivity's status view and RecyclerView in its layout and stores them in the
 * activity's fields. Both lookups are required, so the constructor throws if either id is missing.
 * unbind clears both fields and may run only once; a second call throws IllegalStateException.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MyMarriageActivity_ViewBinding implements Unbinder {
  private MyMarriageActivity target;

  public MyMarriageActivity_ViewBinding(MyMarriageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMarriageActivity_ViewBinding(MyMarriageActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMarriageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
