package com.dralero.goddess.utils;

import android.content.Context;

/** Unit conversion for sizes set in code. */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
