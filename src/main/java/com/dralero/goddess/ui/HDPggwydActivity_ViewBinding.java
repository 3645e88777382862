/*
 * Connects the activity's fields and click handling to views by id, and later clears them. The
 * constructor finds each view, casts it where the activity has a matching field, and sends clicks
 * on six views to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HDPggwydActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later serves as the guard against a second unbind.
   */
  private HDPggwydActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvDzView;
  private View ivDpzpView;
  private View ivYyzzView;
  private View tvYhxyView;
  private View tvSubmitView;
  private View tvDpflView;

  public HDPggwydActivity_ViewBinding(HDPggwydActivity target) {
    // The decor view is the lookup root, so any view in the window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public HDPggwydActivity_ViewBinding(final HDPggwydActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etDpmc = Utils.findRequiredViewAsType(source, R.id.et_dpmc, "field 'etDpmc'", EditText.class);
    target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etWxh = Utils.findRequiredViewAsType(source, R.id.et_wxh, "field 'etWxh'", EditText.class);
    // The view is held in a local variable so it can be both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dz, "field 'tvDz' and method 'onViewClicked'");
    target.tvDz = Utils.castView(view, R.id.tv_dz, "field 'tvDz'", TextView.class);
    tvDzView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dpzp, "field 'ivDpzp' and method 'onViewClicked'");
    target.ivDpzp = Utils.castView(view, R.id.iv_dpzp, "field 'ivDpzp'", ImageView.class);
    ivDpzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
    target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    ivYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_dpfl, "field 'tvDpfl' and method 'onViewClicked'");
    target.tvDpfl = Utils.castView(view, R.id.tv_dpfl, "field 'tvDpfl'", TextView.class);
    tvDpflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_yhxy and tv_submit have no fields in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Nulling the fields and removing the
   * listeners stops the views from holding references to the activity.
   */
  @Override
  public void unbind() {
    HDPggwydActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etDpmc = null;
    target.etLxr = null;
    target.etSjh = null;
    target.etWxh = null;
    target.tvDz = null;
    target.etXxdz = null;
    target.ivDpzp = null;
    target.ivYyzz = null;
    target.cbYhxy = null;
    target.tvDpfl = null;

    tvDzView.setOnClickListener(null);
    tvDzView = null;
    ivDpzpView.setOnClickListener(null);
    ivDpzpView = null;
    ivYyzzView.setOnClickListener(null);
    ivYyzzView = null;
    tvDpflView.setOnClickListener(null);
    tvDpflView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
