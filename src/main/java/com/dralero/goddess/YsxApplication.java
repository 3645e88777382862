package com.dralero.goddess;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: gives ShareUtils and ToastUtils their context, sets up the HTTP client and
 * the analytics and push SDKs, and holds the temporary upload credentials (STS) that the upload
 * screens fetch from GET_AL_STS.
 */
public class YsxApplication extends Application {
    public static String access_key_id;
    public static String access_key_secret;
    public static String security_token;
    public static String expiration;

    private static YsxApplication instance;

    public static YsxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
