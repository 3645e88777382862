/*
 * Collects a name, a gender, contact details, a company and two amounts, then posts them as one
 * application to TZJM_SQ. Gender is not typed: tapping tv_xb opens a two-item popup whose choice
 * is written into tvXb. submit then reads tvXb like the other fields. Nothing is loaded when the
 * screen opens; the only request is the submit, and the screen finishes only after a response
 * whose "msg" can be read.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrzjmActivity extends BaseActivity {
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_wxh)
    EditText etWxh;
    @BindView(R.id.et_gsmc)
    EditText etGsmc;
    @BindView(R.id.et_tzje)
    EditText etTzje;
    @BindView(R.id.et_hbje)
    EditText etHbje;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trzjm);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        // The toolbar title is set to an empty string.
        initToolBar(this, "");
        showBack(this);
    }

    @OnClick({R.id.tv_xb, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xb:
                // The option list and popup are rebuilt on every tap; the callback puts the chosen
                // text into tvXb, and that text is later sent as "gender".
                ArrayList<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                XPopup.Builder builder = new XPopup.Builder(TrzjmActivity.this);
                ListPopupView listPopupView = new ListPopupView();
                BasePopupView mBasePopupView = listPopupView.getPopup(TrzjmActivity.this, list, (position, text) -> {
                    tvXb.setText(text);
                });
                builder.asCustom(mBasePopupView).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String str1 = etXm.getText().toString().trim();
        String str2 = tvXb.getText().toString().trim();
        String str3 = etSjh.getText().toString().trim();
        String str4 = etWxh.getText().toString().trim();
        String str5 = etGsmc.getText().toString().trim();
        String str6 = etTzje.getText().toString().trim();
        String str7 = etHbje.getText().toString().trim();
        // Validation order is name, gender, the amount minimum, then the remaining fields.
        if (TextUtils.isEmpty(str1)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(str2)) {
            showToast("请选择性别");
            return;
        }
        // an empty amount falls through to the empty-content check below
        if (!TextUtils.isEmpty(str6) && Integer.parseInt(str6) < 100){
            // str6 is parsed as an int; for example, "50" stops here with this toast, while "150"
            // continues to the emptiness check.
            showToast("拟投资金额不低于100万元");
            return;
        }
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4) || TextUtils.isEmpty(str5) ||
                TextUtils.isEmpty(str6) || TextUtils.isEmpty(str7)) {
            showToast("内容不能为空");
            return;
        }
        // The loading state is shown only after every check has passed, so a rejected form never
        // leaves it visible.
        multipleStatusView.showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("name", str1);
        param.put("gender", str2);
        param.put("mobile", str3);
        param.put("wechat", str4);
        param.put("company", str5);
        param.put("amount", str6);
        param.put("expected", str7);
        MyOkHttpUtils.post(ApiManager.TZJM_SQ, param).execute(new MyHttpCallback() {
            @Override
            public void onError(String s) {
                multipleStatusView.hideLoading();
                // On error the form keeps its contents so the user can resubmit.
                showToast(s);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    showToast(jsonObject.getString("msg"));
                    // finish is inside the try, so a response without "msg" hides the loading
                    // state but keeps the screen open.
                    finish();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
