/*
 * Connects ZhyaqActivity's three view fields and routes clicks on the password row and the WeChat
 * row to onViewClicked. The clickable views are kept in fields so that unbind can remove their
 * listeners and release them after clearing the target.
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
 * Binds ZhyaqActivity's three fields and sends clicks on the password and WeChat rows to
 * onViewClicked, keeping each clickable view so unbind can remove its listener.
 */
public class ZhyaqActivity_ViewBinding implements Unbinder {
  private ZhyaqActivity target;

  /**
   * Held only so that unbind can detach the listener; the activity has no field for this view.
   */
  private View loginPwdView;

  private View wechatView;

  @UiThread
  public ZhyaqActivity_ViewBinding(ZhyaqActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhyaqActivity_ViewBinding(final ZhyaqActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWechatState = Utils.findRequiredViewAsType(source, R.id.tv_wechat_state, "field 'tvWechatState'", TextView.class);
    // Throws if the layout has no view with this id; the message names the method it serves.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onViewClicked'");
    loginPwdView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // posted re-enable, so a double tap does not open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhyaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails the check above.
    this.target = null;

    target.multipleStatusView = null;
    target.tvPhone = null;
    target.tvWechatState = null;

    // Detaching the listeners stops late clicks from reaching the activity after it has been
    // unbound.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
