/*
 * Assigns YmzxActivity's three view fields from views found by id under a source view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * so it only finds the views after setContentView has run.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YmzxActivity_ViewBinding implements Unbinder {
  private YmzxActivity target;

  public YmzxActivity_ViewBinding(YmzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YmzxActivity_ViewBinding(YmzxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    target.tvYmzxzd = Utils.findRequiredViewAsType(source, R.id.tv_ymzxzd, "field 'tvYmzxzd'", TextView.class);
  }

  @Override
  public void unbind() {
    YmzxActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvYmzxzd = null;
  }
}
