/*
 * Binds MyVideoActivity's three annotated view fields to views in its layout and clears them again
 * on unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or the view has another type, naming
    // the field in the message.
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarRight = null;
    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
