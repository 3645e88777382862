// Stand-in for XPopupExt's TimePickerPopup (library not served): written from the app's callers.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/** A bottom sheet with a date picker; confirming reports the picked day as a Date. */
public class TimePickerPopup extends BottomPopupView {
    private Calendar defaultDate;
    private Calendar startDate;
    private Calendar endDate;
    private TimePickerListener timePickerListener;
    private DatePicker picker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    /** Day the picker opens on; today when not set. */
    public TimePickerPopup setDefaultDate(Calendar date) {
        this.defaultDate = date;
        return this;
    }

    /** First and last day that can be picked. */
    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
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
            timePickerListener.onTimeConfirm(
                    toDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()), this);
        });
        header.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        header.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        box.addView(header);

        // Only a day can be picked, through the platform DatePicker, unlike XPopupExt's time
        // picker, which draws its own wheels and can also offer hours, minutes and seconds through
        // its mode.
        picker = new DatePicker(context);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar shown = defaultDate != null ? defaultDate : Calendar.getInstance();
        picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> timePickerListener.onTimeChanged(toDate(year, month, day)));
        box.addView(picker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every time field, so each reported Date falls at local midnight of the
        // picked day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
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
