/*
 * Connects ReportActivity's radio group and commit button to its fields and sends commit clicks,
 * debounced, to onViewClicked. unbind later clears both fields and the button's listener, and can
 * do so only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Keeps the commit button so unbind can detach its listener after mCommitBt is nulled.
   */
  private View view2131231524;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mRgp = Utils.findRequiredViewAsType(source, R.id.report_rgp, "field 'mRgp'", RadioGroup.class);
    // The button fills both a field and a click binding, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.report_commit_btn, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.report_commit_btn, "field 'mCommitBt'", Button.class);
    view2131231524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgp = null;
    target.mCommitBt = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
  }
}
