// Stand-in for the Tencent player's TXVodPlayConfig (renderer, not rebuilt): written from the app's callers.
package com.tencent.rtmp;

/** Player settings: where to cache and how many videos to keep. */
public class TXVodPlayConfig {

    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
