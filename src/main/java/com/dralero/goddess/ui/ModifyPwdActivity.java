/*
 * Runs a two-step password change. In the first step, sendCode requests an SMS code and starts a
 * 60-second countdown on the get-code button, and httpNext checks the phone number and code with
 * the server. When that check succeeds, the phone and code rows are hidden, the password fields
 * are shown, and the submit button is relabelled, and onViewClicked reads that label to route the
 * next press to httpSubmit. When the screen is started with isLogin set to 1, the phone field is
 * filled from the stored login name and locked.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.utils.StringUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_again)
    EditText etRegisterPwdAgain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cb_show_pwd)
    CheckBox cbShowPwd;
    @BindView(R.id.ll_code)
    LinearLayout llGetcode;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Seconds left in the resend countdown. The handler lowers it by one each second and sets it
     * back to 60 when it reaches zero.
     */
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "登录密码");
        showBack(this);
        if (getIntent().getIntExtra("isLogin", 0) == 1) {
            etRegisterPhone.setText(ShareUtils.getLoginName());
            etRegisterPhone.setEnabled(false);
        }

        // Switches both password fields between plain and masked text together.
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etRegisterPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etRegisterPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown message so the handler stops updating views after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_getcode, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                sendCode();
                break;
            case R.id.tv_submit:
                // The button label holds the step: "下一步" stays until httpNext succeeds and changes
                // it, and after that each press calls httpSubmit.
                if (tvSubmit.getText().toString().equals("下一步")) {
                    httpNext();
                } else {
                    httpSubmit();
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast: phone, code,
     * both password fields filled, the two passwords equal, and then the StringUtils.ispsd format
     * check.
     */
    public void httpSubmit() {
        String phone = etRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        String code = etRegisterCode.getText().toString();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        String pwd1 = etRegisterPwd.getText().toString();
        if (pwd1.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        String pwd2 = etRegisterPwdAgain.getText().toString();
        if (pwd2.isEmpty()) {
            showToast("请再次输入密码");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            showToast("两次密码输入不一致");
            return;
        }
        if (!StringUtils.ispsd(pwd1)) {
            showToast("密码必须为6-12位字母数字组合");
            return;
        }
        multipleStatusView.showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd1);
        // pwds repeats pwd1, which the earlier check made equal to pwd2.
        params.put("pwds", pwd1);

        OkHttpUtils
                .post()
                .url(ApiManager.MODIFY_PWD)
                .params(params)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();
                        showToast("修改成功");
                        finish();
                    }
                });
    }

    public void httpNext() {
        String phone = etRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        String code = etRegisterCode.getText().toString();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        multipleStatusView.showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);

        OkHttpUtils
                .post()
                .url(ApiManager.CHECK_PHONE)
                .params(params)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();

                        etRegisterPhone.setVisibility(View.GONE);
                        llGetcode.setVisibility(View.GONE);
                        etRegisterPwd.setVisibility(View.VISIBLE);
                        etRegisterPwdAgain.setVisibility(View.VISIBLE);
                        cbShowPwd.setVisibility(View.VISIBLE);
                        tvSubmit.setText("确定");
                    }
                });
    }

    public void sendCode() {
        String phone = etRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // The button stays unclickable from here until the request fails or the countdown ends.
        tvGetcode.setClickable(false);
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.SEND_CODE)
                .addParams("phone", phone)
                .addParams("type", "2")
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String message) {
                        multipleStatusView.hideLoading();
                        showToast(message);
                        tvGetcode.setClickable(true);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        multipleStatusView.hideLoading();
                        showToast("验证码已发送，请注意查收");
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Built with no looper, so it runs messages on the thread that creates the activity, which
     * makes updating views from handleMessage possible.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The first message, sent immediately after the code is sent, takes time from
                    // 60 to 59 and shows "59 s". Each later message is scheduled one second after
                    // the previous one, until time reaches 0 and the button is restored.
                    time--;
                    if (time > 0) {
                        tvGetcode.setText(time + " s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (time == 0) {
                        time = 60;
                        tvGetcode.setText("获取验证码");
                        tvGetcode.setClickable(true);
                    }
                    break;
            }
        }
    };
}
