/*
 * Finds HcpListActivity's status view and RecyclerView under a root view and assigns them to the
 * activity's fields. unbind clears both fields and detaches the activity. No listeners are
 * involved, so unbinding only removes references.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HcpListActivity_ViewBinding implements Unbinder {
    private HcpListActivity target;

    public HcpListActivity_ViewBinding(HcpListActivity target) {
        // Uses the decor view as the root, which requires the content view to have been set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public HcpListActivity_ViewBinding(HcpListActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HcpListActivity target = this.target;
        // A repeat call throws, because the target is already null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
    }
}
