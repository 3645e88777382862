// Stand-in for XPopup's XPopupImageLoader (library not served): written from the app's callers.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads an image (url, path, ...) into the image viewer's ImageView. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
