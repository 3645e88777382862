/*
 * Binds FhjleHyfyActivity's status view, recycler view and tips text by id from a root view. Each
 * view is required and checked against its expected type. unbind sets those three fields back to
 * null, and no click listeners are attached.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class FhjleHyfyActivity_ViewBinding implements Unbinder {
    private FhjleHyfyActivity target;

    public FhjleHyfyActivity_ViewBinding(FhjleHyfyActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FhjleHyfyActivity_ViewBinding(FhjleHyfyActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        FhjleHyfyActivity target = this.target;
        // target is dropped before the fields are cleared, so a second unbind call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
        target.tvTips = null;
    }
}
