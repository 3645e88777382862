// Stand-in for the Tencent player's TXVodPlayer (renderer, not rebuilt): written from the app's callers.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Player state without a decoder. startPlay prepares the video: with auto-play it begins at once
 * (PLAY_BEGIN, then the first frame), otherwise it reports PREPARED and waits for resume(). Events
 * reach the listener on the main looper; stopPlay drops the ones not yet delivered.
 */
public class TXVodPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private int renderMode;
    private int renderRotation;
    private boolean mute;
    private String url;
    private boolean started;
    private boolean playing;
    private boolean firstFrameShown;
    private int position;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url) {
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        started = true;
        playing = false;
        firstFrameShown = false;
        position = 0;
        if (autoPlay) {
            begin();
        } else {
            fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        }
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (started && !playing) {
            begin();
        }
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        return 0;
    }

    private void begin() {
        playing = true;
        fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        if (!firstFrameShown) {
            firstFrameShown = true;
            fire(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        }
    }

    private void fire(final int event) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(this, event, new Bundle());
            }
        });
    }
}
