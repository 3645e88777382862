// Stand-in for Aliyun VOD upload's VodUploadResult (library not served): written from the app's callers.
package com.alibaba.sdk.android.vod.upload.model;

/** What a finished upload produced: the video id, and the cover image URL if there is one. */
public class VodUploadResult {

    private final String videoid;
    private final String imageUrl;

    public VodUploadResult(String videoid, String imageUrl) {
        this.videoid = videoid;
        this.imageUrl = imageUrl;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
