/*
 * Connects a TcxxxqhActivity to the views of its layout and disconnects it again. The constructor
 * finds each required view by id and casts it into the matching activity field. Clickable views
 * get a debouncing listener: the four region views (tv_xqh_dq_tv, tv_sheng, tv_shi, tv_qu) forward
 * to onViewClicked2, and the two button views plus tv_hdnr forward to onViewClicked. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * may run only once, because a second call throws.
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

public class TcxxxqhActivity_ViewBinding implements Unbinder {
  private TcxxxqhActivity target;

  /**
   * Holds the same view as target.mXqhDqTv so that unbind can still reach it to remove the
   * listener after the activity field has been nulled; the other View fields below do the same for
   * their views.
   */
  private View xqhDqTvView;

  private View shengView;

  private View shiView;

  private View quView;

  private View nvBMBtnView;

  private View nanBMBtnView;

  private View hdnrView;

  public TcxxxqhActivity_ViewBinding(TcxxxqhActivity target) {
    // Searches the whole window decor view, so this must run after the activity's setContentView,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TcxxxqhActivity_ViewBinding(final TcxxxqhActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    View view;
    // findRequiredView throws if the id is not in source; the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_xqh_dq_tv, "field 'mXqhDqTv' and method 'onViewClicked2'");
    target.mXqhDqTv = Utils.castView(view, R.id.tv_xqh_dq_tv, "field 'mXqhDqTv'", TextView.class);
    xqhDqTvView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap calls onViewClicked2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    shengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked2'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    shiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked2'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    quView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ztnvbm, "field 'nvBMBtn' and method 'onViewClicked'");
    target.nvBMBtn = Utils.castView(view, R.id.tv_ztnvbm, "field 'nvBMBtn'", TextView.class);
    nvBMBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nsxqbm, "field 'nanBMBtn' and method 'onViewClicked'");
    target.nanBMBtn = Utils.castView(view, R.id.tv_nsxqbm, "field 'nanBMBtn'", TextView.class);
    nanBMBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_hdnr is bound for its click only, so it has no activity field and unbind has nothing to
    // null on the target for it.
    view = Utils.findRequiredView(source, R.id.tv_hdnr, "method 'onViewClicked'");
    hdnrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TcxxxqhActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind hit this guard
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mXqhDqTv = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.nvBMBtn = null;
    target.nanBMBtn = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep the activity alive.
    xqhDqTvView.setOnClickListener(null);
    xqhDqTvView = null;
    shengView.setOnClickListener(null);
    shengView = null;
    shiView.setOnClickListener(null);
    shiView = null;
    quView.setOnClickListener(null);
    quView = null;
    nvBMBtnView.setOnClickListener(null);
    nvBMBtnView = null;
    nanBMBtnView.setOnClickListener(null);
    nanBMBtnView = null;
    hdnrView.setOnClickListener(null);
    hdnrView = null;
  }
}
