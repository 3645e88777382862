// Stand-in for Umeng analytics' MobclickAgent (analytics service, not rebuilt): the served jar
// fails under Robolectric, and there is no analytics server here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
