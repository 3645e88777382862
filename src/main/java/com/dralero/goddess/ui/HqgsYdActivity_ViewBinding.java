/*
 * Connects HqgsYdActivity's annotated fields to views under a root view and forwards clicks on the
 * time, package and submit views to onViewClicked. Views that also take clicks are kept here, so
 * unbind can detach their listeners after clearing the activity's fields. A binding can be unbound
 * only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HqgsYdActivity_ViewBinding implements Unbinder {
  private HqgsYdActivity target;

  /**
   * Reference to the time view, kept until unbind detaches its listener.
   */
  private View view7f0804c8;

  private View view7f0804ac;

  private View view7f0804a0;

  /**
   * Lookups start from the window decor view, which needs setContentView to have run first; the
   * activity calls it before ButterKnife.bind.
   */
  public HqgsYdActivity_ViewBinding(HqgsYdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can call it.
   */
  public HqgsYdActivity_ViewBinding(final HqgsYdActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A required lookup throws when the id is absent from the layout, and its message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f0804c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc, "field 'tvTc' and method 'onViewClicked'");
    target.tvTc = Utils.castView(view, R.id.tv_tc, "field 'tvTc'", TextView.class);
    view7f0804ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // youShiTv, hdtpIv, mAdressTv and mPhoneNumTv only display data, so they get no listener.
    target.youShiTv = Utils.findRequiredViewAsType(source, R.id.hqgs_youshi_tv, "field 'youShiTv'", TextView.class);
    target.hdtpIv = Utils.findRequiredViewAsType(source, R.id.hqgs_hdtp_iv, "field 'hdtpIv'", ImageView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.gs_adress_tv, "field 'mAdressTv'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.gs_phone_num_tv, "field 'mPhoneNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HqgsYdActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTc = null;
    target.youShiTv = null;
    target.hdtpIv = null;
    target.mAdressTv = null;
    target.mPhoneNumTv = null;

    // Clearing each listener cuts the link from the view back to the activity through that
    // listener.
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f0804ac.setOnClickListener(null);
    view7f0804ac = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
  }
}
