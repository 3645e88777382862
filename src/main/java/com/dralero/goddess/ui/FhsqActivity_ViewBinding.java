/*
 * Attaches FhsqActivity to its layout. It finds sixteen views by id under a root view, each one
 * required and type-checked, and assigns them to the activity's fields. Five views get click
 * listeners that all call the same onViewClicked(View), which tells them apart by id: tv_xb,
 * tv_hj, tv_yhxy, vip_level_tv and tv_submit. Those five are also held here so that unbind can
 * detach their listeners after it nulls every field.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FhsqActivity_ViewBinding implements Unbinder {
  private FhsqActivity target;

  /**
   * Kept only so their listeners can be cleared in unbind. Each of these five fields is non-null
   * from construction until unbind.
   */
  private View viewTvXb;

  private View viewTvHj;

  private View viewTvYhxy;

  private View viewTvSubmit;

  private View viewVipLevelTv;

  public FhsqActivity_ViewBinding(FhsqActivity target) {
    // The root is the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public FhsqActivity_ViewBinding(final FhsqActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    // For a view that is both a field and a click target, it is looked up once and then cast, so
    // the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    viewTvXb = view;
    // The listener passes the clicked view on, because one handler serves all five views and
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNl = Utils.findRequiredViewAsType(source, R.id.et_nl, "field 'etNl'", EditText.class);
    target.etZzc = Utils.findRequiredViewAsType(source, R.id.et_zzc, "field 'etZzc'", EditText.class);
    target.etJzc = Utils.findRequiredViewAsType(source, R.id.et_jzc, "field 'etJzc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hj, "field 'tvHj' and method 'onViewClicked'");
    target.tvHj = Utils.castView(view, R.id.tv_hj, "field 'tvHj'", TextView.class);
    viewTvHj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCzdz = Utils.findRequiredViewAsType(source, R.id.et_czdz, "field 'etCzdz'", EditText.class);
    target.etQymc = Utils.findRequiredViewAsType(source, R.id.et_qymc, "field 'etQymc'", EditText.class);
    target.etTsyq = Utils.findRequiredViewAsType(source, R.id.et_tsyq, "field 'etTsyq'", EditText.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    viewTvYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_level_tv, "field 'mVipLevelTv' and method 'onViewClicked'");
    target.mVipLevelTv = Utils.castView(view, R.id.vip_level_tv, "field 'mVipLevelTv'", TextView.class);
    viewVipLevelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_submit has no field in the activity and serves only as a click target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FhsqActivity target = this.target;
    // unbind works only once: target is dropped before anything is cleared, so a repeated call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.etSjh = null;
    target.etWxh = null;
    target.tvXb = null;
    target.etNl = null;
    target.etZzc = null;
    target.etJzc = null;
    target.tvHj = null;
    target.etCzdz = null;
    target.etQymc = null;
    target.etTsyq = null;
    target.tvToolbarRight = null;
    target.cbYhxy = null;
    target.tvYhxy = null;
    target.mVipLevelTv = null;

    // Each anonymous listener captures target, so removing it releases the view's reference to the
    // activity.
    viewTvXb.setOnClickListener(null);
    viewTvXb = null;
    viewTvHj.setOnClickListener(null);
    viewTvHj = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewVipLevelTv.setOnClickListener(null);
    viewVipLevelTv = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
