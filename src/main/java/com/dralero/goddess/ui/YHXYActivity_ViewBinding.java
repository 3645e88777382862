/*
 * Binds YHXYActivity's four view fields by looking up each id in a source view, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set. A view that is missing or of the wrong type fails at bind time in
 * findRequiredViewAsType.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YHXYActivity_ViewBinding implements Unbinder {
  private YHXYActivity target;

  public YHXYActivity_ViewBinding(YHXYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YHXYActivity_ViewBinding(YHXYActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    YHXYActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.webView = null;
    target.multipleStatusView = null;
  }
}
