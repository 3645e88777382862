/*
 * Binds YmyszcActivity's annotated fields to the views in a source view and routes their clicks to
 * onViewClicked, and unbind reverses both. The one-argument constructor uses the window's decor
 * view as the source, and ButterKnife.bind(this) in the activity is what constructs it. Each
 * clickable view is also kept in a field of its own, so unbind can clear its listener after the
 * activity's fields are nulled.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YmyszcActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which uses null here to detect a second call.
   */
  private YmyszcActivity target;

  /**
   * These exist only so unbind can remove the click listeners; tv_submit has no field on the
   * activity, so tvSubmitView is its only reference.
   */
  private View tvDzView;
  private View ivTxView;
  private View ivXxzView;
  private View ivEwmView;
  private View tvSubmitView;

  public YmyszcActivity_ViewBinding(YmyszcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YmyszcActivity_ViewBinding(final YmyszcActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout that drops one of these ids fails at bind time rather than later.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    // Views that are both fields and click targets are looked up once, then cast, stored and given
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_dz, "field 'tvDz' and method 'onViewClicked'");
    target.tvDz = Utils.castView(view, R.id.tv_dz, "field 'tvDz'", TextView.class);
    tvDzView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a posted
    // callback, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etJieshao = Utils.findRequiredViewAsType(source, R.id.et_jieshao, "field 'etJieshao'", EditText.class);
    target.etCyjl = Utils.findRequiredViewAsType(source, R.id.et_cyjl, "field 'etCyjl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tx, "field 'ivTx' and method 'onViewClicked'");
    target.ivTx = Utils.castView(view, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    ivTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xxz, "field 'ivXxz' and method 'onViewClicked'");
    target.ivXxz = Utils.castView(view, R.id.iv_xxz, "field 'ivXxz'", ImageView.class);
    ivXxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ewm, "field 'ivEwm' and method 'onViewClicked'");
    target.ivEwm = Utils.castView(view, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    ivEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    // The submit view gets only a click binding and no field, so it is looked up but never cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YmyszcActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etName = null;
    target.etPhone = null;
    target.etWxh = null;
    target.tvDz = null;
    target.etJieshao = null;
    target.etCyjl = null;
    target.ivTx = null;
    target.ivXxz = null;
    target.ivEwm = null;
    target.cbYhxy = null;
    target.tvYhxy = null;

    // Clearing the listeners stops these views from holding anonymous classes that refer to the
    // activity.
    tvDzView.setOnClickListener(null);
    tvDzView = null;
    ivTxView.setOnClickListener(null);
    ivTxView = null;
    ivXxzView.setOnClickListener(null);
    ivXxzView = null;
    ivEwmView.setOnClickListener(null);
    ivEwmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
