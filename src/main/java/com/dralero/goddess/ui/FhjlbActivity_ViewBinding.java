/*
 * Connects FhjlbActivity to its layout. It looks up three views under a root view. The status view
 * is stored in the activity's field. Clicks on tv_wyjr call onViewClicked() and clicks on
 * tv_nsmybm call onViewClicked2(). Both clicked views are also kept here so that unbind can detach
 * their listeners. unbind may run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FhjlbActivity_ViewBinding implements Unbinder {
    private FhjlbActivity target;

    private View viewTvWyjr;
    private View viewTvNsmybm;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this runs.
     */
    public FhjlbActivity_ViewBinding(FhjlbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FhjlbActivity_ViewBinding(final FhjlbActivity target, View source) {
        this.target = target;

        View view;
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.tv_wyjr, "method 'onViewClicked'");
        viewTvWyjr = view;
        // The debouncing listener collapses a quick burst of taps into a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nsmybm, "method 'onViewClicked2'");
        viewTvNsmybm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2();
            }
        });
    }

    @Override
    public void unbind() {
        FhjlbActivity target = this.target;
        // target is cleared before the views, so a repeated unbind call finds null and throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;

        viewTvWyjr.setOnClickListener(null);
        viewTvWyjr = null;
        viewTvNsmybm.setOnClickListener(null);
        viewTvNsmybm = null;
    }
}
