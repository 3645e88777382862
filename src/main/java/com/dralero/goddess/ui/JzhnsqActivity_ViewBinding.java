/*
 * Connects the activity's annotated fields to views in the layout and sends clicks on six views to
 * onViewClicked, then undoes both in unbind. Each clickable view is also kept in a private field,
 * so unbind can detach its listener after the activity's own references are cleared.
 * ButterKnife.bind in the activity builds this object right after setContentView, so every id
 * looked up here must exist in activity_jzhnsq.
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

public class JzhnsqActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against unbinding twice.
   */
  private JzhnsqActivity target;

  /**
   * Held only so unbind can remove the click listener; the same pattern applies to the five view
   * fields below.
   */
  private View tvXbView;

  private View tvXlView;

  private View tvGzView;

  private View tvCityView;

  private View tvYhxyView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root, so it only finds the views after the content
   * layout is set.
   */
  public JzhnsqActivity_ViewBinding(JzhnsqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields and listeners in layout id order; a missing id or wrong view type throws at
   * once, naming the field or method in the message.
   */
  public JzhnsqActivity_ViewBinding(final JzhnsqActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    // Views that are both a field and a click target are found once, then cast and given a
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    tvXbView = view;
    // Debouncing listeners drop quick repeated clicks, so a fast double tap on submit opens the
    // payment popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNl = Utils.findRequiredViewAsType(source, R.id.et_nl, "field 'etNl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    tvXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tvGz' and method 'onViewClicked'");
    target.tvGz = Utils.castView(view, R.id.tv_gz, "field 'tvGz'", TextView.class);
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", EditText.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", EditText.class);
    // The submit view has no field in the activity, only the click method, so it is found without
    // a cast and kept just for unbinding.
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
    JzhnsqActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips even if a later line fails.
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.tvXb = null;
    target.etNl = null;
    target.tvXl = null;
    target.tvGz = null;
    target.etTc = null;
    target.tvCity = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.cbYhxy = null;
    target.tvYhxy = null;
    target.tvWx = null;
    target.tvDh = null;

    // Listeners are removed through the saved views because the activity's view fields are already
    // null here, and tvSubmitView never had a matching field.
    tvXbView.setOnClickListener(null);
    tvXbView = null;
    tvXlView.setOnClickListener(null);
    tvXlView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
