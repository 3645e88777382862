/*
 * Connects QianDaoActivity's annotated fields and click handler to views under a root view, and
 * clears them in unbind. The constructor assigns twelve fields and attaches a listener to each of
 * the two clickable ids. One of those ids is also a field, so that view is found once and used for
 * both. The clickable views are kept in their own fields so unbind can remove their listeners
 * after dropping the target reference.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class QianDaoActivity_ViewBinding implements Unbinder {
  private QianDaoActivity target;

  private View qiandaoView;

  private View ckqdjlView;

  public QianDaoActivity_ViewBinding(QianDaoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QianDaoActivity_ViewBinding(final QianDaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb7'", RadioButton.class);
    target.tvLjqd = Utils.findRequiredViewAsType(source, R.id.tv_ljqd, "field 'tvLjqd'", TextView.class);
    target.tvQdsm = Utils.findRequiredViewAsType(source, R.id.tv_qdsm, "field 'tvQdsm'", TextView.class);
    target.tvYiqiandao = Utils.findRequiredViewAsType(source, R.id.tv_yiqiandao, "field 'tvYiqiandao'", TextView.class);
    // tv_qiandao is both a field and a click target, so it is found once and then cast. The same
    // View becomes tvQiandao and qiandaoView.
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onViewClicked'");
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    qiandaoView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread re-enables it,
    // so a fast double tap sends one sign-in request from this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckqdjl, "method 'onViewClicked'");
    ckqdjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QianDaoActivity target = this.target;
    // A second unbind fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.tvLjqd = null;
    target.tvQdsm = null;
    target.tvYiqiandao = null;
    target.tvQiandao = null;

    // Removing the listeners releases the anonymous listeners that captured the activity.
    qiandaoView.setOnClickListener(null);
    qiandaoView = null;
    ckqdjlView.setOnClickListener(null);
    ckqdjlView = null;
  }
}
