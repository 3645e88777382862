/*
 * The constructor looks up every form field of RegZcrActivity under the given root and gives each
 * of the five clickable views its own forwarding listener. unbind then nulls each field and
 * removes each listener, in that order. The clicked view is passed on, so onViewClicked must tell
 * the five apart by id. Every lookup is required, so the layout must contain all these ids before
 * the binding is made.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

/**
 * Binds the form fields of RegZcrActivity and sends clicks on the gender, the two region
 * pickers, the photo and the submit button to onViewClicked, keeping each clickable view so
 * unbind can remove its listener.
 */
public class RegZcrActivity_ViewBinding implements Unbinder {
  private RegZcrActivity target;

  /**
   * One saved view per click target, used only by unbind to remove its listener.
   */
  private View tvXbView;

  private View tvHjszdView;

  private View tvXjzdView;

  private View ivGrzpView;

  private View tvSubmitView;

  @UiThread
  public RegZcrActivity_ViewBinding(RegZcrActivity target) {
    // Binds against the activity's whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegZcrActivity_ViewBinding(final RegZcrActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etXingming = Utils.findRequiredViewAsType(source, R.id.et_xingming, "field 'etXingming'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast into the field and
    // kept for unbind; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    tvXbView = view;
    // The debouncing listener ignores a second tap that comes right after an accepted one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hjszd, "field 'tvHjszd' and method 'onViewClicked'");
    target.tvHjszd = Utils.castView(view, R.id.tv_hjszd, "field 'tvHjszd'", TextView.class);
    tvHjszdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjzd, "field 'tvXjzd' and method 'onViewClicked'");
    target.tvXjzd = Utils.castView(view, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
    tvXjzdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grzp, "field 'ivGrzp' and method 'onViewClicked'");
    target.ivGrzp = Utils.castView(view, R.id.iv_grzp, "field 'ivGrzp'", ImageView.class);
    ivGrzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTechang = Utils.findRequiredViewAsType(source, R.id.et_techang, "field 'etTechang'", EditText.class);
    // The three etBj and etBjsm pairs are plain required fields with no listeners.
    target.etBj1 = Utils.findRequiredViewAsType(source, R.id.et_bj_1, "field 'etBj1'", EditText.class);
    target.etBjsm1 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_1, "field 'etBjsm1'", EditText.class);
    target.etBj2 = Utils.findRequiredViewAsType(source, R.id.et_bj_2, "field 'etBj2'", EditText.class);
    target.etBjsm2 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_2, "field 'etBjsm2'", EditText.class);
    target.etBj3 = Utils.findRequiredViewAsType(source, R.id.et_bj_3, "field 'etBj3'", EditText.class);
    target.etBjsm3 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_3, "field 'etBjsm3'", EditText.class);
    target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    // tvPhone is looked up as an EditText despite its prefix; any other view type at this id makes
    // the lookup throw.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The submit button has no field in the activity, only a listener, so unbind has nothing to
    // null for it.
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
    RegZcrActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of nulling the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etXingming = null;
    target.tvXb = null;
    target.etAge = null;
    target.tvHjszd = null;
    target.tvXjzd = null;
    target.ivGrzp = null;
    target.etTechang = null;
    target.etBj1 = null;
    target.etBjsm1 = null;
    target.etBj2 = null;
    target.etBjsm2 = null;
    target.etBj3 = null;
    target.etBjsm3 = null;
    target.cbYhxy = null;
    target.tvYhxy = null;
    target.tvPhone = null;
    target.tvMoney = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    tvXbView.setOnClickListener(null);
    tvXbView = null;
    tvHjszdView.setOnClickListener(null);
    tvHjszdView = null;
    tvXjzdView.setOnClickListener(null);
    tvXjzdView = null;
    ivGrzpView.setOnClickListener(null);
    ivGrzpView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
