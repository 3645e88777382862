/*
 * Connects LyxqbmActivity's annotated fields to the views in its layout and routes clicks on the
 * region label to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the clicked view so that unbind can detach its listener. unbind nulls the
 * activity's view fields and the listener, and a second call throws because the target is already
 * cleared.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class LyxqbmActivity_ViewBinding implements Unbinder {
  private LyxqbmActivity target;

  private View dqTvView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public LyxqbmActivity_ViewBinding(LyxqbmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LyxqbmActivity_ViewBinding(final LyxqbmActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // One view serves as both the mDqTv field and the click source, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_xqh_dq_tv, "field 'mDqTv' and method 'onViewClicked'");
    target.mDqTv = Utils.castView(view, R.id.tv_xqh_dq_tv, "field 'mDqTv'", TextView.class);
    dqTvView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LyxqbmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.commonTabLayout = null;
    target.mDqTv = null;

    dqTvView.setOnClickListener(null);
    dqTvView = null;
  }
}
