// Stand-in for XPopup's PopupInfo (library not served): written from the app's callers.
package com.lxj.xpopup.core;

/** Options that XPopup.Builder hands to the popup it builds. */
public class PopupInfo {
    /** Built-in popups close themselves after a button or an item is chosen. */
    public boolean autoDismiss = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** The first EditText of the popup takes the focus and the soft keyboard when shown. */
    public boolean autoFocusEditText = true;
}
