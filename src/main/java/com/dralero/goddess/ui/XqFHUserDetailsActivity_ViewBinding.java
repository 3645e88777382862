/*
 * Fills and clears the annotated view fields of XqFHUserDetailsActivity. The constructor looks up
 * each id in a source view and assigns the typed result straight into the activity's
 * package-visible fields, and unbind sets them all back to null. The lookup list and the clearing
 * list must both match the @BindView annotations one for one, so adding or removing a bound view
 * means editing both.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XqFHUserDetailsActivity_ViewBinding implements Unbinder {
  private XqFHUserDetailsActivity target;

  public XqFHUserDetailsActivity_ViewBinding(XqFHUserDetailsActivity target) {
    // With no explicit source, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public XqFHUserDetailsActivity_ViewBinding(XqFHUserDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout or the view is not of the given class. A layout that lacks any of
    // these ids therefore fails at bind time.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mZcTv = Utils.findRequiredViewAsType(source, R.id.zc_tv, "field 'mZcTv'", TextView.class);
    target.mHyzkTv = Utils.findRequiredViewAsType(source, R.id.hyzk_tv, "field 'mHyzkTv'", TextView.class);
    target.mEduTv = Utils.findRequiredViewAsType(source, R.id.edu_tv, "field 'mEduTv'", TextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mMinZuTv = Utils.findRequiredViewAsType(source, R.id.minzu_tv, "field 'mMinZuTv'", TextView.class);
    target.mHjAdressTv = Utils.findRequiredViewAsType(source, R.id.hj_adress_tv, "field 'mHjAdressTv'", TextView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.adress_tv, "field 'mAdressTv'", TextView.class);
    target.mZoyqTv = Utils.findRequiredViewAsType(source, R.id.zoyq_tv, "field 'mZoyqTv'", TextView.class);
    target.mHnTv = Utils.findRequiredViewAsType(source, R.id.hn_tv, "field 'mHnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    XqFHUserDetailsActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding drops its
    // reference to the activity even though the activity object itself is still reachable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mZcTv = null;
    target.mHyzkTv = null;
    target.mEduTv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mMinZuTv = null;
    target.mHjAdressTv = null;
    target.mAdressTv = null;
    target.mZoyqTv = null;
    target.mHnTv = null;
  }
}
