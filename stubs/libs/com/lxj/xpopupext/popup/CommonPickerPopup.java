// Stand-in for XPopupExt's CommonPickerPopup (library not served): written from the app's callers.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet with a wheel of texts; confirming reports the picked index and text. */
public class CommonPickerPopup extends BottomPopupView {
    private List<String> data = new ArrayList<>();
    private int currentItem;
    private CommonPickerListener commonPickerListener;
    private NumberPicker picker;

    public CommonPickerPopup(Context context) {
        super(context);
    }

    public CommonPickerPopup setPickerData(List<String> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    /** Index selected when the wheel first shows. */
    public CommonPickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener commonPickerListener) {
        this.commonPickerListener = commonPickerListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = headerButton("取消", Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = headerButton("确定", Color.parseColor("#FF4081"));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (!data.isEmpty()) {
                int index = picker.getValue();
                commonPickerListener.onItemSelected(index, data.get(index));
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        header.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        box.addView(header);

        // The wheel here is the platform NumberPicker, unlike XPopupExt, which draws its own wheel
        // view. Blocking descendant focus keeps the picker's text field from taking the keyboard,
        // and turning wrap off stops the list at both ends.
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (!data.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(data.size() - 1);
            picker.setDisplayedValues(data.toArray(new String[0]));
            picker.setValue(currentItem);
        }
        box.addView(picker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView headerButton(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return XPopupUtils.dp2px(getContext(), value);
    }
}
