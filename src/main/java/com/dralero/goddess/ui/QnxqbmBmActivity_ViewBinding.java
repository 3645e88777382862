/*
 * Connects QnxqbmBmActivity's annotated view fields and its onViewClicked handler to the views in
 * a root view, and unbind undoes all of it. The constructor looks up each required view and casts
 * it into the matching field. It sets a click listener on five views that forwards to
 * onViewClicked and keeps those views so unbind can detach them. Unbind clears the fields and
 * listeners and may run only once.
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

public class QnxqbmBmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private QnxqbmBmActivity target;

  /**
   * The five fields that follow hold the views given click listeners, kept only so unbind can
   * remove those listeners.
   */
  private View view7f0804e8;

  private View view7f0804f1;

  private View view7f0804f0;

  private View view7f0804fe;

  private View view7f0804a0;

  public QnxqbmBmActivity_ViewBinding(QnxqbmBmActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QnxqbmBmActivity_ViewBinding(final QnxqbmBmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a mismatch between layout and activity fails at bind time instead of later.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    view7f0804e8 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // processed, so a double tap opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    view7f0804f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.etTizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'etTizhong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xjzd, "field 'tvXjzd' and method 'onViewClicked'");
    target.tvXjzd = Utils.castView(view, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
    view7f0804f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDwmc = Utils.findRequiredViewAsType(source, R.id.et_dwmc, "field 'etDwmc'", EditText.class);
    target.etHongNiang = Utils.findRequiredViewAsType(source, R.id.et_hongniang, "field 'etHongNiang'", EditText.class);
    target.etZheOuYqoQiu = Utils.findRequiredViewAsType(source, R.id.et_zheouyaoqiu, "field 'etZheOuYqoQiu'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    // The agreement link and submit button have no field on the activity; only their clicks are
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    view7f0804fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QnxqbmBmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.etSjh = null;
    target.tvXb = null;
    target.etAge = null;
    target.tvXl = null;
    target.etShengao = null;
    target.etTizhong = null;
    target.tvXjzd = null;
    target.etDwmc = null;
    target.etHongNiang = null;
    target.etZheOuYqoQiu = null;
    target.tvMoney = null;
    target.cbYhxy = null;

    // Removing the listeners breaks the references from the views back to the activity, which the
    // anonymous listeners hold through target.
    view7f0804e8.setOnClickListener(null);
    view7f0804e8 = null;
    view7f0804f1.setOnClickListener(null);
    view7f0804f1 = null;
    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f0804fe.setOnClickListener(null);
    view7f0804fe = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
  }
}
