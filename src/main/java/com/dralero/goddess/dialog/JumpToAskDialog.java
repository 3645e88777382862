/*
 * Bottom sheet asking whether to open an external chat: confirm fires an ACTION_VIEW intent for a
 * fixed chat link, and cancel only closes.
 */
package com.dralero.goddess.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;

public class JumpToAskDialog extends BottomPopupView {
    /**
     * Constructor context, used to start the chat intent.
     */
    private Context mContext;

    public JumpToAskDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.jump_cancle_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.jump_sure_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                } catch (ActivityNotFoundException e) {
                    // No app installed to handle the chat link; just close the sheet.
                }
                // Runs whether or not the chat link opened, so confirm always closes the sheet.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_jump_to_ask_layout;
    }
}
