/*
 * Binds CommonWebBrowseActivity's WebView and progress bar from a root view into its fields. It
 * sets up no click handlers, so unbind() only clears the two fields. It can run once, and a second
 * call throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;

public class CommonWebBrowseActivity_ViewBinding implements Unbinder {
  private CommonWebBrowseActivity target;

  public CommonWebBrowseActivity_ViewBinding(CommonWebBrowseActivity target) {
    // The decor view is only complete after setContentView, so this must be called after it.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebBrowseActivity_ViewBinding(CommonWebBrowseActivity target, View source) {
    this.target = target;

    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.common_webview_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebBrowseActivity target = this.target;
    // Copying to a local and then nulling the field makes a second unbind() fail fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mWebView = null;
  }
}
