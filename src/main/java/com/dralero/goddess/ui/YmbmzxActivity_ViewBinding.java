/*
 * Wires YmbmzxActivity's eight view fields and the click listeners for gender, body part, image
 * and submit, all routed to onViewClicked. A view that needs both a field and a click is found
 * once with findRequiredView and then cast. Each clickable view is kept in its own field so unbind
 * can detach its listener. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class YmbmzxActivity_ViewBinding implements Unbinder {
  private YmbmzxActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three view fields below.
   */
  private View tvXbView;

  private View tvBwView;

  private View ivImgView;

  private View tvSubmitView;

  public YmbmzxActivity_ViewBinding(YmbmzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YmbmzxActivity_ViewBinding(final YmbmzxActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    tvXbView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a rapid double tap does
    // not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bw, "field 'tvBw' and method 'onViewClicked'");
    target.tvBw = Utils.castView(view, R.id.tv_bw, "field 'tvBw'", TextView.class);
    tvBwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field in the activity, so it is only found, stored here and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YmbmzxActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etName = null;
    target.etAge = null;
    target.tvXb = null;
    target.tvBw = null;
    target.etPhone = null;
    target.etWxh = null;
    target.ivImg = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    tvXbView.setOnClickListener(null);
    tvXbView = null;
    tvBwView.setOnClickListener(null);
    tvBwView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
