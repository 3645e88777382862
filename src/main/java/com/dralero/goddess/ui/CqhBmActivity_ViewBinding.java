/*
 * Binds CqhBmActivity's form views by id: text inputs, the money text, the agreement checkbox, the
 * tab layout, two LinearLayouts and the photo grid. It also routes clicks from tv_xl, tv_xjzd,
 * tv_yhxy and tv_submit to the single onViewClicked(View). That method gets the clicked view and
 * so can tell the four apart by id. tv_xl and tv_xjzd are stored as TextView fields too, while
 * tv_yhxy and tv_submit only get listeners. unbind() clears every field, detaches all four
 * listeners, and throws if it is called again.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class CqhBmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check in unbind() relies on this.
   */
  private CqhBmActivity target;

  /**
   * Each of the four *View fields keeps a clicked view only so unbind() can remove its listener
   * later.
   */
  private View tvXlView;

  private View tvXjzdView;

  private View tvYhxyView;

  private View tvSubmitView;

  public CqhBmActivity_ViewBinding(CqhBmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listeners capture it.
   */
  public CqhBmActivity_ViewBinding(final CqhBmActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    // One lookup serves both the field and the listener; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    tvXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is what lets one handler serve all four views.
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
    // Listener only, with no field, because the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CqhBmActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners releases the anonymous listeners, which hold the captured activity.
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
