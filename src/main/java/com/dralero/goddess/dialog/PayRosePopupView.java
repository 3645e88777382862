/*
 * Shows a bottom sheet for paying with blue roses, red roses, Alipay or WeChat, reporting the
 * choice as codes 0 to 3 through BtnClickListener. It follows the same pattern as PayPopupView:
 * setters are chained before creation, and an optional agreement row gates the button. onCreate
 * also requests the wallet and, on success, writes the blue and red rose counts into the labels of
 * the two rose options. If the request fails, the labels from the layout stay unchanged.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRosePopupView extends BottomPopupView {
    private BtnClickListener listener;
    private String money;
    private String title, content;
    private boolean isShowXy = false;
    /**
     * Looked up even when the agreement row stays hidden, but read only when isShowXy is true.
     */
    private CheckBox cbYhxy;

    public PayRosePopupView(Context context) {
        super(context);
    }

    public PayRosePopupView setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PayRosePopupView setMoney(String money) {
        this.money = money;
        return this;
    }

    public PayRosePopupView showXieYi(String title, String content) {
        isShowXy = true;
        this.title = title;
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cbYhxy = findViewById(R.id.cb_yhxy);
        if (isShowXy) {
            findViewById(R.id.ll_xieyi).setVisibility(View.VISIBLE);
            TextView tvYhxy = findViewById(R.id.tv_yhxy);
            tvYhxy.setText("《" + title + "》");
            tvYhxy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the agreement in WebViewActivity with the title and content from
                    // showXieYi as extras.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
        ((TextView) findViewById(R.id.tv_money)).setText(money);
        RadioButton rbZfb = findViewById(R.id.rb_zfb);
        RadioButton rbWx = findViewById(R.id.rb_wx);
        RadioButton rbBlueRose = findViewById(R.id.rb_blue_rose);
        RadioButton rbRedRose = findViewById(R.id.rb_red_rose);
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isShowXy && !cbYhxy.isChecked()) {
                    ToastUtils.showToast("请同意用户协议", 0);
                    return;
                }

                // The rose choices (0 blue, 1 red) leave this popup open, so the caller can report
                // a low balance and the user can pick again. Alipay (2) and WeChat (3) dismiss it.
                if (rbBlueRose.isChecked()) {
                    listener.result(0);
                } else if (rbRedRose.isChecked()) {
                    listener.result(1);
                } else if (rbZfb.isChecked()) {
                    listener.result(2);
                    dismiss();
                } else if (rbWx.isChecked()) {
                    listener.result(3);
                    dismiss();
                } else {
                    ToastUtils.showToast("请选择支付方式", 0);
                }
            }
        });
        // Errors are ignored here. If red_flower is missing, the blue label has already been set
        // when the exception is logged; if blue_flower is missing, neither label changes.
        MyOkHttpUtils.post(ApiManager.MY_QIANBAO).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // For blue_flower "5" this shows "蓝玫瑰 (5朵)可投票", with the count part in red.
                    rbBlueRose.setText(Html.fromHtml("蓝玫瑰<font color='#ff0000'> (" + data.getString("blue_flower") + "朵)</font>可投票"));
                    rbRedRose.setText(Html.fromHtml("红玫瑰<font color='#ff0000'> (" + data.getString("red_flower") + "朵)</font>可打赏"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_rose_layout;
    }

    /**
     * position is 0 for blue rose, 1 for red rose, 2 for Alipay and 3 for WeChat.
     */
    public interface BtnClickListener {
        void result(int position);
    }
}
