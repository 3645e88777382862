/*
 * Binds the activity's three annotated view fields by id, reading them from the window's decor
 * view or a given root, and nulls them again on unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class TchdpActivity_ViewBinding implements Unbinder {
    private TchdpActivity target;

    public TchdpActivity_ViewBinding(TchdpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TchdpActivity_ViewBinding(TchdpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // string names the field for that error.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    }

    @Override
    public void unbind() {
        TchdpActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.rvRecycleview = null;
        target.tvToolbarRight = null;
    }
}
