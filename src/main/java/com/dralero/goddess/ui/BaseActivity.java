/*
 * A base activity for the app's screens. Resume and pause are reported to MobclickAgent. The
 * activity stays registered with EventBus from onCreate to onDestroy, so an "improve_info" event
 * opens RegisterPerfectInfoActivity. It also offers helpers for the status bar, toolbar title,
 * back button, toasts and starting activities by class. The helpers that call findViewById only
 * work after the subclass has called setContentView.
 */
package com.dralero.goddess.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.ToastUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseActivity extends AutoLayoutActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void initStatusBar(Activity context, boolean blackText) {
        // With a status_bar view in the layout, ImmersionBar sizes that view and applies the
        // requested font darkness; without one it uses its default setup.
        if (context.findViewById(R.id.status_bar) != null) {
            ImmersionBar.with(this)
                    .statusBarView(R.id.status_bar)
                    .statusBarDarkFont(blackText, 0.2f)
                    .init();
        } else {
            ImmersionBar.with(this).init();
        }
    }

    public void onBack(View view){
        finish();
    }

    public void startActivity(Class<?> act) {
        Intent intent = new Intent(this, act);
        startActivity(intent);
    }

    /**
     * Copies every entry of the bundle into the Intent as extras; WebViewActivity receives title
     * and content this way.
     */
    public void startActivity(Class<?> act, Bundle bundle) {
        Intent intent = new Intent(this, act);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void showToast(final String text) {
        try {
            // Posting to the UI thread lets background and network callbacks call showToast
            // directly.
            runOnUiThread(() -> ToastUtils.showToast(text, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initToolBar(Activity context, String name) {
        // The layout must contain toolbar_title; otherwise the lookup returns null and setText
        // throws.
        TextView toolbar_title = (TextView) context.findViewById(R.id.toolbar_title);
        toolbar_title.setText(name);
    }

    public void showBack(Activity activity) {
        ImageView iv = (ImageView) activity.findViewById(R.id.iv_toolbar_left);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(v -> activity.finish());
    }

    protected void showAlert(String str, String positiveText, boolean... hasNegativeButton) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "improve_info")
    public void onImproveInfo(int sex) {
        System.out.println("---- 跳转界面  完善信息" + sex);
        Intent intent = new Intent(getApplicationContext(), RegisterPerfectInfoActivity.class);
        Bundle bundle = new Bundle();
        // The int from the event is forwarded as the "type" extra for RegisterPerfectInfoActivity.
        bundle.putInt("type", sex);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
