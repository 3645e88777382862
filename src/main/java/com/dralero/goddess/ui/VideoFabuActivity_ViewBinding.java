/*
 * Wires VideoFabuActivity by finding multipleStatusView and etContent, plus three views that are
 * both fields and click targets, plus tv_submit as a click target only. Every click target
 * forwards to onViewClicked(View), which dispatches on the view id. Each clickable view is kept in
 * a private field so unbind can detach its listener. The unbind method nulls the activity's
 * fields, removes the listeners and throws if called a second time.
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

public class VideoFabuActivity_ViewBinding implements Unbinder {
  private VideoFabuActivity target;

  private View ivFengmianView;

  private View tvWzView;

  private View tvQxView;

  private View tvSubmitView;

  public VideoFabuActivity_ViewBinding(VideoFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoFabuActivity_ViewBinding(final VideoFabuActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the field and the listener: findRequiredView fails when the view is
    // absent, then castView checks its type. The description string appears only in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    ivFengmianView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, which matters most for tv_submit
    // because each accepted tap starts a new upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch can tell the four targets
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wz, "field 'tvWz' and method 'onViewClicked'");
    target.tvWz = Utils.castView(view, R.id.tv_wz, "field 'tvWz'", TextView.class);
    tvWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx, "field 'tvQx' and method 'onViewClicked'");
    target.tvQx = Utils.castView(view, R.id.tv_qx, "field 'tvQx'", TextView.class);
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit has no activity field; this binding holds the only reference to it.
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
    VideoFabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etContent = null;
    target.ivFengmian = null;
    target.tvWz = null;
    target.tvQx = null;

    // The listeners capture the final target, so they are removed to stop the views from holding
    // the activity after unbind.
    ivFengmianView.setOnClickListener(null);
    ivFengmianView = null;
    tvWzView.setOnClickListener(null);
    tvWzView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
