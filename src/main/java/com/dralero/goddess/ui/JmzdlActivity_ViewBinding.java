/*
 * Binds JmzdlActivity's annotated view fields and its click handler to a layout, and undoes that
 * binding in unbind. The constructor looks up each view in source by id, casts it to the field's
 * type and stores it on target. It then gives the three button views a DebouncingOnClickListener
 * that forwards to onViewClicked. The button views are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing target's fields.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class JmzdlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to detect a second
   * call.
   */
  private JmzdlActivity target;

  /**
   * These three fields hold the button views that get listeners: view7f0804ed holds tv_xian_btn,
   * view7f080492 holds tv_shi_btn and view7f08048d holds tv_sheng_btn.
   */
  private View view7f0804ed;

  private View view7f08048d;

  private View view7f080492;

  public JmzdlActivity_ViewBinding(JmzdlActivity target) {
    // Uses the window's decor view as source, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public JmzdlActivity_ViewBinding(final JmzdlActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when a required view
    // is missing.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvXianTip = Utils.findRequiredViewAsType(source, R.id.tv_xian_tip, "field 'tvXianTip'", TextView.class);
    target.tvXianJe = Utils.findRequiredViewAsType(source, R.id.tv_xian_je, "field 'tvXianJe'", TextView.class);
    target.tvShiTip = Utils.findRequiredViewAsType(source, R.id.tv_shi_tip, "field 'tvShiTip'", TextView.class);
    target.tvShiJe = Utils.findRequiredViewAsType(source, R.id.tv_shi_je, "field 'tvShiJe'", TextView.class);
    target.tvShengTip = Utils.findRequiredViewAsType(source, R.id.tv_sheng_tip, "field 'tvShengTip'", TextView.class);
    target.tvShengJe = Utils.findRequiredViewAsType(source, R.id.tv_sheng_je, "field 'tvShengJe'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTitle2Tv = Utils.findRequiredViewAsType(source, R.id.title2Tv, "field 'mTitle2Tv'", TextView.class);
    // The lookup and the cast are separate steps, so the same view can both fill the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_xian_btn, "field 'mXinTv' and method 'onViewClicked'");
    target.mXinTv = Utils.castView(view, R.id.tv_xian_btn, "field 'mXinTv'", TextView.class);
    view7f0804ed = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi_btn, "field 'mShiTv' and method 'onViewClicked'");
    target.mShiTv = Utils.castView(view, R.id.tv_shi_btn, "field 'mShiTv'", TextView.class);
    view7f080492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheng_btn, "field 'mShengTv' and method 'onViewClicked'");
    target.mShengTv = Utils.castView(view, R.id.tv_sheng_btn, "field 'mShengTv'", TextView.class);
    view7f08048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JmzdlActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvXianTip = null;
    target.tvXianJe = null;
    target.tvShiTip = null;
    target.tvShiJe = null;
    target.tvShengTip = null;
    target.tvShengJe = null;
    target.mTitleTv = null;
    target.mTitle2Tv = null;
    target.mXinTv = null;
    target.mShiTv = null;
    target.mShengTv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f0804ed.setOnClickListener(null);
    view7f0804ed = null;
    view7f080492.setOnClickListener(null);
    view7f080492 = null;
    view7f08048d.setOnClickListener(null);
    view7f08048d = null;
  }
}
