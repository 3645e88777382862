/*
 * Runs a settings screen in which one click handler serves every row. Depending on the row, it
 * opens another activity or asks for logout confirmation. The cache row shows a loading overlay
 * for two seconds and then a completion toast. The version row compares the server's version
 * number with the installed one. Confirmed logout is posted on the default EventBus under the
 * "exit_login" tag before this screen closes, and the version label is refreshed in onResume.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.VersionUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SetupActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_tzkg)
    ImageView ivTzkg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "设置");
        showBack(this);
    }

    /**
     * Each listed id maps to one case in the switch below; an id added here without a case would
     * be ignored.
     */
    @OnClick({R.id.ll_tzkg, R.id.tv_login_pwd, R.id.tv_gywm, R.id.tv_qlhc, R.id.ll_version, R.id.tv_yjfk, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pwd:
                startActivity(ZhyaqActivity.class);
                break;
            case R.id.tv_exit:
                new XPopup.Builder(this)
                        .asConfirm("退出登录", "确定要退出登录吗？",
                                () -> {
                                    // Posts an empty string under the tag "exit_login" for any
                                    // subscriber of that tag; this screen itself only finishes.
                                    EventBus.getDefault().post("", "exit_login");
                                    finish();
                                })
                        .show();
                break;
            case R.id.tv_gywm:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_qlhc:
                multipleStatusView.showLoading();
                // Created on the main thread during the click, so handleMessage also runs there
                // and can update the views.
                Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        multipleStatusView.hideLoading();
                        showToast("清理完成");
                    }
                };
                // After 2000 ms the message arrives, the overlay is hidden and the completion
                // toast appears.
                handler.sendEmptyMessageDelayed(0,2000);
                break;
            case R.id.ll_version:
                checkVersion();
                break;
            case R.id.tv_yjfk:
                startActivity(FeedBackNewActivity.class);
                break;
            case R.id.ll_tzkg:
                startActivity(TzszActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate, so the label is refreshed each time the screen
        // returns.
        tvVersion.setText("v" + VersionUtils.getVersionName(this));
    }

    /**
     * 检查版本更新
     */
    public void checkVersion() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_VERSION)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();
                        try {
                            // Compares data.v with the installed version code for equality only;
                            // e.g. 12 against 12 reports up to date, and any other value, higher
                            // or lower, takes the else branch.
                            int version = jsonObject.getJSONObject("data").getInt("v");
                            if (version == VersionUtils.getVersionCode(SetupActivity.this)) {
                                showToast("当前已经是最新版本");
                            } else {
                                showToast("当前版本暂未更新");
                            }
                        } catch (JSONException e) {
                            // A missing data.v is printed and no toast appears.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
