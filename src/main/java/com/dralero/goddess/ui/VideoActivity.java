/*
 * Plays a video whose path or URL arrives in the launching Intent's "url" extra. onCreate sets the
 * layout, binds the VideoView, sets up the status bar and then starts playback immediately.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.mVideoView)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must follow setContentView so that the mVideoView id can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initView();
    }

    private void initView() {
        // No fallback exists for the "url" extra, so callers must always supply it.
        String url = getIntent().getStringExtra("url");
        videoView.setVideoPath(url);
        videoView.requestFocus();
        videoView.start();
    }
}
