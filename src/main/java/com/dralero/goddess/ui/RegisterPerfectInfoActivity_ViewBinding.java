/*
 * Wires the views of RegisterPerfectInfoActivity's layout into the activity's fields and sends
 * their clicks back to the activity. The constructor looks up each required view beneath the
 * source root, casts it and stores it on the activity. For each clickable view it also keeps a
 * private reference and installs a debouncing listener that calls onViewClicked. unbind reverses
 * all of this exactly once: it nulls the activity fields, detaches every listener and drops the
 * saved references.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class RegisterPerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which relies on that
   * null to reject a second unbind.
   */
  private RegisterPerfectInfoActivity target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor, so unbind can
   * still remove its listener after the activity's own field is cleared.
   */
  private View view2131230743;

  private View view2131230973;

  private View view2131231006;

  private View view2131231030;

  private View view2131231041;

  private View view2131231042;

  private View view2131231286;

  private View view2131230871;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the first required lookup fails.
   */
  public RegisterPerfectInfoActivity_ViewBinding(RegisterPerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains the layout; every id below is looked up beneath it.
   */
  public RegisterPerfectInfoActivity_ViewBinding(final RegisterPerfectInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in the message, when the id is
    // missing or the view has another type, so a layout mismatch shows up here and not later as a
    // null.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mWechatEdt = Utils.findRequiredViewAsType(source, R.id.et_weixinhao, "field 'mWechatEdt'", EditText.class);
    // A single lookup serves both the field and the listener: the view is found once, cast for the
    // field and then saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    view2131230973 = view;
    // The listener captures the final target, so this view keeps the activity reachable until
    // unbind detaches it. Debouncing drops repeat clicks that arrive before the listener
    // re-enables itself. All these listeners share onViewClicked(View), so the activity can tell
    // them apart only through the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.etTizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'etTizhong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gzxz, "field 'tvGzxz' and method 'onViewClicked'");
    target.tvGzxz = Utils.castView(view, R.id.tv_gzxz, "field 'tvGzxz'", TextView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXuexiaoming = Utils.findRequiredViewAsType(source, R.id.et_xuexiaoming, "field 'etXuexiaoming'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gxzd, "field 'tvGxzd' and method 'onViewClicked'");
    target.tvGxzd = Utils.castView(view, R.id.tv_gxzd, "field 'tvGxzd'", TextView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mz, "field 'tvMz' and method 'onViewClicked'");
    target.tvMz = Utils.castView(view, R.id.tv_mz, "field 'tvMz'", TextView.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sfyzv, "field 'tvSfyzv' and method 'onViewClicked'");
    target.tvSfyzv = Utils.castView(view, R.id.tv_sfyzv, "field 'tvSfyzv'", TextView.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hjszd, "field 'tvHjszd' and method 'onViewClicked'");
    target.tvHjszd = Utils.castView(view, R.id.tv_hjszd, "field 'tvHjszd'", TextView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHongniang = Utils.findRequiredViewAsType(source, R.id.et_hongniang, "field 'etHongniang'", EditText.class);
    target.etZheouyaoqiu = Utils.findRequiredViewAsType(source, R.id.et_zheouyaoqiu, "field 'etZheouyaoqiu'", EditText.class);
    target.etXinggeaihao = Utils.findRequiredViewAsType(source, R.id.et_xinggeaihao, "field 'etXinggeaihao'", EditText.class);
    // Bound as a LinearLayout, and castView throws if the layout declares a different class under
    // ll_bjt.
    view = Utils.findRequiredView(source, R.id.ll_bjt, "field 'llBjt' and method 'onViewClicked'");
    target.llBjt = Utils.castView(view, R.id.ll_bjt, "field 'llBjt'", LinearLayout.class);
    view2131230743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBjt = Utils.findRequiredViewAsType(source, R.id.iv_bjt, "field 'ivBjt'", ImageView.class);
    // tv_submit gets no activity field, only a saved reference and a listener. That listener calls
    // the no-argument onViewClicked, unlike every other click here.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the other steps and the local copy is used for the rest. The
    // binding therefore counts as cleared even if a later step throws.
    this.target = null;

    // Nulling these lets the views be released while the activity object lives on. Any later use
    // of these fields in the activity sees null.
    target.multipleStatusView = null;
    target.mWechatEdt = null;
    target.tvXl = null;
    target.etShengao = null;
    target.etTizhong = null;
    target.tvGzxz = null;
    target.etXuexiaoming = null;
    target.tvGxzd = null;
    target.tvMz = null;
    target.tvSfyzv = null;
    target.tvHjszd = null;
    target.etHongniang = null;
    target.etZheouyaoqiu = null;
    target.etXinggeaihao = null;
    target.llBjt = null;
    target.ivBjt = null;

    // Listeners are removed through the saved references because the activity fields were just
    // cleared and tv_submit never had one. Removing them also breaks each listener's hold on the
    // activity.
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230743.setOnClickListener(null);
    view2131230743 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
