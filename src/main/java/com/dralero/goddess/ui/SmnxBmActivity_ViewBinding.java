/*
 * Attaches SmnxBmActivity's form fields to views found by id under a root view. These are text
 * inputs, a checkbox, a tab layout, two linear layouts and a photo grid. Clicks on four views are
 * routed to the activity's single onViewClicked method. Those four views are also kept in fields
 * here, so unbind can remove their listeners after nulling every activity field, and unbind may
 * run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class SmnxBmActivity_ViewBinding implements Unbinder {
  private SmnxBmActivity target;

  /**
   * These four views are held only so unbind can detach their click listeners. tv_yhxy and
   * tv_submit have no activity field of their own.
   */
  private View tvXlView;
  private View tvXjzdView;
  private View tvYhxyView;
  private View tvSubmitView;

  @UiThread
  public SmnxBmActivity_ViewBinding(SmnxBmActivity target) {
    // With no explicit root, the views are searched for across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmnxBmActivity_ViewBinding(final SmnxBmActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. Each view is found once, cast into its activity
    // field where one exists, stored for unbind, and then given a listener.
    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    // The description names both the field and the method that need tv_xl, so the error for a
    // missing view says what required it.
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    tvXlView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. The listener passes on the
    // clicked view, so one onViewClicked can serve all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.etTizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'etTizhong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xjzd, "field 'tvXjzd' and method 'onViewClicked'");
    target.tvXjzd = Utils.castView(view, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
    tvXjzdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZheouyaoqiu = Utils.findRequiredViewAsType(source, R.id.et_zheouyaoqiu, "field 'etZheouyaoqiu'", EditText.class);
    target.etHongNiang = Utils.findRequiredViewAsType(source, R.id.et_hongniang, "field 'etHongNiang'", EditText.class);
    target.etHongNiangNan = Utils.findRequiredViewAsType(source, R.id.et_hongniang_nan, "field 'etHongNiangNan'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.llNv = Utils.findRequiredViewAsType(source, R.id.ll_nv, "field 'llNv'", LinearLayout.class);
    target.llNan = Utils.findRequiredViewAsType(source, R.id.ll_nan, "field 'llNan'", LinearLayout.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    // Only a listener is attached here: tv_yhxy has no matching activity field, so no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit is handled the same way: it is stored for unbind and routed to onViewClicked, but
    // has no field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmnxBmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above instead of touching
    // the views again.
    this.target = null;

    target.multipleStatusView = null;
    target.etXm = null;
    target.etSjh = null;
    target.etAge = null;
    target.tvXl = null;
    target.etShengao = null;
    target.etTizhong = null;
    target.tvXjzd = null;
    target.etZheouyaoqiu = null;
    target.etHongNiang = null;
    target.etHongNiangNan = null;
    target.tvMoney = null;
    target.cbYhxy = null;
    target.commonTabLayout = null;
    target.llNv = null;
    target.llNan = null;
    target.mPhotosSnpl = null;

    // Each listener captures target, so setting the listeners to null stops these views from
    // keeping the activity reachable.
    tvXlView.setOnClickListener(null);
    tvXlView = null;
    tvXjzdView.setOnClickListener(null);
    tvXjzdView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
