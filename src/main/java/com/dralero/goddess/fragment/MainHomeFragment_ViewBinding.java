/*
 * Looks up MainHomeFragment's six bound views in its inflated root, assigns them to its fields,
 * and clears those fields on unbind. No click listeners are attached here; the fragment sets its
 * header clicks itself. A second unbind throws, since target is cleared the first time.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    // statusBar is fetched as a plain View with no type check, matching its declared field type.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Each required lookup throws if its id is missing or of the wrong type, and the error names
    // the field.
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.tvToolbarRight = null;
    target.multipleStatusView = null;
    target.toolbarTitle = null;
    target.rvRecycleview = null;
  }
}
