/*
 * Centered popup that shows a rose reward amount and closes when its confirm button is tapped. The
 * amount is fixed at construction and read once, when the layout is built.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralero.goddess.R;

public class QdcgPopupView extends CenterPopupView {

    private String money;
    public QdcgPopupView(Context context,String money) {
        super(context);
        this.money = money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView moneyTv = findViewById(R.id.tv_money);
        // The amount is shown as text, so a money value of "5" appears as "+5朵玫瑰".
        moneyTv.setText("+"+money+"朵玫瑰");
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_qdcg;
    }
}
