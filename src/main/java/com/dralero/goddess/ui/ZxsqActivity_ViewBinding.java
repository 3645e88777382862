/*
 * ButterKnife binding for ZxsqActivity: it finds every view the activity's bound fields name,
 * assigns them, and routes clicks on tv_xb, tv_xl, tv_gz and tv_submit to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners, clear the
 * activity's fields and drop the target.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ZxsqActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it, so a second call throws.
   */
  private ZxsqActivity target;

  private View tvXbView;

  private View tvXlView;

  private View tvGzView;

  private View submitView;

  public ZxsqActivity_ViewBinding(ZxsqActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZxsqActivity_ViewBinding(final ZxsqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text only labels that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    tvXbView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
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
    // tv_submit has no field on the activity, so this view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZxsqActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvZw = null;
    target.etXm = null;
    target.tvXb = null;
    target.etNl = null;
    target.tvXl = null;
    target.tvGz = null;
    target.etTc = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous callbacks.
    tvXbView.setOnClickListener(null);
    tvXbView = null;
    tvXlView.setOnClickListener(null);
    tvXlView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
