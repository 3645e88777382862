/*
 * Centered popup that asks for a referrer's phone number and reports the outcome through
 * BtnClickListener. Skipping sends type 0 with an empty string and closes the popup. Submitting
 * sends type 1 with the typed text but does not close the popup, so the listener decides when to
 * dismiss it.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.ToastUtils;

/**
 * 填写推荐人手机号
 */
public class ReferrerPhonePopupView extends CenterPopupView {

    private BtnClickListener listener;
    public ReferrerPhonePopupView(Context context) {
        super(context);
    }

    public ReferrerPhonePopupView(Context context,BtnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText phoneEdt = findViewById(R.id.phoneEdt);
        //跳过
        findViewById(R.id.hulueTv).setOnClickListener(view -> {
            listener.result(0,"");
            dismiss();
        });
        //提交
        findViewById(R.id.commitTv).setOnClickListener(view -> {
            // Only an empty field is refused; the text is not trimmed, so "  " passes as a number.
            if (!phoneEdt.getText().toString().isEmpty()){
                listener.result(1,phoneEdt.getText().toString());
            }else{
                ToastUtils.showToast("请输入手机号",0);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_referrner_phone_layout;
    }

    public interface BtnClickListener{
        //0跳过，1提交
        void result(int type,String phone);
    }

}
