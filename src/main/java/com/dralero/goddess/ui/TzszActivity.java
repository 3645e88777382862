/*
 * Shows four check boxes, each tied to a boolean preference stored through SPUtils under the keys
 * isGz, isPl, isLw and isSx. onCreate sets every box from its stored value, using true when none
 * is stored, and then adds a listener that writes the box's new state back on each toggle.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.utils.SPUtils;
import com.dralero.goddess.view.MultipleStatusView;

public class TzszActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tzsz_gz_cbx)
    CheckBox mGzCbx;
    @BindView(R.id.tzsz_pl_cbx)
    CheckBox mPlCbx;
    @BindView(R.id.tzsz_lw_cbx)
    CheckBox mLwCbx;
    @BindView(R.id.tzsz_sx_cbx)
    CheckBox mSxCbx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzsz);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "通知设置");
        showBack(this);

        // The boxes are restored before any listener is attached, so setting them here does not
        // write the same values back. The cast assumes each key holds a boolean.
        mGzCbx.setChecked((Boolean) SPUtils.get(this, "isGz", true));
        mPlCbx.setChecked((Boolean) SPUtils.get(this, "isPl", true));
        mLwCbx.setChecked((Boolean) SPUtils.get(this, "isLw", true));
        mSxCbx.setChecked((Boolean) SPUtils.get(this, "isSx", true));

        // Each toggle is saved at once, so no separate save step is needed when leaving the
        // screen.
        mGzCbx.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put(this, "isGz", isChecked));

        mPlCbx.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put(this, "isPl", isChecked));

        mLwCbx.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put(this, "isLw", isChecked));

        mSxCbx.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put(this, "isSx", isChecked));
    }
}
