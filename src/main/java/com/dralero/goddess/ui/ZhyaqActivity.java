/*
 * Manages account security from the user-info reply and two WeChat requests, with the bindWechat
 * flag shared between them. Each time the screen resumes, getUserInfo fills in the phone number
 * and sets bindWechat, which the WeChat row reads on click. If bindWechat is true, a confirmation
 * popup leads to unbindWechat. Otherwise wechatAuth asks WeChat for a code, which onWxAuthResult
 * receives over EventBus and passes to bindWechat. Both the bind and the unbind requests end by
 * calling getUserInfo again, so the flag and the label follow the server.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Account security: the account's phone number, the login-password change, and binding or
 * unbinding WeChat. The binding state (USER_INFO data.bind_wechat, "1" = bound) is read again
 * each time the screen shows.
 */
public class ZhyaqActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat_state)
    TextView tvWechatState;

    /**
     * Stays false until the first user-info reply succeeds, so a tap that comes before it starts
     * authorisation even for a bound account.
     */
    private boolean bindWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhyaq);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "账号安全");
        showBack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the user comes back from the password screen or from the WeChat app.
        getUserInfo();
    }

    @OnClick({R.id.tv_login_pwd, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pwd:
                Bundle bundle = new Bundle();
                bundle.putInt("isLogin", 1);
                startActivity(ModifyPwdActivity.class, bundle);
                break;
            case R.id.ll_wechat:
                if (bindWechat) {
                    // unbindWechat runs only if the user confirms; cancelling sends nothing.
                    new XPopup.Builder(this)
                            .asConfirm("解除绑定", "确定要解除微信绑定吗？", this::unbindWechat)
                            .show();
                } else {
                    wechatAuth();
                }
                break;
        }
    }

    private void getUserInfo() {
        MyOkHttpUtils.post(ApiManager.USER_INFO).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    // If mobile or bind_wechat is missing, getString throws, and the flag and
                    // state label keep their earlier values.
                    tvPhone.setText(data.getString("mobile"));
                    // Any value other than "1" counts as unbound; org.json turns a number into its
                    // text, so a numeric 1 also matches.
                    bindWechat = "1".equals(data.getString("bind_wechat"));
                    tvWechatState.setText(bindWechat ? "已绑定" : "未绑定");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks WeChat for a sign-in code; the answer comes back through WXEntryActivity as
     * "wxauth_result".
     */
    private void wechatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state goes out with the request and comes back in SendAuth.Resp.state.
        req.state = "bind";
        // sendReq returns false when the request could not be handed to WeChat, so nothing will
        // come back on the event bus.
        if (!api.sendReq(req)) {
            showToast("微信授权失败");
        }
    }

    /**
     * Called for each SendAuth.Resp posted under this tag while the screen is registered.
     */
    @Subscriber(tag = "wxauth_result")
    public void onWxAuthResult(SendAuth.Resp resp) {
        // 0 is WeChat's success code; cancelling or refusing gives another code and only a toast.
        if (resp.errCode == 0) {
            // The one-time code from WeChat is sent to THREE_BIND, which does the actual binding.
            bindWechat(resp.code);
        } else {
            showToast("微信授权失败");
        }
    }

    private void bindWechat(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        // The loading state covers only the bind and unbind requests, not the user-info refresh.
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
                // optString gives an empty message when the reply has no msg.
                showToast(object.optString("msg"));
                // The state is read again rather than set locally, so a refused bind leaves the
                // label unchanged.
                getUserInfo();
            }
        });
    }

    private void unbindWechat() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.WX_UNBIND).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                showToast(object.optString("msg"));
                // After a successful unbind the refresh normally flips bindWechat to false, so the
                // next tap starts authorisation.
                getUserInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity registered this screen; it stops taking sign-in answers once it is gone.
        EventBus.getDefault().unregister(this);
    }
}
