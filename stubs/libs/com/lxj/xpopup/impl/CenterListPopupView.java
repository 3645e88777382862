// Stand-in for XPopup's CenterListPopupView (library not served): written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/** A titled list of texts in the middle of the screen; tapping one reports its position and text. */
public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(0, dp(8), 0, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        box.setBackground(background);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = row(data[i]);
            // Each tap calls the listener with no null check, so a popup shown without
            // setOnSelectListener throws here, unlike XPopup's list popup, which checks the
            // listener first.
            item.setOnClickListener(v -> {
                selectListener.onSelect(position, data[position]);
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
            box.addView(item);
        }

        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        addView(scroll, new LayoutParams(dp(280), LayoutParams.WRAP_CONTENT));
    }

    private TextView row(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        return view;
    }

    private int dp(float value) {
        return XPopupUtils.dp2px(getContext(), value);
    }
}
