/*
 * Binds CqhListActivity's status view, RecyclerView and the three region TextViews. It routes
 * clicks from the region views to onViewClicked2(View) and from tv_ztnvbm and tv_nsxqbm to
 * onViewClicked(View). Each handler receives the clicked view, which is how the activity's switch
 * statements tell the buttons apart. unbind() clears the fields, detaches all five listeners, and
 * throws if it is called twice.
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

public class CqhListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private CqhListActivity target;

  /**
   * The five *View fields keep the clicked views so unbind() can remove their listeners.
   */
  private View tvShengView;

  private View tvShiView;

  private View tvQuView;

  private View tvZtnvbmView;

  private View tvNsxqbmView;

  public CqhListActivity_ViewBinding(CqhListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CqhListActivity_ViewBinding(final CqhListActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    // The same lookup supplies both the tvSheng field and the click target; castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three region views call the same handler, which then sets how many levels the picker
        // shows.
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked2'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    tvShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked2'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    tvQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The two sign-up buttons get listeners only, since the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_ztnvbm, "method 'onViewClicked'");
    tvZtnvbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nsxqbm, "method 'onViewClicked'");
    tvNsxqbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CqhListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;

    // Removing each listener drops the captured activity reference held by its anonymous listener.
    tvShengView.setOnClickListener(null);
    tvShengView = null;
    tvShiView.setOnClickListener(null);
    tvShiView = null;
    tvQuView.setOnClickListener(null);
    tvQuView = null;
    tvZtnvbmView.setOnClickListener(null);
    tvZtnvbmView = null;
    tvNsxqbmView.setOnClickListener(null);
    tvNsxqbmView = null;
  }
}
