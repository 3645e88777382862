/*
 * Looks up each view the HSPggwydActivity screen needs under a source view, stores it in the
 * activity's fields and points six of those views' click listeners at the activity's single
 * onViewClicked handler. The constructor does all lookups and wiring in one pass. unbind reverses
 * it: it detaches the activity, nulls its view fields and removes each listener it set. It may be
 * called only once per binding.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HSPggwydActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, so a non-null value means the bindings are
     * still live.
     */
    private HSPggwydActivity target;

    /**
     * The six fields below keep the views that received a click listener, so unbind can remove
     * exactly those listeners later.
     */
    private View view7f0801b3;
    private View view7f0801de;
    private View view7f080440;
    private View view7f080405;
    private View view7f0804fe;
    private View view7f0804a0;

    /**
     * Uses the window's decor view as the search root, so every bound view must already be in the
     * activity's inflated layout when this runs.
     */
    public HSPggwydActivity_ViewBinding(HSPggwydActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException when an id is absent, and castView throws when
     * the view has the wrong class. The quoted description appears in that exception's message, so
     * one missing or mistyped view stops the whole binding.
     */
    public HSPggwydActivity_ViewBinding(final HSPggwydActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        View view;
        // This view is stored as a field and also gets the shared click handler. The view is cast
        // for the field and kept raw for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_dpzp, "field 'ivDpzp' and method 'onViewClicked'");
        target.ivDpzp = Utils.castView(view, R.id.iv_dpzp, "field 'ivDpzp'", ImageView.class);
        view7f0801b3 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks. Every click handler here
        // forwards to the same onViewClicked, which has to tell the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
        target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
        view7f0801de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing' and method 'onViewClicked'");
        target.tvLeixing = Utils.castView(view, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
        view7f080440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMingcheng = Utils.findRequiredViewAsType(source, R.id.et_mingcheng, "field 'etMingcheng'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fenlei, "field 'tvFenlei' and method 'onViewClicked'");
        target.tvFenlei = Utils.castView(view, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
        view7f080405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDizhi = Utils.findRequiredViewAsType(source, R.id.et_dizhi, "field 'etDizhi'", EditText.class);
        target.llCpfl = Utils.findRequiredViewAsType(source, R.id.ll_cpfl, "field 'llCpfl'", LinearLayout.class);
        target.llLjwz = Utils.findRequiredViewAsType(source, R.id.ll_ljwz, "field 'llLjwz'", LinearLayout.class);
        target.cbYhxy = Utils.findRequiredViewAsType(source, R.id.cb_yhxy, "field 'cbYhxy'", CheckBox.class);
        target.mLianXiRenEdt = Utils.findRequiredViewAsType(source, R.id.lixiren_edt, "field 'mLianXiRenEdt'", EditText.class);
        target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
        target.mWechatEdt = Utils.findRequiredViewAsType(source, R.id.wechat_num_edt, "field 'mWechatEdt'", EditText.class);
        // This view and tv_submit are found only to attach the click handler. They are not stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
        view7f0804fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f0804a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling this a second time throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        HSPggwydActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later call fails the null check
        // above.
        this.target = null;

        target.multipleStatusView = null;
        target.ivDpzp = null;
        target.ivYyzz = null;
        target.tvLeixing = null;
        target.etMingcheng = null;
        target.tvFenlei = null;
        target.etDizhi = null;
        target.llCpfl = null;
        target.llLjwz = null;
        target.cbYhxy = null;
        target.mLianXiRenEdt = null;
        target.mPhoneEdt = null;
        target.mWechatEdt = null;

        // Removing the listeners drops the anonymous callbacks that hold the activity, so the
        // views no longer reference it after unbinding.
        view7f0801b3.setOnClickListener(null);
        view7f0801b3 = null;
        view7f0801de.setOnClickListener(null);
        view7f0801de = null;
        view7f080440.setOnClickListener(null);
        view7f080440 = null;
        view7f080405.setOnClickListener(null);
        view7f080405 = null;
        view7f0804fe.setOnClickListener(null);
        view7f0804fe = null;
        view7f0804a0.setOnClickListener(null);
        view7f0804a0 = null;
    }
}
