/*
 * Binds XqCqhUserDetailsActivity's annotated fields to the views with matching ids, and unbind
 * clears them again. No click handlers are attached, so unbinding only nulls fields. Each lookup
 * throws an exception naming the field if the id is missing from the layout or the view has
 * another type.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.NoScrollRecyclerView;

public class XqCqhUserDetailsActivity_ViewBinding implements Unbinder {
  private XqCqhUserDetailsActivity target;

  public XqCqhUserDetailsActivity_ViewBinding(XqCqhUserDetailsActivity target) {
    // With only the activity, lookups search its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XqCqhUserDetailsActivity_ViewBinding(XqCqhUserDetailsActivity target, View source) {
    // Kept so unbind can reach the fields, and unbind nulls it to mark the binding as cleared.
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mEduTv = Utils.findRequiredViewAsType(source, R.id.edu_tv, "field 'mEduTv'", TextView.class);
    target.mXjzdTv = Utils.findRequiredViewAsType(source, R.id.xjzd_tv, "field 'mXjzdTv'", TextView.class);
    target.mHnTv = Utils.findRequiredViewAsType(source, R.id.hongniang_tv, "field 'mHnTv'", TextView.class);
    target.mZoyqTv = Utils.findRequiredViewAsType(source, R.id.zoyq_tv, "field 'mZoyqTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gerenxingxiangzhao_rv, "field 'mRecyclerView'", NoScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    XqCqhUserDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch these views once they have been nulled.
    target.multipleStatusView = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mEduTv = null;
    target.mXjzdTv = null;
    target.mHnTv = null;
    target.mZoyqTv = null;
    target.mRecyclerView = null;
  }
}
