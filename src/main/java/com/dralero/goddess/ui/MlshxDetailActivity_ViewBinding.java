/*
 * Binds MlshxDetailActivity's four view fields and its submit click from a root view. unbind
 * undoes both.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MlshxDetailActivity_ViewBinding implements Unbinder {
  private MlshxDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View tvSubmit;

  public MlshxDetailActivity_ViewBinding(MlshxDetailActivity target) {
    // With only the activity, lookups start from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MlshxDetailActivity_ViewBinding(final MlshxDetailActivity target, View source) {
    this.target = target;

    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // The submit view is required even though no field holds it. A missing id makes binding fail.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MlshxDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarRight = null;
    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.etContent = null;

    // The listener is removed so the view no longer calls back into the activity.
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
