// Stand-in for Aliyun VOD upload's VodInfo (library not served): written from the app's callers.
package com.alibaba.sdk.android.vod.upload.model;

/** Title and description of an uploaded video. */
public class VodInfo {

    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
