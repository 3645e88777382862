// Stand-in for XPopupExt's CommonPickerListener (library not served): written from the app's callers.
package com.lxj.xpopupext.listener;

public interface CommonPickerListener {
    /** Called with the picked index and text when the user confirms. */
    void onItemSelected(int index, String item);
}
