/*
 * Finds the three views HcpHscActivity declares with @BindView under a root view and stores them
 * on the activity. unbind nulls those fields. No click listeners are set here, so the fields are
 * the only links between the views and the activity.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class HcpHscActivity_ViewBinding implements Unbinder {
    private HcpHscActivity target;

    public HcpHscActivity_ViewBinding(HcpHscActivity target) {
        // Searches from the window's decor view, so setContentView has to run before this binding
        // is created.
        this(target, target.getWindow().getDecorView());
    }

    public HcpHscActivity_ViewBinding(HcpHscActivity target, View source) {
        this.target = target;

        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        HcpHscActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTabLayout = null;
        target.tvToolbarRight = null;
        target.viewPager = null;
    }
}
