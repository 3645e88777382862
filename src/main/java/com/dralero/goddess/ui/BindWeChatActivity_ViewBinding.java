/*
 * Wires BindWeChatActivity to its layout. The constructor looks up both required fields and the
 * two buttons under the given root, and unbind undoes each step. Both buttons get the same kind of
 * debouncing listener, which passes on the clicked view, so onViewClicked tells them apart by id.
 * The binding has to be made after the layout is set, because every lookup is required.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

/**
 * Binds BindWeChatActivity's two fields and sends clicks on the bind and skip buttons to
 * onViewClicked, keeping each clickable view so unbind can remove its listener.
 */
public class BindWeChatActivity_ViewBinding implements Unbinder {
  private BindWeChatActivity target;

  /**
   * Kept only so unbind can take the listener off the bind button.
   */
  private View bindView;

  private View skipView;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(final BindWeChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // error message names the field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWeChatActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvPhone = null;

    bindView.setOnClickListener(null);
    bindView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
