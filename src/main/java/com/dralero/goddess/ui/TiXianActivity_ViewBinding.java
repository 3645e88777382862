/*
 * Connects a TiXianActivity to its layout. The constructor fills six view fields by id. It routes
 * clicks on tv_qbtx and tv_ljtx through debouncing listeners to onViewClicked. unbind nulls those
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

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  /**
   * tv_qbtx and tv_ljtx are bound only for clicks, so these fields are the only references unbind
   * has for removing their listeners.
   */
  private View qbtxView;

  private View ljtxView;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // et_txje is cast to TextView to match the field's declared type; a view of another type makes
    // the cast throw.
    target.etTxje = Utils.findRequiredViewAsType(source, R.id.et_txje, "field 'etTxje'", TextView.class);
    target.tvKtxje = Utils.findRequiredViewAsType(source, R.id.tv_ktxje, "field 'tvKtxje'", TextView.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_qbtx, "method 'onViewClicked'");
    qbtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljtx, "method 'onViewClicked'");
    ljtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // Nulling target before clearing turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvToolbarRight = null;
    target.etTxje = null;
    target.tvKtxje = null;
    target.etZfb = null;
    target.etXm = null;

    // Detaching the listeners drops their references to the activity.
    qbtxView.setOnClickListener(null);
    qbtxView = null;
    ljtxView.setOnClickListener(null);
    ljtxView = null;
  }
}
