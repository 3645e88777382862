/*
 * Connects AboutActivity to its view hierarchy. The one-argument constructor uses the window's
 * decor view as the search root. It fills the fields for the loading view and the version label,
 * and makes five rows forward their clicks to onViewClicked. The row views are held only so that
 * unbind can remove their listeners; unbind clears everything and throws if it is called a second
 * time.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvFwtkView;

  private View tvYsxyView;

  private View tvZxfsView;

  private View tvLxwmView;

  private View tvKefuView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching from the decor view covers the whole window content, which is why binding has to
    // happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    View view;
    // These rows have no field in the activity; each view is fetched only to attach the click
    // listener, so the description names just the method for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "method 'onViewClicked'");
    tvFwtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "method 'onViewClicked'");
    tvYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zxfs, "method 'onViewClicked'");
    tvZxfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxwm, "method 'onViewClicked'");
    tvLxwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mVersionTv = null;

    // Removing the listeners stops the row views from keeping the finished activity reachable.
    tvFwtkView.setOnClickListener(null);
    tvFwtkView = null;
    tvYsxyView.setOnClickListener(null);
    tvYsxyView = null;
    tvZxfsView.setOnClickListener(null);
    tvZxfsView = null;
    tvLxwmView.setOnClickListener(null);
    tvLxwmView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
  }
}
