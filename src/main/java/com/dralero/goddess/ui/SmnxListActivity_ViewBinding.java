/*
 * Connects SmnxListActivity to its layout. It looks up each required view by id under a root view,
 * casts it into the activity's bound fields, and routes the clicks of five views to onViewClicked2
 * or onViewClicked. The clickable views are kept so that unbind can detach their listeners and
 * clear the fields. A second unbind call throws.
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

public class SmnxListActivity_ViewBinding implements Unbinder {
  private SmnxListActivity target;

  private View shengView;
  private View shiView;
  private View quView;
  private View ztnvbmView;
  private View nsxqbmView;

  public SmnxListActivity_ViewBinding(SmnxListActivity target) {
    // With no root given, the activity window's decor view is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  public SmnxListActivity_ViewBinding(final SmnxListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail if the id is missing or has the wrong type; the quoted
    // description appears in that error message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    shengView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked2'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    shiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked2'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    quView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // These two ids are bound only to a handler, with no field, so only the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ztnvbm, "method 'onViewClicked'");
    ztnvbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nsxqbm, "method 'onViewClicked'");
    nsxqbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmnxListActivity target = this.target;
    // Clearing target before the field resets makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;

    // Removing the listeners releases the views' references to the activity held by the anonymous
    // click handlers.
    shengView.setOnClickListener(null);
    shengView = null;
    shiView.setOnClickListener(null);
    shiView = null;
    quView.setOnClickListener(null);
    quView = null;
    ztnvbmView.setOnClickListener(null);
    ztnvbmView = null;
    nsxqbmView.setOnClickListener(null);
    nsxqbmView = null;
  }
}
