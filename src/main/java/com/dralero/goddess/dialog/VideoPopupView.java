/*
 * Bottom sheet offering two actions, which are reported to BtnClickListener as code 1 or 2 after
 * the sheet is dismissed. Cancel closes the sheet without any callback.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;

public class VideoPopupView extends BottomPopupView {

    /**
     * Set through the chained setter before any tap; both action buttons call it.
     */
    private BtnClickListener listener;

    public VideoPopupView(Context context) {
        super(context);
    }

    public VideoPopupView setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss is requested before the callback, so the listener runs with the sheet
                // already closing.
                dismiss();
                listener.result(1);
            }
        });
        findViewById(R.id.tv_xz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.result(2);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video;
    }

    public interface BtnClickListener {
        /**
         * 1拍摄 2选择
         */
        void result(int i);
    }

}
