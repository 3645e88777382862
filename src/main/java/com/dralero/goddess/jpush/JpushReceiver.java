package com.dralero.goddess.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dralero.goddess.ui.MainActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 类说明：极光推送（通知被点开）
 * When the user opens a push notification: a running MainActivity is told to show the messages
 * tab ("pushOpenMsessage"); otherwise MainActivity is started with isPush=true.
 */
public class JpushReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        if (isMainActivityRunning(context)) {
            EventBus.getDefault().post("", "pushOpenMsessage");
        } else {
            Intent main = new Intent(context, MainActivity.class);
            main.putExtra("isPush", true);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        }
    }

    /** True when one of the app's tasks has MainActivity at its base or top. */
    private boolean isMainActivityRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        String name = MainActivity.class.getName();
        for (ActivityManager.RunningTaskInfo task : tasks) {
            ComponentName base = task.baseActivity;
            ComponentName top = task.topActivity;
            if ((base != null && name.equals(base.getClassName()))
                    || (top != null && name.equals(top.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
