// Stand-in for PictureSelector's PictureSelector (library not served): written from the app's callers.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens {@link PictureSelectActivity} for a result. The caller's onActivityResult gets an
 * Intent with a {@link PictureBean} under {@link #PICTURE_RESULT}, or no Intent when the pick
 * was cancelled.
 */
public class PictureSelector {

    /** Extra key of the picked {@link PictureBean}. */
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture() {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
