/*
 * Connects VipXqbmActivity's view fields to the views with matching ids under a root view, and
 * routes taps on the five tv_tc rows to onViewClicked. ButterKnife.bind(activity) creates it with
 * the window's decor view as root, and unbind reverses every step. The five row views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class VipXqbmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private VipXqbmActivity target;

  private View tvTc1View;

  private View tvTc2View;

  private View tvTc3View;

  private View tvTc4View;

  private View tvTc5View;

  /**
   * Uses the decor view as root so any id inside the activity's window can be found.
   */
  public VipXqbmActivity_ViewBinding(VipXqbmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipXqbmActivity_ViewBinding(final VipXqbmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message. A layout lacking any of these ids therefore fails at bind time.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.vipDetailsRv, "field 'mRv'", RecyclerView.class);
    target.tvTc1Title = Utils.findRequiredViewAsType(source, R.id.tv_tc1_title, "field 'tvTc1Title'", TextView.class);
    target.tvTc1Money = Utils.findRequiredViewAsType(source, R.id.tv_tc1_money, "field 'tvTc1Money'", TextView.class);
    target.tvTc1Content = Utils.findRequiredViewAsType(source, R.id.tv_tc1_content, "field 'tvTc1Content'", TextView.class);
    target.tvTc2Title = Utils.findRequiredViewAsType(source, R.id.tv_tc2_title, "field 'tvTc2Title'", TextView.class);
    target.tvTc2Money = Utils.findRequiredViewAsType(source, R.id.tv_tc2_money, "field 'tvTc2Money'", TextView.class);
    target.tvTc2Content = Utils.findRequiredViewAsType(source, R.id.tv_tc2_content, "field 'tvTc2Content'", TextView.class);
    target.tvTc3Title = Utils.findRequiredViewAsType(source, R.id.tv_tc3_title, "field 'tvTc3Title'", TextView.class);
    target.tvTc3Money = Utils.findRequiredViewAsType(source, R.id.tv_tc3_money, "field 'tvTc3Money'", TextView.class);
    target.tvTc3Content = Utils.findRequiredViewAsType(source, R.id.tv_tc3_content, "field 'tvTc3Content'", TextView.class);
    target.tvTc4Title = Utils.findRequiredViewAsType(source, R.id.tv_tc4_title, "field 'tvTc4Title'", TextView.class);
    target.tvTc4Money = Utils.findRequiredViewAsType(source, R.id.tv_tc4_money, "field 'tvTc4Money'", TextView.class);
    target.tvTc4Content = Utils.findRequiredViewAsType(source, R.id.tv_tc4_content, "field 'tvTc4Content'", TextView.class);
    target.tvTc5Title = Utils.findRequiredViewAsType(source, R.id.tv_tc5_title, "field 'tvTc5Title'", TextView.class);
    target.tvTc5Money = Utils.findRequiredViewAsType(source, R.id.tv_tc5_money, "field 'tvTc5Money'", TextView.class);
    target.tvTc5Content = Utils.findRequiredViewAsType(source, R.id.tv_tc5_content, "field 'tvTc5Content'", TextView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // All five rows share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_tc1, "method 'onViewClicked'");
    tvTc1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens one popup chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc2, "method 'onViewClicked'");
    tvTc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc3, "method 'onViewClicked'");
    tvTc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc4, "method 'onViewClicked'");
    tvTc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc5, "method 'onViewClicked'");
    tvTc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws, because target is cleared on the first call. Nulling the fields
   * and removing the listeners leaves the views with no reference back to the activity.
   */
  @Override
  public void unbind() {
    VipXqbmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mRv = null;
    target.tvTc1Title = null;
    target.tvTc1Money = null;
    target.tvTc1Content = null;
    target.tvTc2Title = null;
    target.tvTc2Money = null;
    target.tvTc2Content = null;
    target.tvTc3Title = null;
    target.tvTc3Money = null;
    target.tvTc3Content = null;
    target.tvTc4Title = null;
    target.tvTc4Money = null;
    target.tvTc4Content = null;
    target.tvTc5Title = null;
    target.tvTc5Money = null;
    target.tvTc5Content = null;
    target.tvToolbarRight = null;

    // Each listener is removed before its view reference is dropped; the kept row fields exist for
    // this step.
    tvTc1View.setOnClickListener(null);
    tvTc1View = null;
    tvTc2View.setOnClickListener(null);
    tvTc2View = null;
    tvTc3View.setOnClickListener(null);
    tvTc3View = null;
    tvTc4View.setOnClickListener(null);
    tvTc4View = null;
    tvTc5View.setOnClickListener(null);
    tvTc5View = null;
  }
}
