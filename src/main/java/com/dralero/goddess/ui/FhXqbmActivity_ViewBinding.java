/*
 * Connects FhXqbmActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view by id under a root view, stores it in the activity field, and
 * attaches debouncing click listeners. The three region labels route to onViewClicked2 and the two
 * buttons route to onViewClicked. unbind clears the fields and listeners and can run only once.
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

public class FhXqbmActivity_ViewBinding implements Unbinder {
  private FhXqbmActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener; two of these views have no
   * field on the activity.
   */
  private View tvShengView;
  private View tvShiView;
  private View tvQuView;
  private View tvFhbmView;
  private View tvFhbmShuomingView;

  public FhXqbmActivity_ViewBinding(FhXqbmActivity target) {
    // The one-argument form uses the window's decor view as root, so ids are searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FhXqbmActivity_ViewBinding(final FhXqbmActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    // Required lookups throw when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    // The debouncing listener filters repeated rapid clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tv_fhbm, "method 'onViewClicked'");
    tvFhbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fhbm_shuoming, "method 'onViewClicked'");
    tvFhbmShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FhXqbmActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;

    // Detaching listeners drops their references to the activity, whose fields were nulled above.
    tvShengView.setOnClickListener(null);
    tvShengView = null;
    tvShiView.setOnClickListener(null);
    tvShiView = null;
    tvQuView.setOnClickListener(null);
    tvQuView = null;
    tvFhbmView.setOnClickListener(null);
    tvFhbmView = null;
    tvFhbmShuomingView.setOnClickListener(null);
    tvFhbmShuomingView = null;
  }
}
