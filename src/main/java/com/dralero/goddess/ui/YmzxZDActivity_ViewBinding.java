/*
 * Assigns YmzxZDActivity's six view fields from a source view and routes clicks on the province,
 * city and district labels to onViewClicked through debouncing listeners. The three clickable
 * views are also kept in this object's own fields. That lets unbind detach their listeners after
 * nulling the activity's fields, and a second unbind throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YmzxZDActivity_ViewBinding implements Unbinder {
  private YmzxZDActivity target;

  private View viewSheng;

  private View viewShi;

  private View viewQu;

  public YmzxZDActivity_ViewBinding(YmzxZDActivity target) {
    // The decor view only contains the layout once the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YmzxZDActivity_ViewBinding(final YmzxZDActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, and it shows up in the exception
    // if tv_sheng is missing.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    viewSheng = view;
    // The listener filters out rapid repeat clicks, then passes the clicked view on; onViewClicked
    // tells the three labels apart by switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    viewShi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    viewQu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    YmzxZDActivity target = this.target;
    // Throws when bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.tvToolbarRight = null;

    // The listeners are removed through the kept references, so the views no longer hold the
    // activity.
    viewSheng.setOnClickListener(null);
    viewSheng = null;
    viewShi.setOnClickListener(null);
    viewShi = null;
    viewQu.setOnClickListener(null);
    viewQu = null;
  }
}
