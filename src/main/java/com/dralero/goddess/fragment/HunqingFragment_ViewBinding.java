/*
 * Binds HunqingFragment's views from its inflated root by id and sends clicks on the three region
 * labels to onViewClicked. Its constructor runs from ButterKnife.bind in the fragment's
 * onCreateView, and unbind runs from onDestroyView. unbind nulls the fragment's view fields and
 * removes the click listeners. Because target is cleared on the first unbind, a second call
 * throws.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HunqingFragment_ViewBinding implements Unbinder {
  private HunqingFragment target;

  /**
   * The label views are kept so unbind can remove the click listeners it set.
   */
  private View tvShengView;
  private View tvShiView;
  private View tvQuView;

  @UiThread
  public HunqingFragment_ViewBinding(final HunqingFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    tvShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    tvQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HunqingFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;

    // Removing the listeners stops the label views from keeping the fragment reachable through
    // their callbacks.
    tvShengView.setOnClickListener(null);
    tvShengView = null;
    tvShiView.setOnClickListener(null);
    tvShiView = null;
    tvQuView.setOnClickListener(null);
    tvQuView = null;
  }
}
