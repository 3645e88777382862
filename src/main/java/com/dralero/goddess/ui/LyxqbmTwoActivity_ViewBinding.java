/*
 * Binds four views from a root view into fields of a LyxqbmTwoActivity and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * throws an exception that names the field when the id is missing or the view has another type.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class LyxqbmTwoActivity_ViewBinding implements Unbinder {
  private LyxqbmTwoActivity target;

  public LyxqbmTwoActivity_ViewBinding(LyxqbmTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LyxqbmTwoActivity_ViewBinding(LyxqbmTwoActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.tvBm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tvBm'", TextView.class);
    target.tvHdnr = Utils.findRequiredViewAsType(source, R.id.tv_hdnr, "field 'tvHdnr'", TextView.class);
  }

  @Override
  public void unbind() {
    LyxqbmTwoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvBm = null;
    target.tvHdnr = null;
  }
}
