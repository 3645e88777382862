/*
 * Connects GoShoppingActivity's annotated fields to views in its layout and routes clicks on
 * go_shopping_tv to onViewClicked; unbind reverses both. The one-argument constructor searches the
 * activity's decor view, so it only works after setContentView. Each lookup throws if the id is
 * missing or the view has another type, and the quoted field name appears in that error.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class GoShoppingActivity_ViewBinding implements Unbinder {
  private GoShoppingActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131231084;

  public GoShoppingActivity_ViewBinding(GoShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoShoppingActivity_ViewBinding(final GoShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.go_shopping_tv, "field 'mGoShopTv' and method 'onViewClicked'");
    target.mGoShopTv = Utils.castView(view, R.id.go_shopping_tv, "field 'mGoShopTv'", TextView.class);
    view2131231084 = view;
    // ButterKnife's debouncing listener keeps rapid repeated clicks from all being forwarded to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContentWeb = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mContentWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    GoShoppingActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mGoShopTv = null;
    target.mContentWeb = null;

    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
