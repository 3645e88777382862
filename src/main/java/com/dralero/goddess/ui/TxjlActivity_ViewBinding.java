/*
 * Fills TxjlActivity's two view fields by looking up their ids in a source view, which is the
 * activity window's decor view when no source is passed. A missing view or a view of the wrong
 * type raises an exception while binding. unbind clears the fields and works once only.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class TxjlActivity_ViewBinding implements Unbinder {
    private TxjlActivity target;

    public TxjlActivity_ViewBinding(TxjlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxjlActivity_ViewBinding(TxjlActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TxjlActivity target = this.target;
        // target is nulled before the fields are cleared, so any second call to unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
    }
}
