/*
 * Wires XqbmActivity's annotated fields and its click handler to views found under a root view,
 * and later detaches them. The constructor assigns fifteen view fields on the target, then finds
 * seven buttons, keeps each in its own field and routes their clicks to target.onViewClicked.
 * unbind reverses this: it nulls the target's view fields and clears the listeners on the kept
 * buttons, so the bindings no longer link the activity and its views.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XqbmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private XqbmActivity target;

  /**
   * Kept only so unbind can remove the listener set on each button.
   */
  private View tvTcBmView;
  private View tvVipBmView;
  private View tvFhBmView;
  private View tvQnBmView;
  private View tvLyBmView;
  private View tvSmnxBmView;
  private View tvCqhBmView;

  public XqbmActivity_ViewBinding(XqbmActivity target) {
    // Searches the window's decor view, so this works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public XqbmActivity_ViewBinding(final XqbmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is absent from the tree
    // or its view is not of the given class, so a layout change that drops or retypes a view
    // breaks construction instead of leaving a null field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvTcTitle = Utils.findRequiredViewAsType(source, R.id.tv_tc_title, "field 'tvTcTitle'", TextView.class);
    target.tvTcContent = Utils.findRequiredViewAsType(source, R.id.tv_tc_content, "field 'tvTcContent'", TextView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
    target.tvFhTitle = Utils.findRequiredViewAsType(source, R.id.tv_fh_title, "field 'tvFhTitle'", TextView.class);
    target.tvFhContent = Utils.findRequiredViewAsType(source, R.id.tv_fh_content, "field 'tvFhContent'", TextView.class);
    target.tvQnTitle = Utils.findRequiredViewAsType(source, R.id.tv_qn_title, "field 'tvQnTitle'", TextView.class);
    target.tvQnContent = Utils.findRequiredViewAsType(source, R.id.tv_qn_content, "field 'tvQnContent'", TextView.class);
    target.tvLyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ly_title, "field 'tvLyTitle'", TextView.class);
    target.tvLyContent = Utils.findRequiredViewAsType(source, R.id.tv_ly_content, "field 'tvLyContent'", TextView.class);
    target.tvSmnxTitle = Utils.findRequiredViewAsType(source, R.id.tv_smnx_title, "field 'tvSmnxTitle'", TextView.class);
    target.tvSmnxContent = Utils.findRequiredViewAsType(source, R.id.tv_smnx_content, "field 'tvSmnxContent'", TextView.class);
    target.tvCqhTitle = Utils.findRequiredViewAsType(source, R.id.tv_cqh_title, "field 'tvCqhTitle'", TextView.class);
    target.tvCqhContent = Utils.findRequiredViewAsType(source, R.id.tv_cqh_content, "field 'tvCqhContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tc_bm, "method 'onViewClicked'");
    tvTcBmView = view;
    // The debouncing listener drops a tap that arrives before an earlier one has been handled, so
    // a quick double tap starts the target screen once; all seven buttons share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_bm, "method 'onViewClicked'");
    tvVipBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fh_bm, "method 'onViewClicked'");
    tvFhBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qn_bm, "method 'onViewClicked'");
    tvQnBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ly_bm, "method 'onViewClicked'");
    tvLyBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smnx_bm, "method 'onViewClicked'");
    tvSmnxBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cqh_bm, "method 'onViewClicked'");
    tvCqhBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw instead of
    // clearing an already cleared target.
    XqbmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvTcTitle = null;
    target.tvTcContent = null;
    target.tvVipTitle = null;
    target.tvVipContent = null;
    target.tvFhTitle = null;
    target.tvFhContent = null;
    target.tvQnTitle = null;
    target.tvQnContent = null;
    target.tvLyTitle = null;
    target.tvLyContent = null;
    target.tvSmnxTitle = null;
    target.tvSmnxContent = null;
    target.tvCqhTitle = null;
    target.tvCqhContent = null;

    // Listeners are removed so the views stop referencing the anonymous listeners, which capture
    // target.
    tvTcBmView.setOnClickListener(null);
    tvTcBmView = null;
    tvVipBmView.setOnClickListener(null);
    tvVipBmView = null;
    tvFhBmView.setOnClickListener(null);
    tvFhBmView = null;
    tvQnBmView.setOnClickListener(null);
    tvQnBmView = null;
    tvLyBmView.setOnClickListener(null);
    tvLyBmView = null;
    tvSmnxBmView.setOnClickListener(null);
    tvSmnxBmView = null;
    tvCqhBmView.setOnClickListener(null);
    tvCqhBmView = null;
  }
}
