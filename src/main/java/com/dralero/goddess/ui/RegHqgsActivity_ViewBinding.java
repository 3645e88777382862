/*
 * Looks up an activity's status, text-entry, image, checkbox and text views by resource id and
 * stores them in the activity's fields. It also sends clicks on five of those views to the
 * activity's single onViewClicked method. The constructor must run after the activity's layout is
 * in place, because each lookup is required and fails when its id is absent. unbind undoes this
 * work once: it clears the fields and detaches the listeners, and the stored target is nulled so a
 * second call is rejected.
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

public class RegHqgsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private RegHqgsActivity target;
    /**
     * Views that carry click listeners are kept here so unbind can detach them even after the
     * activity's own fields are nulled.
     */
    private View tvGsszdView;
    private View ivXctView;
    private View ivHdzpView;
    private View ivYyzzView;
    private View tvSubmitView;

    public RegHqgsActivity_ViewBinding(RegHqgsActivity activity) {
        // Uses the window's decor view as the search root, so any view in the whole window can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    public RegHqgsActivity_ViewBinding(RegHqgsActivity target, View source) {
        this.target = target;
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.etXingming = Utils.findRequiredViewAsType(source, R.id.et_xingming, "field 'etXingming'", EditText.class);
        // The description string goes into the exception message when the id is missing, naming
        // both the field and the click method that depend on it.
        View tvGsszd = Utils.findRequiredView(source, R.id.tv_gsszd, "field 'tvGsszd' and method 'onViewClicked'");
        // Cast separately from the lookup because the same untyped View is also needed for the
        // listener below.
        target.tvGsszd = Utils.castView(tvGsszd, R.id.tv_gsszd, "field 'tvGsszd'", TextView.class);
        tvGsszdView = tvGsszd;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been dispatched, so a quick double tap reaches onViewClicked once.
        tvGsszd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each listener passes the clicked view itself, the only thing that tells the five
                // click sources apart, since they share one handler.
                target.onViewClicked(clicked);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etGsys = Utils.findRequiredViewAsType(source, R.id.et_gsys, "field 'etGsys'", EditText.class);
        View ivXct = Utils.findRequiredView(source, R.id.iv_xct, "field 'ivXct' and method 'onViewClicked'");
        target.ivXct = Utils.castView(ivXct, R.id.iv_xct, "field 'ivXct'", ImageView.class);
        ivXctView = ivXct;
        ivXct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View ivHdzp = Utils.findRequiredView(source, R.id.iv_hdzp, "field 'ivHdzp' and method 'onViewClicked'");
        target.ivHdzp = Utils.castView(ivHdzp, R.id.iv_hdzp, "field 'ivHdzp'", ImageView.class);
        ivHdzpView = ivHdzp;
        ivHdzp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View ivYyzz = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
        target.ivYyzz = Utils.castView(ivYyzz, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
        ivYyzzView = ivYyzz;
        ivYyzz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etBj1 = Utils.findRequiredViewAsType(source, R.id.et_bj_1, "field 'etBj1'", EditText.class);
        target.etBjsm1 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_1, "field 'etBjsm1'", EditText.class);
        target.etBj2 = Utils.findRequiredViewAsType(source, R.id.et_bj_2, "field 'etBj2'", EditText.class);
        target.etBjsm2 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_2, "field 'etBjsm2'", EditText.class);
        target.etBj3 = Utils.findRequiredViewAsType(source, R.id.et_bj_3, "field 'etBj3'", EditText.class);
        target.etBjsm3 = Utils.findRequiredViewAsType(source, R.id.et_bjsm_3, "field 'etBjsm3'", EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
        target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
        // This view is only wired to the click handler; the activity has no field for it, so it is
        // reachable afterwards only through tvSubmitView.
        View tvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = tvSubmit;
        tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegHqgsActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the view fields already null
        // and fail partway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the bindings count as released even if a later step throws.
        this.target = null;
        target.multipleStatusView = null;
        target.etXingming = null;
        target.tvGsszd = null;
        target.etAddress = null;
        target.etGsys = null;
        target.ivXct = null;
        target.ivHdzp = null;
        target.ivYyzz = null;
        target.etBj1 = null;
        target.etBjsm1 = null;
        target.etBj2 = null;
        target.etBjsm2 = null;
        target.etBj3 = null;
        target.etBjsm3 = null;
        target.tvMoney = null;
        target.tvPhone = null;
        target.cbYhxy = null;
        target.tvYhxy = null;
        // Each anonymous listener captured the activity, so removing it stops the views from
        // keeping the activity reachable after unbind.
        tvGsszdView.setOnClickListener(null);
        tvGsszdView = null;
        ivXctView.setOnClickListener(null);
        ivXctView = null;
        ivHdzpView.setOnClickListener(null);
        ivHdzpView = null;
        ivYyzzView.setOnClickListener(null);
        ivYyzzView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }

}
