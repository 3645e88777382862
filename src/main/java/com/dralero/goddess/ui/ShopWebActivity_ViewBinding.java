/*
 * Attaches ShopWebActivity's progress bar and WebView fields to the views with matching ids under
 * a root view. unbind clears them again.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;

public class ShopWebActivity_ViewBinding implements Unbinder {
  private ShopWebActivity target;

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target, View source) {
    this.target = target;

    // Lookup fails if the id is absent or has another type; the description string names the field
    // in that error.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.common_webview_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mWebView = null;
  }
}
