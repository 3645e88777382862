/*
 * Connects AllGgwydActivity's annotated fields and its click handler to views in a root view. Each
 * field is looked up and assigned, and clicks on five views go to onViewClicked through
 * DebouncingOnClickListener. The views that receive listeners are also kept here so that unbind
 * can clear both the activity's fields and those listeners.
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

public class AllGgwydActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses the null value to detect that it is being called a second
   * time.
   */
  private AllGgwydActivity target;

  private View viewIvDpzp;

  private View viewIvYyzz;

  private View viewTvDz;

  private View viewTvSubmit;

  private View viewTvYhxy;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView or the lookups
   * fail.
   */
  public AllGgwydActivity_ViewBinding(AllGgwydActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllGgwydActivity_ViewBinding(final AllGgwydActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // string names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etDpmc = Utils.findRequiredViewAsType(source, R.id.et_dpmc, "field 'etDpmc'", EditText.class);
    target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    // Views that are both fields and click targets are found once, cast for the field, and stored
    // in a viewXxx field for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_dz, "field 'tvDz' and method 'onViewClicked'");
    target.tvDz = Utils.castView(view, R.id.tv_dz, "field 'tvDz'", TextView.class);
    viewTvDz = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dpzp, "field 'ivDpzp' and method 'onViewClicked'");
    target.ivDpzp = Utils.castView(view, R.id.iv_dpzp, "field 'ivDpzp'", ImageView.class);
    viewIvDpzp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
    target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    viewIvYyzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    // tv_yhxy and tv_submit have no activity field, only a click handler, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    viewTvYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllGgwydActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.multipleStatusView = null;
    target.etDpmc = null;
    target.etLxr = null;
    target.etSjh = null;
    target.etWxh = null;
    target.tvDz = null;
    target.etXxdz = null;
    target.ivDpzp = null;
    target.ivYyzz = null;
    target.cbYhxy = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewTvDz.setOnClickListener(null);
    viewTvDz = null;
    viewIvDpzp.setOnClickListener(null);
    viewIvDpzp = null;
    viewIvYyzz.setOnClickListener(null);
    viewIvYyzz = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
