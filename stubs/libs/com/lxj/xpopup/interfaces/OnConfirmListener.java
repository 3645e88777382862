// Stand-in for XPopup's OnConfirmListener (library not served): written from the app's callers.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
