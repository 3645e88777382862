/*
 * One form serves three modes, held in mode. setMode shows either the code row or the password box
 * and relabels the buttons, and submit reads the matching field and picks the endpoint for the
 * current mode. Every successful reply is read the same way: a non-empty token logs the user in
 * and opens the main screen, while a reply without a token must carry reg_id, which goes with the
 * number to the next registration step. Sending a code is a separate request that does not depend
 * on the mode.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.ShareUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by mobile number and SMS code or by password. An unregistered number that logs in by
 * code goes on to the registration form; "注册" verifies a number the same way and goes on to
 * the full registration.
 */
public class LoginActivity extends BaseActivity {
    private static final int MODE_CODE = 0;
    private static final int MODE_PWD = 1;
    private static final int MODE_REGISTER = 2;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private View llCode;
    private TextView tvLogin;
    private TextView tvSwitch;
    /**
     * Starts as code login. The switch link toggles between code and password, and from register
     * mode it goes back to code login.
     */
    private int mode = MODE_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initStatusBar(this, true);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        llCode = findViewById(R.id.ll_code);
        tvLogin = findViewById(R.id.tv_login);
        tvSwitch = findViewById(R.id.tv_switch);
        findViewById(R.id.tv_getcode).setOnClickListener(v -> sendCode());
        tvLogin.setOnClickListener(v -> submit());
        tvSwitch.setOnClickListener(v -> setMode(mode == MODE_CODE ? MODE_PWD : MODE_CODE));
        findViewById(R.id.tv_register).setOnClickListener(v -> setMode(MODE_REGISTER));
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(ModifyPwdActivity.class));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> startActivity(YHXYActivity.class));
        setMode(MODE_CODE);
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Register mode uses the code row just like code login and only relabels the main button.
        llCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        etPwd.setVisibility(mode == MODE_PWD ? View.VISIBLE : View.GONE);
        tvSwitch.setText(mode == MODE_CODE ? "密码登录" : "验证码登录");
        tvLogin.setText(mode == MODE_REGISTER ? "下一步" : "登录");
    }

    private void sendCode() {
        // Unlike submit, this request names the number "phone" rather than "mobile".
        String phone = etPhone.getText().toString();
        // Only an empty number is refused; checking its format is left to the server.
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        OkHttpUtils.post()
                .url(ApiManager.SEND_CODE)
                .addParams("phone", phone)
                .addParams("type", "1")
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        showToast("验证码已发送，请注意查收");
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }
                });
    }

    private void submit() {
        final String phone = etPhone.getText().toString();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // Register mode also reads etCode, since only password mode hides the code row.
        String secret = (mode == MODE_PWD ? etPwd : etCode).getText().toString();
        if (secret.isEmpty()) {
            showToast(mode == MODE_PWD ? "请输入密码" : "请输入验证码");
            return;
        }
        // Example: mode 1 picks HTTP_LOGIN_PWD and sends "password"; mode 0 or 2 sends "code", to
        // HTTP_LOGIN or HTTP_REGISTER_CHECK.
        String url = mode == MODE_PWD ? ApiManager.HTTP_LOGIN_PWD
                : mode == MODE_CODE ? ApiManager.HTTP_LOGIN : ApiManager.HTTP_REGISTER_CHECK;
        OkHttpUtils.post()
                .url(url)
                .addParams("mobile", phone)
                .addParams(mode == MODE_PWD ? "password" : "code", secret)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String token = data.optString("token");
                            if (!TextUtils.isEmpty(token)) {
                                // The token and number are stored before leaving, so the launcher
                                // can go straight to the main screen next time.
                                ShareUtils.setTOKEN(token);
                                ShareUtils.setLoginName(phone);
                                startActivity(MainActivity.class);
                                finish();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            // This throws if reg_id is also missing, so a reply with neither a
                            // token nor a reg_id is only logged and the screen stays as it is.
                            bundle.putString("reg_id", data.getString("reg_id"));
                            // This screen is not finished here, so going back from registration
                            // returns to the login form.
                            startActivity(mode == MODE_REGISTER ? RegisterTwoActivity.class : RegisterNewActivity.class, bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }
                });
    }
}
