/*
 * Assigns seven view fields of YmzxZdxqActivity from a source view and attaches a debouncing click
 * listener on tv_ymzxzd that calls the no-argument onViewClicked. tv_ymzxzd has no field in the
 * activity, so the only reference to it is viewYmzxzd here. unbind nulls the fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YmzxZdxqActivity_ViewBinding implements Unbinder {
  private YmzxZdxqActivity target;

  /**
   * Holds tv_ymzxzd so that unbind can remove its listener, since the activity keeps no reference
   * to it.
   */
  private View viewYmzxzd;

  public YmzxZdxqActivity_ViewBinding(YmzxZdxqActivity target) {
    // The decor view only contains these views after setContentView has run in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public YmzxZdxqActivity_ViewBinding(final YmzxZdxqActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The view is found but not cast, because no field receives it; the message names only the
    // method and is used if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_ymzxzd, "method 'onViewClicked'");
    viewYmzxzd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YmzxZdxqActivity target = this.target;
    // A second unbind throws here, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.ivEwm = null;
    target.tvContent = null;

    // Removing the listener drops the view's hold on the activity through the click callback.
    viewYmzxzd.setOnClickListener(null);
    viewYmzxzd = null;
  }
}
