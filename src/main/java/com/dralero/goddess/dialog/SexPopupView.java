/*
 * Bottom sheet for picking a gender. The caller attaches a SexSelectResult with setResult before
 * showing it; either choice passes its label string to that callback and then closes the sheet.
 * The cancel icon closes the sheet without calling back.
 */
package com.dralero.goddess.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;

public class SexPopupView extends BottomPopupView {

    public SexPopupView(Context context) {
        super(context);
    }

    private SexSelectResult result;
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SexPopupView setResult(SexSelectResult result){
        this.result = result;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_cancel).setOnClickListener((view)->{
            dismiss();
        });
        findViewById(R.id.tv_nan).setOnClickListener((view)->{
            result.result("男");
            dismiss();
        });
        findViewById(R.id.tv_nv).setOnClickListener((view)->{
            result.result("女");
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sex;
    }

    public interface SexSelectResult{
        void result(String sex);
    }
}
