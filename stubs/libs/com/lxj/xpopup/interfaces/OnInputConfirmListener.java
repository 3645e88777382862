// Stand-in for XPopup's OnInputConfirmListener (library not served): written from the app's callers.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    /** Receives the text typed into the input popup. */
    void onConfirm(String text);
}
