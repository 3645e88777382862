/*
 * Builds a CommonPickerPopup over a list of strings and forwards the picked index and text to a
 * SelectListener. The caller must show the returned popup itself.
 */
package com.dralero.goddess.dialog;

import android.content.Context;

import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import java.util.List;

public class ListPopupView {

    public CommonPickerPopup getPopup(Context context, List<String> list, SelectListener listener) {
        CommonPickerPopup popup = new CommonPickerPopup(context);
        popup.setPickerData(list);
        // With three or more entries the wheel starts on the second one (index 1); shorter lists
        // keep the picker's default.
        if (list.size() > 2) {
            popup.setCurrentItem(1);
        }
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int index, String item) {
                listener.result(index, item);
            }
        });
        return popup;
    }

    public interface SelectListener {
        void result(int index, String item);
    }
}
