/*
 * Connects QnXqbmListActivity's annotated fields and click methods to its layout views through
 * ButterKnife. The constructor finds each required view in source and assigns the fields. It
 * attaches debouncing click listeners that call onViewClicked2 for the three region labels and
 * onViewClicked for tv_nr, tv_bm and tv_fgz_bm. The clicked views are kept in fields so unbind can
 * detach the listeners and clear every reference, and unbind may run only once.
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

public class QnXqbmListActivity_ViewBinding implements Unbinder {
  private QnXqbmListActivity target;

  private View view7f08048c;

  private View view7f080491;

  private View view7f08047a;

  private View view7f08045b;

  private View view7f0803de;

  private View view7f080406;

  /**
   * Binding from the activity alone searches its window's decor view.
   */
  public QnXqbmListActivity_ViewBinding(QnXqbmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QnXqbmListActivity_ViewBinding(final QnXqbmListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if a view with that id is missing or has the wrong type; the
    // text argument names the field or method in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    // tv_sheng, tv_shi and tv_qu are both fields and click targets, so one lookup is cast into the
    // field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    view7f08048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked2'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    view7f080491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked2'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    view7f08047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The toolbar view is bound only as a field, because initView sets its click listener.
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // These three views have no field and are looked up here only to route their clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_nr, "method 'onViewClicked'");
    view7f08045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm, "method 'onViewClicked'");
    view7f0803de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgz_bm, "method 'onViewClicked'");
    view7f080406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QnXqbmListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.tvToolbarRight = null;

    // Removing each listener drops its reference to the activity before the view field is cleared.
    view7f08048c.setOnClickListener(null);
    view7f08048c = null;
    view7f080491.setOnClickListener(null);
    view7f080491 = null;
    view7f08047a.setOnClickListener(null);
    view7f08047a = null;
    view7f08045b.setOnClickListener(null);
    view7f08045b = null;
    view7f0803de.setOnClickListener(null);
    view7f0803de = null;
    view7f080406.setOnClickListener(null);
    view7f080406 = null;
  }
}
