/*
 * Assigns and clears the ten annotated view fields of XqGzUserDetailsActivity. The constructor
 * resolves each id against a source view and writes the typed view into the activity, and unbind
 * nulls the same fields. The two lists must track the activity's @BindView set exactly.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XqGzUserDetailsActivity_ViewBinding implements Unbinder {
  private XqGzUserDetailsActivity target;

  public XqGzUserDetailsActivity_ViewBinding(XqGzUserDetailsActivity target) {
    // Defaults the source to the window's decor view, which holds the views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public XqGzUserDetailsActivity_ViewBinding(XqGzUserDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if its id is missing from
    // the inflated layout or the view has another type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mEduTv = Utils.findRequiredViewAsType(source, R.id.edu_tv, "field 'mEduTv'", TextView.class);
    target.mDwmcTv = Utils.findRequiredViewAsType(source, R.id.dwmc_tv, "field 'mDwmcTv'", TextView.class);
    target.mXjzdTv = Utils.findRequiredViewAsType(source, R.id.xjzd_tv, "field 'mXjzdTv'", TextView.class);
    target.mHnTv = Utils.findRequiredViewAsType(source, R.id.hongniang_tv, "field 'mHnTv'", TextView.class);
    target.mZoyqTv = Utils.findRequiredViewAsType(source, R.id.zoyq_tv, "field 'mZoyqTv'", TextView.class);
  }

  @Override
  public void unbind() {
    XqGzUserDetailsActivity target = this.target;
    // Guards against a second unbind. The target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mEduTv = null;
    target.mDwmcTv = null;
    target.mXjzdTv = null;
    target.mHnTv = null;
    target.mZoyqTv = null;
  }
}
