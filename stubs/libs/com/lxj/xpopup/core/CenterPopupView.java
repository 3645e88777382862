// Stand-in for XPopup's CenterPopupView (library not served): written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup shown in the middle of the screen (BasePopupView's window placement). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
