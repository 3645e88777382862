/*
 * Assigns and clears the bound views of XqSmnvUserDetailsActivity, including the
 * NoScrollRecyclerView. The constructor writes each typed view found in the source into the
 * activity's package-visible fields, and unbind nulls them again. Only @BindView fields appear
 * here. mAdapter is not annotated, so it is neither assigned nor cleared.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.NoScrollRecyclerView;

public class XqSmnvUserDetailsActivity_ViewBinding implements Unbinder {
  private XqSmnvUserDetailsActivity target;

  public XqSmnvUserDetailsActivity_ViewBinding(XqSmnvUserDetailsActivity target) {
    // Uses the decor view as the source, which works only after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public XqSmnvUserDetailsActivity_ViewBinding(XqSmnvUserDetailsActivity target, View source) {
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
    // Required like the others: if gerenxingxiangzhao_rv is missing or is not a
    // NoScrollRecyclerView, binding throws IllegalStateException before initView touches it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gerenxingxiangzhao_rv, "field 'mRecyclerView'", NoScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    XqSmnvUserDetailsActivity target = this.target;
    // Calling unbind twice throws. The stored target is cleared first, and then each field is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
