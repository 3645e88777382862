// Stand-in for XPopup's InputConfirmPopupView (library not served): written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with a text field; confirming hands the typed text to the listener. */
public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public InputConfirmPopupView setHint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public InputConfirmPopupView setInputConfirmListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
        return this;
    }

    @Override
    protected void addInputViews(LinearLayout box) {
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        editText.setHint(hint);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        box.addView(editText, params);
    }

    @Override
    protected void onConfirmClicked() {
        inputConfirmListener.onConfirm(editText.getText().toString());
    }
}
