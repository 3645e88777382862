package com.dralero.goddess.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.dralero.goddess.YsxApplication;
import com.dralero.goddess.listenter.OnDownloadListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads the app update and hands the apk to the system installer. */
public class DownloadUtils {
    /** Authority of the FileProvider that shares the downloaded apk with the installer. */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Downloads url into the app's own Download folder on external storage
     * ({@code <external files>/Download/<last path segment>}), on OkHttp's worker thread. The listener hears
     * the size once, then onProgress(percent, bytesSoFar, 100) each time the percent grows, then
     * onSuccess(file) or onFails(). Callbacks arrive on the worker thread.
     */
    public static void getFileFromServer(String url, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFails();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onFails();
                        return;
                    }
                    long total = body.contentLength();
                    listener.onFileSize((int) total);
                    File dir = YsxApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    dir.mkdirs();
                    File file = new File(dir, fileName(url));
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    listener.onProgress(percent, (int) done, 100);
                                }
                            }
                        }
                    }
                    listener.onSuccess(file);
                } catch (IOException e) {
                    listener.onFails();
                }
            }
        });
    }

    /** Opens the system installer on the apk (through the app's FileProvider from Android 7). */
    public static void installApk(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? "update.apk" : path;
    }
}
