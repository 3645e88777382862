/*
 * Binds OneFragment's vpActivityFragment to the R.id.viewpager view and clears that binding again
 * when unbind is called.
 */
package com.dralero.goddess.videos.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class OneFragment_ViewBinding implements Unbinder{
    private OneFragment target;

    public OneFragment_ViewBinding(OneFragment target, View source) {
        this.target = target;

        target.vpActivityFragment = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpActivityFragment'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        OneFragment target = this.target;
        // A second unbind throws, because the target reference is dropped the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpActivityFragment = null;
    }
}
