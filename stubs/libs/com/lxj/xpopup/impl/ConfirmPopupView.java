// Stand-in for XPopup's ConfirmPopupView (library not served): written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/** Title, message, and cancel/confirm buttons, built in code. */
public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title;
    private CharSequence content;
    private OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = dp(20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        box.setBackground(background);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(15);
            contentView.setTextColor(Color.DKGRAY);
            contentView.setPadding(0, dp(12), 0, 0);
            box.addView(contentView);
        }
        addInputViews(box);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        TextView cancel = button("取消", Color.GRAY);
        // Cancel only closes the popup here because setListener takes no cancel listener, unlike
        // XPopup, whose setListener also takes an OnCancelListener that cancel calls before
        // closing.
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = button("确定", Color.parseColor("#FF4081"));
        confirm.setOnClickListener(v -> {
            onConfirmClicked();
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1));
        box.addView(buttons);

        addView(box, new LayoutParams(dp(280), LayoutParams.WRAP_CONTENT));
    }

    /** Where an input popup puts its text field, between the message and the buttons. */
    protected void addInputViews(LinearLayout box) {
    }

    /**
     * Calls the listener with no null check, unlike XPopup, which skips a missing confirm
     * listener, so a popup shown without setListener throws here when confirmed.
     */
    protected void onConfirmClicked() {
        confirmListener.onConfirm();
    }

    protected int dp(float value) {
        return XPopupUtils.dp2px(getContext(), value);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
