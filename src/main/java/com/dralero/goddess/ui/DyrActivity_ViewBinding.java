/*
 * Wires DyrActivity's layout views into its fields and sends clicks on seven of them, plus the
 * submit button, to one shared onViewClicked(View) handler, which tells them apart by the clicked
 * view. The constructor looks up each view under the given root and casts it to the field's type.
 * It also keeps its own reference to each clickable view so unbind can later detach the listeners.
 * unbind nulls the activity's fields, removes every listener, and can run only once per binding.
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

public class DyrActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private DyrActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still reach them
   * after it has nulled those fields.
   */
  private View tvXbView;

  private View tvXlView;

  private View tvGzView;

  private View tvCityView;

  private View tvYhxyView;

  private View tvSfbzView;

  private View tvJhView;

  /**
   * The submit button has no activity field, so this reference exists only to let unbind remove
   * its listener.
   */
  private View submitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public DyrActivity_ViewBinding(DyrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DyrActivity_ViewBinding(final DyrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field in the error message; the AsType form also fails if the view is not of the given
    // class.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    // Clickable views are fetched untyped first so the same reference can be cast into the field
    // and also kept for its listener; the local variable view is reused for each of them.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    tvXbView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etNl = Utils.findRequiredViewAsType(source, R.id.et_nl, "field 'etNl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    tvXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tvGz' and method 'onViewClicked'");
    target.tvGz = Utils.castView(view, R.id.tv_gz, "field 'tvGz'", TextView.class);
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are bound as EditText despite the tv prefix, so the views under these ids must be
    // EditText or a subclass.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", EditText.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", EditText.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etGsmc = Utils.findRequiredViewAsType(source, R.id.et_gsmc, "field 'etGsmc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sfbz, "field 'tvSfbz' and method 'onViewClicked'");
    target.tvSfbz = Utils.castView(view, R.id.tv_sfbz, "field 'tvSfbz'", TextView.class);
    tvSfbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jh, "field 'tvJh' and method 'onViewClicked'");
    target.tvJh = Utils.castView(view, R.id.tv_jh, "field 'tvJh'", TextView.class);
    tvJhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound only for its click; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DyrActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so from here on the binding holds no reference to the
    // activity.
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
    target.etXxdz = null;
    target.etGsmc = null;
    target.tvSfbz = null;
    target.tvJh = null;

    // Each listener is removed as well as dropped, because every anonymous listener captures
    // target and would otherwise keep the activity reachable through its view.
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
    tvSfbzView.setOnClickListener(null);
    tvSfbzView = null;
    tvJhView.setOnClickListener(null);
    tvJhView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
