// Stand-in for Aliyun VOD upload's VODUploadClientImpl (library not served): written from the app's callers.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads the added files one after another, each as an HTTP PUT of the file to
 * {@code System.getProperty("vod.endpoint", "http://127.0.0.1") + "/vod/" + videoId}, where the
 * video id is generated for the file. Progress, success (with that video id) and failure reach
 * the callback on the main looper.
 */
public class VODUploadClientImpl {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient httpClient = new OkHttpClient();
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    /** The credentials belong to the real service; the stand-in server needs none of them. */
    public void init(String accessKeyId, String accessKeySecret, String securityToken,
                     String expiration, VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void start() {
        final List<UploadFileInfo> queue = new ArrayList<>(files);
        files.clear();
        new Thread(() -> {
            for (UploadFileInfo info : queue) {
                upload(info);
            }
        }, "vod-upload").start();
    }

    private void upload(final UploadFileInfo info) {
        final String videoId = UUID.randomUUID().toString().replace("-", "");
        String url = System.getProperty("vod.endpoint", "http://127.0.0.1") + "/vod/" + videoId;
        Request request = new Request.Builder().url(url).put(new ProgressBody(info)).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                final VodUploadResult result = new VodUploadResult(videoId, null);
                mainHandler.post(() -> callback.onUploadSucceed(info, result));
            } else {
                final String code = String.valueOf(response.code());
                final String message = response.message();
                mainHandler.post(() -> callback.onUploadFailed(info, code, message));
            }
        } catch (IOException e) {
            final String message = String.valueOf(e.getMessage());
            mainHandler.post(() -> callback.onUploadFailed(info, "UploadFailed", message));
        }
    }

    /** The file as a request body that reports how much of it has been written. */
    private class ProgressBody extends RequestBody {

        private final UploadFileInfo info;
        private final File file;

        ProgressBody(UploadFileInfo info) {
            this.info = info;
            this.file = new File(info.getFilePath());
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long written = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    written += n;
                    final long uploaded = written;
                    mainHandler.post(() -> callback.onUploadProgress(info, uploaded, total));
                }
            }
        }
    }
}
