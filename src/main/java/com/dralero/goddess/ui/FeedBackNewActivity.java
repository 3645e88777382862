/*
 * Collects feedback text, an optional phone number and one of three radio-button categories, and
 * posts them to the feedback endpoint. initView preselects the first category, and submitting with
 * empty text only shows a prompt. On success the server's msg is shown as a toast and the screen
 * closes. On error the toast shows the error and the screen stays open for another try.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackNewActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_yhjy)
    RadioButton rbYhjy;
    @BindView(R.id.rb_gnyc)
    RadioButton rbGnyc;
    @BindView(R.id.rb_qtwt)
    RadioButton rbQtwt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_new);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "意见反馈");
        showBack(this);
        initView();
    }

    private void initView() {
        rbYhjy.setChecked(true);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        // Only an empty string is rejected; whitespace-only text passes this check and is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The buttons are checked in order and only the first checked one sets type; if none is
        // checked, the request goes out without a type field.
        if (rbYhjy.isChecked()) {
            params.put("type", "suggestion");
        } else if (rbGnyc.isChecked()) {
            params.put("type", "abnormal");
        } else if (rbQtwt.isChecked()) {
            params.put("type", "others");
        }
        params.put("content", content);
        String phone = etPhone.getText().toString();
        // tel is added only when a phone number was typed, so an empty field sends no tel key.
        if (!TextUtils.isEmpty(phone)) {
            params.put("tel", phone);
        }
        MyOkHttpUtils.post(ApiManager.FEED_BACK, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                multipleStatusView.hideLoading();
                try {
                    String msg = obj.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // finish runs after the try block, so the screen closes even when the response has
                // no readable msg.
                finish();
            }
        });
    }
}
