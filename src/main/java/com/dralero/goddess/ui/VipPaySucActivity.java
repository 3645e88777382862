/*
 * Shows a static payment-success screen with a status bar, a toolbar titled "支付成功" and a back
 * button. It binds no views and reads no Intent data.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import com.dralero.goddess.R;

public class VipPaySucActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay_suc);
        initStatusBar(this, true);
        initToolBar(this, "支付成功");
        showBack(this);
    }
}
