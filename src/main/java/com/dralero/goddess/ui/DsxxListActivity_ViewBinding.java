/*
 * Looks up the two views DsxxListActivity needs by resource id, stores them in its fields and
 * clears them again on unbind; findRequiredViewAsType fails if a view is missing or has another
 * type.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class DsxxListActivity_ViewBinding implements Unbinder {
    private DsxxListActivity target;

    /**
     * Searches the activity's decor view, so the layout must already be set.
     */
    public DsxxListActivity_ViewBinding(DsxxListActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public DsxxListActivity_ViewBinding(DsxxListActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DsxxListActivity target = this.target;
        // A second unbind is rejected because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
    }
}
