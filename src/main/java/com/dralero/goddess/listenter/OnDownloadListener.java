/*
 * Callbacks that report a download's size, progress, resulting file or failure.
 */
package com.dralero.goddess.listenter;

import java.io.File;

public interface OnDownloadListener {
    void onFileSize(int total);
    void onProgress(int total, int current, int present);
    void onSuccess(File file);
    void onFails();
}
