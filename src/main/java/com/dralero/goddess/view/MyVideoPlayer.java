package com.dralero.goddess.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A video player view: the cover picture (thumbImageView) and a start button (iv_start) show
 * until the video plays; tapping the playing video pauses it and brings the start button back.
 * rl_touch_help is the hint layer about that tap. Only one player plays at a time, and the static
 * calls act on it.
 */
public class MyVideoPlayer extends FrameLayout {
    private static MyVideoPlayer current;

    public ImageView thumbImageView;
    public ImageView iv_start;
    public RelativeLayout rl_touch_help;

    private final VideoView videoView;
    private final TextView titleView;
    private String url;
    /** Set once playback has started, until it is released; then pause/resume apply. */
    private boolean started;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        rl_touch_help = new RelativeLayout(context);
        TextView hint = new TextView(context);
        hint.setText("轻触画面暂停");
        hint.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintParams.bottomMargin = pad * 4;
        rl_touch_help.addView(hint, hintParams);
        addView(rl_touch_help, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        iv_start = new ImageView(context);
        iv_start.setImageResource(android.R.drawable.ic_media_play);
        iv_start.setOnClickListener(v -> startVideo());
        addView(iv_start, new LayoutParams(pad * 5, pad * 5, Gravity.CENTER));

        videoView.setOnPreparedListener(mp -> thumbImageView.setVisibility(View.GONE));
        videoView.setOnCompletionListener(mp -> {
            started = false;
            thumbImageView.setVisibility(View.VISIBLE);
            iv_start.setVisibility(View.VISIBLE);
        });
        setOnClickListener(v -> {
            if (started && videoView.isPlaying()) {
                videoView.pause();
                iv_start.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Sets what to play: a url or a file path, and the title shown at the top. */
    public void setUp(String url, String title) {
        this.url = url;
        titleView.setText(title);
    }

    /** As setUp(url, title); screen is the caller's display mode, which this view does not vary. */
    public void setUp(String url, String title, int screen) {
        setUp(url, title);
    }

    /** Plays from the start, or continues a paused video; any other playing player is released. */
    public void startVideo() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        if (!started) {
            videoView.setVideoPath(url);
            started = true;
        }
        videoView.start();
        iv_start.setVisibility(View.GONE);
    }

    /** Continues the current player if it was paused. */
    public static void goOnPlayOnResume() {
        if (current != null && current.started && !current.videoView.isPlaying()) {
            current.videoView.start();
            current.iv_start.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the current player for the screen going away. Unlike a tap, this leaves the start
     * button hidden, so a screen can tell on its return that the video was playing.
     */
    public static void goOnPlayOnPause() {
        if (current != null && current.started && current.videoView.isPlaying()) {
            current.videoView.pause();
        }
    }

    /** Stops the current player and frees its media player. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    private void release() {
        videoView.stopPlayback();
        started = false;
        thumbImageView.setVisibility(View.VISIBLE);
        iv_start.setVisibility(View.VISIBLE);
    }
}
