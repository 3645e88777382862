package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.entity.Constant;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Last step of registration: the new (already logged-in) account may bind WeChat, or skip. Either
 * way the user goes on to MainActivity. The "phone" extra is shown; callers also pass "reg_id",
 * which is not needed here since the account is already logged in.
 */
public class BindWeChatActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "绑定微信");
        tvPhone.setText(getIntent().getStringExtra("phone"));
    }

    @OnClick({R.id.tv_bind, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                wechatAuth();
                break;
            case R.id.tv_skip:
                goMain();
                break;
        }
    }

    /**
     * Asks WeChat for a sign-in code; the answer comes back through WXEntryActivity as
     * "wxauth_result".
     */
    private void wechatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        if (!api.sendReq(req)) {
            showToast("微信授权失败");
        }
    }

    @Subscriber(tag = "wxauth_result")
    public void onWxAuthResult(SendAuth.Resp resp) {
        if (resp.errCode == 0) {
            bindWechat(resp.code);
        } else {
            showToast("微信授权失败");
        }
    }

    private void bindWechat(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.THREE_BIND, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                showToast(object.optString("msg"));
                goMain();
            }
        });
    }

    private void goMain() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity registered this screen; it stops taking sign-in answers once it is gone.
        EventBus.getDefault().unregister(this);
    }
}
