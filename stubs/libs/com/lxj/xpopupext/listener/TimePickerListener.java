// Stand-in for XPopupExt's TimePickerListener (library not served): written from the app's callers.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    /** Called each time the picked date changes. */
    void onTimeChanged(Date date);

    /** Called with the picked date when the user confirms. */
    void onTimeConfirm(Date date, View view);
}
