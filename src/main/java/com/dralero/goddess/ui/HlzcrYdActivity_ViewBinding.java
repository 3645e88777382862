/*
 * Binds HlzcrYdActivity's views from a root view and sends taps on the time, package and submit
 * views to its one onViewClicked handler. The constructor finds each view by resource id and
 * assigns it to the activity's fields. It also keeps the three clickable views in its own fields.
 * unbind later clears both sets, and only one unbind per binding is allowed; a second call throws.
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

public class HlzcrYdActivity_ViewBinding implements Unbinder {
  private HlzcrYdActivity target;

  /**
   * Held only so unbind can remove the click listener from the time view.
   */
  private View view7f0804c8;

  private View view7f0804ac;

  private View view7f0804a0;

  /**
   * Uses the window decor view as the root, so the activity's content view must be set before this
   * runs.
   */
  public HlzcrYdActivity_ViewBinding(HlzcrYdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HlzcrYdActivity_ViewBinding(final HlzcrYdActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing view reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f0804c8 = view;
    // DebouncingOnClickListener ignores a further tap until the earlier one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc, "field 'tvTc' and method 'onViewClicked'");
    target.tvTc = Utils.castView(view, R.id.tv_tc, "field 'tvTc'", TextView.class);
    view7f0804ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcrTcTv = Utils.findRequiredViewAsType(source, R.id.zcr_tc_tv, "field 'zcrTcTv'", TextView.class);
    target.zcrXxzIv = Utils.findRequiredViewAsType(source, R.id.zcr_xxz_iv, "field 'zcrXxzIv'", ImageView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.zcr_sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.zcr_age_tv, "field 'mAgeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.zcr_phone_tv, "field 'mPhoneTv'", TextView.class);
    // The submit view is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HlzcrYdActivity target = this.target;
    // The first call sets target to null, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTc = null;
    target.zcrTcTv = null;
    target.zcrXxzIv = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mPhoneTv = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer
    // back to the activity.
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f0804ac.setOnClickListener(null);
    view7f0804ac = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
  }
}
