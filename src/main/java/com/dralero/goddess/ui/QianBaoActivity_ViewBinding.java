/*
 * Connects QianBaoActivity's annotated fields and click handler to views under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id, assigning nine fields
 * and attaching listeners to the two clickable ids. unbind clears the same fields and listeners.
 * The clickable views are kept in their own fields because unbind removes their listeners after
 * the target reference has been dropped.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class QianBaoActivity_ViewBinding implements Unbinder {
  private QianBaoActivity target;

  private View zhongzhiView;

  private View tixianView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public QianBaoActivity_ViewBinding(QianBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QianBaoActivity_ViewBinding(final QianBaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvMgzs = Utils.findRequiredViewAsType(source, R.id.tv_mgzs, "field 'tvMgzs'", TextView.class);
    target.mRedMgTv = Utils.findRequiredViewAsType(source, R.id.tv_red_mg, "field 'mRedMgTv'", TextView.class);
    target.mJinSeMgTv = Utils.findRequiredViewAsType(source, R.id.tv_jinse_mg, "field 'mJinSeMgTv'", TextView.class);
    target.mBlueMgTv = Utils.findRequiredViewAsType(source, R.id.tv_blue_mg, "field 'mBlueMgTv'", TextView.class);
    target.tvMfmg = Utils.findRequiredViewAsType(source, R.id.tv_mfmg, "field 'tvMfmg'", TextView.class);
    target.tvKtx = Utils.findRequiredViewAsType(source, R.id.tv_ktx, "field 'tvKtx'", TextView.class);
    target.tvYtx = Utils.findRequiredViewAsType(source, R.id.tv_ytx, "field 'tvYtx'", TextView.class);
    target.mTxMgNumTv = Utils.findRequiredViewAsType(source, R.id.txmg_num_tv, "field 'mTxMgNumTv'", TextView.class);
    // Only a click handler is bound here, so the view is fetched untyped and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_zhongzhi, "method 'onViewClicked'");
    zhongzhiView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClicked'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QianBaoActivity target = this.target;
    // A second unbind fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tvMgzs = null;
    target.mRedMgTv = null;
    target.mJinSeMgTv = null;
    target.mBlueMgTv = null;
    target.tvMfmg = null;
    target.tvKtx = null;
    target.tvYtx = null;
    target.mTxMgNumTv = null;

    // Removing the listeners releases the anonymous listeners that captured the activity as
    // target.
    zhongzhiView.setOnClickListener(null);
    zhongzhiView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
