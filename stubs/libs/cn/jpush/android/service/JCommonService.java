// Stand-in for JPush's JCommonService (library not served): written from the app's callers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push service. Without a push server it has nothing to bind or run. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
