/*
 * Connects a TrzjmActivity to its layout. The constructor fills eight view fields by id. It sends
 * clicks on tv_xb and tv_submit through debouncing listeners to onViewClicked. unbind nulls the
 * fields and detaches both listeners, and it throws if called a second time.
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

public class TrzjmActivity_ViewBinding implements Unbinder {
  private TrzjmActivity target;

  /**
   * The same view as target.tvXb, kept so that its listener can be removed after the activity
   * field is cleared.
   */
  private View xbView;

  private View submitView;

  public TrzjmActivity_ViewBinding(TrzjmActivity target) {
    // Searches the window decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TrzjmActivity_ViewBinding(final TrzjmActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    View view;
    // tv_xb is both a field and a click target, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    xbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    target.etGsmc = Utils.findRequiredViewAsType(source, R.id.et_gsmc, "field 'etGsmc'", EditText.class);
    target.etTzje = Utils.findRequiredViewAsType(source, R.id.et_tzje, "field 'etTzje'", EditText.class);
    target.etHbje = Utils.findRequiredViewAsType(source, R.id.et_hbje, "field 'etHbje'", EditText.class);
    // tv_submit has no activity field; submitView is its only reference for unbind.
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
    TrzjmActivity target = this.target;
    // Nulling target first makes a second unbind throw here rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.tvXb = null;
    target.etSjh = null;
    target.etWxh = null;
    target.etGsmc = null;
    target.etTzje = null;
    target.etHbje = null;

    // Removing the listeners breaks their link back to the activity.
    xbView.setOnClickListener(null);
    xbView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
