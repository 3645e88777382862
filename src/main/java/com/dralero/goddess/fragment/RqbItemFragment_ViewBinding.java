/*
 * Binds RqbItemFragment's view fields to the views in its inflated layout by id, and sends clicks
 * on the province, city and area labels to onViewClicked. The constructor fills the fields and
 * attaches the click listeners. unbind nulls the fields, detaches the listeners and can run only
 * once.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class RqbItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes a second unbind throw.
   */
  private RqbItemFragment target;

  /**
   * Kept so that unbind can remove the click listener from this label.
   */
  private View shengClickView;

  private View shiClickView;

  private View quClickView;

  @UiThread
  public RqbItemFragment_ViewBinding(final RqbItemFragment target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    // One lookup serves both the field and the click handler. DebouncingOnClickListener drops
    // clicks that follow one another in quick succession, so a double tap opens a single picker.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    shengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    shiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    quClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuangGaoIv = Utils.findRequiredViewAsType(source, R.id.top_guanggao_iv, "field 'mGuangGaoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RqbItemFragment target = this.target;
    // A second unbind is reported as an error rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.mGuangGaoIv = null;

    // Removing the listeners stops the label views from keeping a reference to the fragment after
    // unbind.
    shengClickView.setOnClickListener(null);
    shengClickView = null;
    shiClickView.setOnClickListener(null);
    shiClickView = null;
    quClickView.setOnClickListener(null);
    quClickView = null;
  }
}
