/*
 * Plays a single video whose path arrives in the VIDEO_PATH extra, starting playback as soon as
 * the activity is created.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MyVideoPlayer;

public class PrepareActivity extends BaseActivity {

    @BindView(R.id.mp_video)
    MyVideoPlayer mpVideo;

    /**
     * Intent key that callers use for the video path.
     */
    public static final String VIDEO_PATH="VIDEO_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String videopath = getIntent().getStringExtra(VIDEO_PATH);
        // A missing or empty path leaves the player idle instead of passing it to setUp.
        if(!TextUtils.isEmpty(videopath)){
            mpVideo.setUp(videopath,videopath,0);
            mpVideo.startVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
