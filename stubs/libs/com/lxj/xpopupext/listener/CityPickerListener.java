// Stand-in for XPopupExt's CityPickerListener (library not served): written from the app's callers.
package com.lxj.xpopupext.listener;

import android.view.View;

/** What a city picker reports: each change while picking, and the confirmed choice. */
public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View view);

    void onCityChange(String province, String city, String area);
}
