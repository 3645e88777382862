/*
 * Centered consent dialog for the user agreement. A link opens YHXYActivity, the decline button
 * posts an event tagged "exit" through the default EventBus, and the accept button works only with
 * the checkbox ticked, then dismisses and stores "0" through ShareUtils.setTYXY.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.YHXYActivity;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class YhxyPopupView extends CenterPopupView {

    public YhxyPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_czxy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), YHXYActivity.class));
            }
        });
        final CheckBox cbXy = findViewById(R.id.cb_czxy);
        TextView tvJj = findViewById(R.id.tv_jj);
        TextView tvTy = findViewById(R.id.tv_ty);
        tvJj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subscribers registered for the exit tag receive this; the dialog itself
                // stays open.
                EventBus.getDefault().post("","exit");
            }
        });
        tvTy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the box ticked, the dialog stays open and only a toast is shown.
                if (cbXy.isChecked()){
                    dismiss();
                    ShareUtils.setTYXY("0");
                } else {
                    ToastUtils.showToast("请勾选用户协议与隐私政策", 0);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_yhxy;
    }
}
