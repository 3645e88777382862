/*
 * Looks up the views of the activity's form layout, stores them in the activity's fields, and
 * routes clicks on nine of them to the activity's single onViewClicked handler. The constructor
 * does all the binding in one pass, so each listed id must exist in the layout with the expected
 * type, or binding fails before the activity can use any field. unbind reverses this: it clears
 * the activity's fields, detaches every listener and drops the held views. It may run only once
 * per binding.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FhxqbmBmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private FhxqbmBmActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener; for tv_yhxy and
   * tv_submit this is the only reference, because the activity has no field for them.
   */
  private View viewTvXb;

  private View viewTvHyzk;

  private View viewTvXl;

  private View viewTvMz;

  private View viewTvHjszd;

  private View viewTvXjzd;

  private View viewTvType;

  private View viewTvYhxy;

  private View viewTvSubmit;

  public FhxqbmBmActivity_ViewBinding(FhxqbmBmActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up in the whole activity
    // window once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public FhxqbmBmActivity_ViewBinding(final FhxqbmBmActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws an IllegalStateException naming the field when the id
    // is missing or the view is not of the requested type; the quoted text exists only for that
    // message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    // Clickable views are bound in two steps: the untyped view is found first so it can get the
    // listener, then it is cast to TextView for the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    viewTvXb = view;
    // All the listeners below call the same onViewClicked, so the activity must branch on the
    // clicked view's id; the debouncing base class drops a repeated click that comes before the
    // previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The et_nl view is bound as a TextView, so the activity can only treat edtNl through the
    // TextView API.
    target.edtNl = Utils.findRequiredViewAsType(source, R.id.et_nl, "field 'edtNl'", TextView.class);
    target.etJzc = Utils.findRequiredViewAsType(source, R.id.et_jzc, "field 'etJzc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hyzk, "field 'tvHyzk' and method 'onViewClicked'");
    target.tvHyzk = Utils.castView(view, R.id.tv_hyzk, "field 'tvHyzk'", TextView.class);
    viewTvHyzk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    viewTvXl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.etTizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'etTizhong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mz, "field 'tvMz' and method 'onViewClicked'");
    target.tvMz = Utils.castView(view, R.id.tv_mz, "field 'tvMz'", TextView.class);
    viewTvMz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hjszd, "field 'tvHjszd' and method 'onViewClicked'");
    target.tvHjszd = Utils.castView(view, R.id.tv_hjszd, "field 'tvHjszd'", TextView.class);
    viewTvHjszd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjzd, "field 'tvXjzd' and method 'onViewClicked'");
    target.tvXjzd = Utils.castView(view, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
    viewTvXjzd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZheouyaoqiu = Utils.findRequiredViewAsType(source, R.id.et_zheouyaoqiu, "field 'etZheouyaoqiu'", EditText.class);
    target.etHongNiang = Utils.findRequiredViewAsType(source, R.id.et_hongniang, "field 'etHongNiang'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    // Only the click is wired here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    viewTvYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the remaining statements can
    // still reach the activity.
    FhxqbmBmActivity target = this.target;
    // A second unbind call, or a call after the target has been cleared, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.etSjh = null;
    target.tvXb = null;
    target.edtNl = null;
    target.etJzc = null;
    target.tvHyzk = null;
    target.tvXl = null;
    target.etShengao = null;
    target.etTizhong = null;
    target.tvMz = null;
    target.tvHjszd = null;
    target.tvXjzd = null;
    target.etZheouyaoqiu = null;
    target.etHongNiang = null;
    target.tvType = null;
    target.tvMoney = null;
    target.cbYhxy = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous listener after unbinding.
    viewTvXb.setOnClickListener(null);
    viewTvXb = null;
    viewTvHyzk.setOnClickListener(null);
    viewTvHyzk = null;
    viewTvXl.setOnClickListener(null);
    viewTvXl = null;
    viewTvMz.setOnClickListener(null);
    viewTvMz = null;
    viewTvHjszd.setOnClickListener(null);
    viewTvHjszd = null;
    viewTvXjzd.setOnClickListener(null);
    viewTvXjzd = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
