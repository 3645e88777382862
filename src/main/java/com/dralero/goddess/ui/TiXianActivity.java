/*
 * Runs a withdrawal screen. On creation it starts two requests at once: one loads the rules text
 * into txgz, and the other loads the balance into ktxmoney and prefills the amount field with it.
 * The toolbar's right button opens WebViewActivity with txgz. tv_qbtx copies the balance back into
 * the amount field. tv_ljtx validates amount, account and name, then posts them to MY_QBSQTX and
 * closes the screen once that request succeeds. All three requests share one multipleStatusView
 * for the loading state.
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

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class TiXianActivity extends BaseActivity {
    @BindView(R.id.et_txje)
    TextView etTxje;
    @BindView(R.id.tv_ktxje)
    TextView tvKtxje;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    /**
     * Both values stay "" until their request succeeds, so early taps see empty text; for example,
     * tapping tv_qbtx before getYue returns clears the amount field.
     */
    private String txgz = "", ktxmoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "提现");
        showBack(this);
        initView();
        // getInfo and getYue run concurrently on one status view, so whichever response arrives
        // first hides the loading state while the other may still be pending.
        getInfo();
        getYue();
    }

    private void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("提现规则");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "提现规则");
                // txgz is read when the button is tapped rather than when the listener is created,
                // so a rules response that arrives later is still shown.
                mBundle.putString("content", txgz);
                startActivity(WebViewActivity.class, mBundle);
            }
        });
    }

    private void getInfo() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MY_QBGZ).execute(new MyHttpCallback() {
            @Override
            public void onError(String s) {
                multipleStatusView.hideLoading();
                showToast(s);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // If "data" or "tips" is missing, the JSONException is only printed and txgz
                    // keeps its previous value.
                    txgz = data.getString("tips");
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getYue() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MY_QIANBAO).execute(new MyHttpCallback() {
            @Override
            public void onError(String s) {
                multipleStatusView.hideLoading();
                showToast(s);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    ktxmoney = data.getString("money");
                    // The balance string is used unchanged; for example, "12.5" becomes
                    // "可提现金额12.5元" and also fills the amount field as the default withdrawal.
                    tvKtxje.setText("可提现金额" + ktxmoney + "元");
                    etTxje.setText(ktxmoney);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_qbtx, R.id.tv_ljtx})
    public void onViewClicked(View view) {
        // One handler serves both ids and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_qbtx:
                etTxje.setText(ktxmoney);
                break;
            case R.id.tv_ljtx:
                httpLjtx();
                break;
        }
    }

    private void httpLjtx() {
        String srt1 = etTxje.getText().toString().trim();
        String srt2 = etZfb.getText().toString().trim();
        String srt3 = etXm.getText().toString().trim();
        // Checks run in the order amount, account, name; the first empty field shows its toast and
        // returns before any request is made, and whitespace-only input counts as empty because of
        // the trim.
        if (TextUtils.isEmpty(srt1)) {
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(srt2)) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(srt3)) {
            showToast("请输入姓名");
            return;
        }
        HashMap<String, String> param = new HashMap<String, String>();
        // The amount is sent as the trimmed field text, exactly as typed or prefilled.
        param.put("amount", srt1);
        param.put("account", srt2);
        param.put("username", srt3);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MY_QBSQTX, param).execute(new MyHttpCallback() {
            @Override
            public void onError(String s) {
                multipleStatusView.hideLoading();
                showToast(s);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    showToast(jsonObject.getString("msg"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // finish sits outside the try, so the screen closes after any successful response,
                // even one without "msg"; onError leaves the screen open for another attempt.
                finish();
            }
        });
    }
}
