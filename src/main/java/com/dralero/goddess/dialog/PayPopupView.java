/*
 * Shows a bottom sheet that asks the user to choose Alipay or WeChat and reports the choice as a
 * number through BtnClickListener. The setters return this so they can be chained, and they must
 * run before the popup is created, because onCreate reads money, title, content and isShowXy only
 * once. When showXieYi was called, an agreement row appears and the confirm button does nothing
 * but show a toast until its box is ticked.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.utils.ToastUtils;

public class PayPopupView extends BottomPopupView {
    private BtnClickListener listener;
    private String money;
    private String title, content;
    private boolean isShowXy = false;
    /**
     * Looked up even when the agreement row stays hidden, but read only when isShowXy is true.
     */
    private CheckBox cbYhxy;

    public PayPopupView(Context context) {
        super(context);
    }

    public PayPopupView setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PayPopupView setMoney(String money) {
        this.money = money;
        return this;
    }

    public PayPopupView showXieYi(String title, String content) {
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
                    // Opens the agreement in WebViewActivity, passing the title and content given
                    // to showXieYi as extras.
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
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isShowXy && !cbYhxy.isChecked()) {
                    ToastUtils.showToast("请同意用户协议", 0);
                    return;
                }

                // The popup closes only after a method is chosen. The listener must have been set
                // before the button is tapped.
                if (rbZfb.isChecked()) {
                    listener.result(0);
                    dismiss();
                } else if (rbWx.isChecked()) {
                    listener.result(1);
                    dismiss();
                } else {
                    ToastUtils.showToast("请选择支付方式", 0);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }

    /**
     * Receives 0 for Alipay or 1 for WeChat.
     */
    public interface BtnClickListener {
        void result(int position);
    }
}
