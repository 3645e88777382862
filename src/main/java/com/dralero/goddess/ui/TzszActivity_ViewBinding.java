/*
 * Binds TzszActivity's status view and its four check boxes from a source view, which is the
 * activity window's decor view when only the activity is given. Each lookup requires the id to
 * exist and the view to match the field type, or binding throws. unbind nulls the same five fields
 * and may be called only once, because it clears target first.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class TzszActivity_ViewBinding implements Unbinder {
    private TzszActivity target;

    public TzszActivity_ViewBinding(TzszActivity target) {
        // Uses the whole window, so the content view must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public TzszActivity_ViewBinding(TzszActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mGzCbx = Utils.findRequiredViewAsType(source, R.id.tzsz_gz_cbx, "field 'mGzCbx'", CheckBox.class);
        target.mPlCbx = Utils.findRequiredViewAsType(source, R.id.tzsz_pl_cbx, "field 'mPlCbx'", CheckBox.class);
        target.mLwCbx = Utils.findRequiredViewAsType(source, R.id.tzsz_lw_cbx, "field 'mLwCbx'", CheckBox.class);
        target.mSxCbx = Utils.findRequiredViewAsType(source, R.id.tzsz_sx_cbx, "field 'mSxCbx'", CheckBox.class);
    }

    @Override
    public void unbind() {
        TzszActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind reach the exception above.
        this.target = null;

        target.multipleStatusView = null;
        target.mGzCbx = null;
        target.mPlCbx = null;
        target.mLwCbx = null;
        target.mSxCbx = null;
    }
}
