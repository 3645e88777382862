/*
 * Binds ShjlActivity's recycler view and status view by id, using the activity's decor view when
 * no source view is given, and nulls both in unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ShjlActivity_ViewBinding implements Unbinder {
    private ShjlActivity target;

    public ShjlActivity_ViewBinding(ShjlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShjlActivity_ViewBinding(ShjlActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type raises an error naming the field.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShjlActivity target = this.target;
        // Clearing target first makes any second unbind fail with this exception instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
    }
}
