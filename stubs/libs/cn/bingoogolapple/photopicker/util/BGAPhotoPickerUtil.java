// Stand-in for BGAPhotoPicker's BGAPhotoPickerUtil (the served 1.1.9 lacks the API the app calls): written from the app's callers.
package cn.bingoogolapple.photopicker.util;

import android.content.res.Resources;

public class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    /** The display's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
