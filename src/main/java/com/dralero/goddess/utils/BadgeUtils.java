package com.dralero.goddess.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Sets the number shown on the app icon by the Xiaomi and Huawei launchers. */
public class BadgeUtils {

    /** Xiaomi's launcher takes the count from a message-update broadcast for the launcher activity. */
    public static void setXiaoMiBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        intent.putExtra("android.intent.extra.update_application_component_name",
                context.getPackageName() + "/" + launcherClassName(context));
        intent.putExtra("android.intent.extra.update_application_message_text",
                count == 0 ? "" : String.valueOf(count));
        context.sendBroadcast(intent);
    }

    /** Huawei's launcher takes the count through a call on its settings provider. */
    public static void setHuaWeiBadgeCount(Context context, int count) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcherClassName(context));
        extra.putInt("badgenumber", count);
        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra);
    }

    private static String launcherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
