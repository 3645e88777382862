package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.dralero.goddess.dialog.YhxyPopupView;
import com.dralero.goddess.utils.ShareUtils;

import org.simple.eventbus.Subscriber;

/**
 * The app's entry. Until the user agreement is accepted it shows the agreement popup; then the
 * first run goes to the guide, a stored token to the main screen, and otherwise to login.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(ShareUtils.getTYXY())) {
            new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(new YhxyPopupView(this) {
                @Override
                protected void onDismiss() {
                    super.onDismiss();
                    route();
                }
            }).show();
        } else {
            route();
        }
    }

    private void route() {
        if (TextUtils.isEmpty(ShareUtils.getIsFirst())) {
            startActivity(GuideActivity.class);
        } else if (TextUtils.isEmpty(ShareUtils.getTOKEN())) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        finish();
    }

    /** Declining the agreement closes the app. */
    @Subscriber(tag = "exit")
    public void onExit(String exit) {
        finish();
    }
}
