/*
 * Shows the static activity_zhuxiao_layout under a toolbar with a back button. It declares no
 * bound fields or click handlers, so nothing reacts to input beyond the back action.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dralero.goddess.R;

public class ZhuXiaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "注销方式");
        showBack(this);
    }
}
