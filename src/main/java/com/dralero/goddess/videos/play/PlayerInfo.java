/*
 * Holds one TXVodPlayer with its view, URL, position and video id.
 */
package com.dralero.goddess.videos.play;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public View playerView;
    public String playURL;
    public boolean isBegin;
    public int pos;
    public String video_id;
}
