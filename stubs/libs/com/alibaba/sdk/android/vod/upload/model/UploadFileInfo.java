// Stand-in for Aliyun VOD upload's UploadFileInfo (library not served): written from the app's callers.
package com.alibaba.sdk.android.vod.upload.model;

/** One file given to the upload client. */
public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }
}
