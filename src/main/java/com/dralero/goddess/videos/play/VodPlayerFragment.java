/*
 * Plays a vertically swiped feed of short videos, giving each instantiated page its own
 * TXVodPlayer and loading the feed from the server in batches. The adapter creates, starts and
 * registers a player for each page it builds, and fires a detail request for that page. The page
 * transformer then makes the player of the settled page the active one in mTXVodPlayer. Lifecycle
 * callbacks, phone-state callbacks and play events act on that player. Selecting a page rewinds
 * and pauses the previous active player, and reaching the last entry requests the next batch.
 * Pull-to-refresh, enabled only on the first page, reloads the list and replaces the adapter.
 */
package com.dralero.goddess.videos.play;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.github.like.LikeButton;
import com.github.like.OnLikeListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.CwshzPopupView;
import com.dralero.goddess.dialog.LiWuPopupView;
import com.dralero.goddess.dialog.PingLunPopupView;
import com.dralero.goddess.dialog.SharePopupView;
import com.dralero.goddess.dialog.ShbPopupView;
import com.dralero.goddess.fragment.BaseFragment;
import com.dralero.goddess.ui.ChatMsgActivity;
import com.dralero.goddess.ui.HqgsZcrActivity;
import com.dralero.goddess.ui.UserHomeActivity;
import com.dralero.goddess.ui.XqbmActivity;
import com.dralero.goddess.utils.BitmapUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.TelephonyUtil;
import com.dralero.goddess.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频播放界面，采用ViewPager实现上下滑动切换视频源的效果，使用TXVodPlayer实现视频播放
 */

public class VodPlayerFragment extends BaseFragment implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {
    private static final String TAG = "TCVodPlayerActivity";

    /**
     * Player of the page currently shown; null until a page settles. It is set by the page
     * transformer, rewound and paused on page selection, and is the target of the resume, pause,
     * mute and stop calls below.
     */
    private TXVodPlayer mTXVodPlayer;
    /**
     * Starts as the view in the fragment layout; the transformer repoints it at the settled page's
     * view, so onResume, onPause and onDestroy act on that page's view.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView mIvCover;

    /**
     * Feed entries as raw JSON objects; the adapter's count and every page's content come from
     * this list. initData appends to it and clears it during a pull-to-refresh.
     */
    private List<JSONObject> mTCLiveInfoList = new ArrayList<>();
    /**
     * Never changed here, so the pager starts at page 0.
     */
    private int mInitTCLiveInfoPosition = 0;
    private VerticalViewPager mVerticalViewPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Index of the selected page; onPageSelected writes it and the transformer reads it to find
     * the page's player.
     */
    private int mCurrentPosition = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommonTabLayout commonTabLayout;
    private View mRootView;
    private View statusBar;
    private TextView tvTchdp;
    private TextView tvRqb;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static VodPlayerFragment newInstance() {
        VodPlayerFragment fragment = new VodPlayerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so initViews can find views after the fragment's view exists.
        mRootView = inflater.inflate(R.layout.tx_fragment_player, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter must exist before initPlayerSDK selects a page. They must also
        // exist before initData's callback calls notifyDataSetChanged on the adapter.
        initViews();
        initPlayerSDK();

        // The first load sends refresh=1, the same as pull-to-refresh; later batches from
        // onPageSelected send null params.
        HashMap<String, String> params = new HashMap<>();
        params.put("refresh", "1");
        initData(params);

        // The telephony listener is registered only when READ_PHONE_STATE is granted. Without it,
        // calls never mute the player.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        TelephonyUtil.getInstance().setOnTelephoneListener(VodPlayerFragment.this);
                        TelephonyUtil.getInstance().initPhoneListener();
                    }
                });
        // Blocks the thread running onActivityCreated for 500 ms; an interruption is only printed.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        swipeRefreshLayout = mRootView.findViewById(R.id.sr_swiperefresh);
        // Reloads with refresh=1. Because the spinner is showing, initData clears the list and
        // rebuilds the adapter when the answer arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, String> params = new HashMap<>();
                params.put("refresh", "1");
                initData(params);
            }
        });
        mTXCloudVideoView = mRootView.findViewById(R.id.player_cloud_view);
        mVerticalViewPager = mRootView.findViewById(R.id.vertical_view_pager);
        // Pages up to two positions away from the current one stay instantiated. Each has its own
        // started player, so several players exist at once; pages beyond that are destroyed and
        // their players stopped.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                mCurrentPosition = position;

                //滑动界面后，暂停之前的播放器
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                // Rewinds the previous active player to the start and pauses it, so returning to
                // that page plays from the beginning. The new active player is chosen later, in
                // the transformer.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }

                // Pull-to-refresh is enabled only while the first page is selected.
                if (position == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // Selecting the last loaded entry requests the next batch with null params. For
                // example, with 10 entries, selecting position 9 triggers a load, and
                // notifyDataSetChanged then adds pages 10 and onward.
                if (position == mTCLiveInfoList.size() - 1) {
                    initData(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                // Only the page whose offset is exactly 0, meaning the settled page, is handled.
                // Pages mid-swipe or off screen are ignored.
                if (position != 0) return;
                ViewGroup vg = (ViewGroup) page;
                // Repoints the shared cover and video-view fields at the settled page's own views.
                mIvCover = vg.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = vg.findViewById(R.id.player_cloud_view);
                // The lookup uses mCurrentPosition rather than the page, so it relies on
                // onPageSelected having already updated that index.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // The page's player was started with auto-play off, so this resume is what
                    // begins playback. The player then becomes the active one.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }
            }
        });
        // Created after the listeners are set; initData swaps in a new instance on refresh.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    private void initPlayerSDK() {
        // Selects the initial page; the list is still empty here, so no page shows until data
        // arrives.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Called when a play-end event arrives, from whichever player sent it. It resumes the active
     * player, so the shown video loops.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null)
            mTXVodPlayer.resume();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shared with outside callers through onInitResume.
        onInitResume();
    }

    /**
     * Resumes the render view and active player; called from onResume and from outside the normal
     * lifecycle.
     */
    public void onInitResume() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInitPause();
    }

    /**
     * Pause counterpart of onInitResume. It runs from onPause and can also be called directly.
     */
    public void onInitPause() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the render view, then stops and drops every player the current adapter holds.
        // It then stops the active player, normally one of those, and removes the phone listener.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }

        mPagerAdapter.onDestroy();

        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * clearLastFrame is passed straight to the SDK's stopPlay.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

        if (event == 2009) {
            //分辨率变化
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            //播放结束
            restartPlay();
        } else if (event == 2003) {
            //收到首个I帧
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) playerInfo.isBegin = true;
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);
                httpPlayLog(playerInfo.video_id);
            }

        } else if (event == 2013) {
            if (mTXVodPlayer == player) {
                //player prepared and start playing
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
                // Resumes only the active player; other pages' players stay paused because
                // auto-play is off.
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);

            if (playerInfo != null && playerInfo.isBegin) {
                //remove the cover image
                mIvCover.setVisibility(View.GONE);
                LogUtils.d("onPlayEvent, event begin, cover remove");
            }

        } else if (event < 0) {
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
            }
            //播放出错
            ToastUtils.showToast("event:" + event, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onRinging() {

        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    /**
     * 短视频实现从下往上依次播放的ViewPager适配器
     * <p>
     * 每个页面创建自己的播放器，不自动播放，只有当前位置的视频会被恢复播放
     */
    class MyPagerAdapter extends PagerAdapter {

        // 当前已创建的播放器
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();


        /**
         * Builds the player for page pos, with this fragment as listener. Its cache lives under
         * the external files dir, capped at 5 items. Auto-play is off, so startPlay only loads the
         * video until something resumes it. The URL comes from the entry's "video" key and stays
         * unset if that key is missing.
         */
        protected PlayerInfo instantiatePlayerInfo(final int pos) {
            LogUtils.d("instantiatePlayerInfo " + pos);
            PlayerInfo playerInfo = new PlayerInfo();
            final TXVodPlayer player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(VodPlayerFragment.this);
            //设置缓存配置，使能边看边缓存的功能
            TXVodPlayConfig config = new TXVodPlayConfig();
            // The cache folder is set only when the external files directory is available;
            // otherwise the config keeps the SDK default.
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                config.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            player.setConfig(config);
            player.setAutoPlay(false);

            JSONObject videoInfo = mTCLiveInfoList.get(pos);
            try {
                playerInfo.playURL = videoInfo.getString("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            playerInfo.vodPlayer = player;
            playerInfo.pos = pos;

            // Registered so lookups by position or by player, and destroyPlayerInfo, can find it.
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int pos) {

            // Repeats until no entry matches pos, so every entry registered for that position is
            // stopped and removed, not just the first.
            while (true) {
                PlayerInfo found = findPlayerInfo(pos);
                if (found == null) return;
                found.vodPlayer.stopPlay(true);

                playerInfoList.remove(found);
                LogUtils.d("destroyPlayerInfo " + pos);
            }
        }

        /**
         * Linear search returning the first entry for the position, or null when that page has no
         * live player.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.pos == position) return info;
            }

            return null;
        }

        /**
         * Matches by reference; used by play events to map a callback's player back to its page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {

            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.vodPlayer == player) return info;
            }

            return null;
        }

        /**
         * Stops every player this adapter created and empties the list, so later lookups on this
         * adapter return null.
         */
        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.vodPlayer.stopPlay(true);
            }

            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            // The page count follows the list, so pages appear once initData appends entries and
            // notifies the adapter.
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {

            LogUtils.d("MyPagerAdapter instantiateItem, position = " + position);

            final JSONObject videoInfo = mTCLiveInfoList.get(position);
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.tx_view_player_content, null);
            // The view's id is set to its position in the list.
            v.setId(position);
            View tvHqzc = v.findViewById(R.id.tv_hqzcr);
            tvHqzc.setOnClickListener(view -> startActivity(HqgsZcrActivity.class));
            View ivXqbm = v.findViewById(R.id.iv_xqbm);
            ivXqbm.setOnClickListener(view -> startActivity(XqbmActivity.class));
            View ivShare = v.findViewById(R.id.iv_share);
            // Opens the share popup with a fixed title, description, image and link.
            ivShare.setOnClickListener(view -> new XPopup.Builder(getActivity())
                    .asCustom(new SharePopupView(getActivity()).setTitle("欢迎加入同城女神相亲平台").setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                            .setImgUrl("http://app.dating-portal.example/assets/img/logo.jpg").setUrl("https://app.dating-portal.example/app.html")).show());
            View ivPinglun = v.findViewById(R.id.iv_pinglun);
            ivPinglun.setOnClickListener(view -> {
                try {
                    // The comment popup, and the gift popup below, get the entry's content_type,
                    // lives_id and video_id. If any key is missing, the popup is not shown.
                    new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new PingLunPopupView(getActivity(), videoInfo.getString("content_type"), videoInfo.getString("lives_id"), videoInfo.getString("video_id"))).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

            View ivLiwu = v.findViewById(R.id.iv_liwu);
            ivLiwu.setOnClickListener(view -> {
                try {
                    new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new LiWuPopupView(getActivity(), videoInfo.getString("content_type"), videoInfo.getString("lives_id"), videoInfo.getString("video_id"))).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

            final LikeButton likeButton = v.findViewById(R.id.likeBtn);
            // Liking and unliking send the same VIDEO_STAR request. videoStar then sets the button
            // from the server's "liked" value, so the server decides the final state.
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        videoStar(videoInfo.getString("video_id"), likeButton);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        videoStar(videoInfo.getString("video_id"), likeButton);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            final LikeButton favBtn = v.findViewById(R.id.favBtn);
            // Both directions send the author's user_id to VIDEO_FAV, and the server's is_favorite
            // value sets the button.
            favBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        videoFav(videoInfo.getString("user_id"), favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        videoFav(videoInfo.getString("user_id"), favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


            ImageView imageView = v.findViewById(R.id.player_iv_cover);
            // Only the first page ever built supplies the initial mIvCover, and its cover is
            // hidden at once. Later covers stay visible until their player's events hide them via
            // the repointed field.
            if (mIvCover == null) {
                imageView.setVisibility(View.GONE);
                mIvCover = imageView;
            }

            try {
                // Shows a blurred version of the cover image, with icon_img as the placeholder.
                BitmapUtils.blurBgPic(getActivity(), imageView, videoInfo.getString("cover_image"), R.mipmap.icon_img);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CircleImageView civAvatar = v.findViewById(R.id.player_civ_avatar);
            try {
                Glide.with(VodPlayerFragment.this).load(videoInfo.getString("avatar")).into(civAvatar);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Tapping the avatar opens the user's home page, and tapping the name opens a chat.
            // Both pass user_id, or an empty bundle if that key is missing.
            civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putString("user_id", videoInfo.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(UserHomeActivity.class, bundle);
                }
            });

            TextView name = v.findViewById(R.id.tv_name);

            try {
                name.setText("@" + videoInfo.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putString("user_id", videoInfo.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(ChatMsgActivity.class, bundle);
                }
            });

            TextView title = v.findViewById(R.id.tv_title);
            try {
                title.setText(videoInfo.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageView ivPlayBtn = v.findViewById(R.id.iv_video_play_btn);
            TXCloudVideoView videoView = v.findViewById(R.id.player_cloud_view);
            // The player is registered before it is bound to this page's video view and started.
            // With auto-play off it loads the video but stays paused until it is resumed.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);

            try {
                playerInfo.video_id = videoInfo.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.playerView = videoView;
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            try {
                // Fills this page's follow, like and favourite state, play count, VIP text and
                // guardian avatars asynchronously.
                getVideoInfo(videoInfo.getString("user_id"), videoInfo.getString("video_id"),v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page view is both added to the container and returned as the page key;
            // isViewFromObject matches them by reference.
            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.d("MyPagerAdapter destroyItem, position = " + position);
            // Stops and unregisters every player for the position before removing the page view.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Posts to VIDEO_LIST with params that are refresh=1 for the first load or a refresh, and null
     * for the next batch. On status 1 it appends the returned videos to the feed. While the
     * refresh spinner shows, it clears the feed first and installs a new adapter, so every page is
     * rebuilt with fresh players.
     */
    public void initData(HashMap<String, String> params) {
        MyOkHttpUtils.post(ApiManager.VIDEO_LIST, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                swipeRefreshLayout.setRefreshing(false);
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Any status other than 1 shows a no-more-videos toast and leaves the list
                    // unchanged.
                    if (jsonObject.getJSONObject("data").getInt("status") == 1) {
                        // The spinner state is the only refresh signal: the initial load from
                        // onActivityCreated does not set the spinner, so it appends to the empty
                        // list instead of clearing it.
                        if (swipeRefreshLayout.isRefreshing()) {
                            mTCLiveInfoList.clear();
                        }
                        JSONArray list = jsonObject.getJSONObject("data").getJSONArray("videos");
                        for (int index = 0; index < list.length(); index++) {
                            mTCLiveInfoList.add(list.getJSONObject(index));
                        }
                        // The current adapter is notified of appended entries before a refresh
                        // replaces it.
                        mPagerAdapter.notifyDataSetChanged();
                        if (swipeRefreshLayout.isRefreshing()) {
                            mPagerAdapter = new MyPagerAdapter();
                            mVerticalViewPager.setAdapter(mPagerAdapter);
                        }
                    } else {
                        showToast("暂无更多视频");
                    }
                    // The spinner is cleared on both status branches, and in the catch below when
                    // JSON parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    showToast("信息获取失败");
                }
            }
        });
    }

    /**
     * Posts the video_id to VIDEO_STAR, toasts the server's msg, and sets the button from
     * data.liked equal to 1. On error it only toasts, so the button keeps the state the tap gave
     * it.
     */
    public void videoStar(String video_id, LikeButton likeButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_STAR, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    ToastUtils.showToast(jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    if (jsonObject.getJSONObject("data").getInt("liked") == 1) {
                        likeButton.setLiked(true);
                    } else {
                        likeButton.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as videoStar for following the author: it posts user_id to VIDEO_FAV and sets the
     * button from data.is_favorite equal to 1.
     */
    public void videoFav(String user_id, LikeButton favBtn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_FAV, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    ToastUtils.showToast(jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    if (jsonObject.getJSONObject("data").getInt("is_favorite") == 1) {
                        favBtn.setLiked(true);
                    } else {
                        favBtn.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取视频详情并填充页面：关注、点赞、收藏状态，播放量，user_vip文字，
     * 以及最多五个守护榜头像
     */
    private void getVideoInfo(String user_id, String video_id, View v) {
        // Views are looked up before the request, so the callback writes into this page's views
        // even if another page is active when the answer returns.
        CircleImageView civShb1 = v.findViewById(R.id.civ_shb1);
        CircleImageView civShb2 = v.findViewById(R.id.civ_shb2);
        CircleImageView civShb3 = v.findViewById(R.id.civ_shb3);
        CircleImageView civShb4 = v.findViewById(R.id.civ_shb4);
        CircleImageView civShb5 = v.findViewById(R.id.civ_shb5);
        TextView tvBfl = v.findViewById(R.id.tv_bofangliang);
        TextView tvScl = v.findViewById(R.id.tv_scl);
        TextView tvShb = v.findViewById(R.id.tv_shb);
        LikeButton likeButton = v.findViewById(R.id.likeBtn);
        LikeButton favBtn = v.findViewById(R.id.favBtn);
        ImageView ivGz = v.findViewById(R.id.iv_gz);

        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_INFO, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Ignores the answer once the fragment is detached, since Glide and the popups
                // need the activity.
                if (getActivity() == null) return;
                try {
                    List<JSONObject> guardianList = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray guardian = data.getJSONArray("guardian");
                    int followsd = data.getInt("followed");
                    int liked = data.getInt("liked");
                    int collected = data.getInt("collected");
                    // A value of 1 hides the follow icon and checks the like and favourite
                    // buttons; any other value does the opposite.
                    if (followsd == 1) {//已关注
                        ivGz.setVisibility(View.GONE);
                    } else {//未关注
                        ivGz.setVisibility(View.VISIBLE);
                    }
                    if (liked == 1) {//已点赞
                        likeButton.setLiked(true);
                    } else {//未点赞
                        likeButton.setLiked(false);
                    }
                    if (collected == 1) {//已收藏
                        favBtn.setLiked(true);
                    } else {//未收藏
                        favBtn.setLiked(false);
                    }
                    String views = data.getString("views");
                    tvBfl.setText(views);
                    tvScl.setText(data.getString("user_vip"));
                    // The VIP text view is visible only when user_vip is non-empty.
                    if (!TextUtils.isEmpty(data.getString("user_vip"))) {
                        tvScl.setVisibility(View.VISIBLE);
                    } else {
                        tvScl.setVisibility(View.GONE);
                    }
                    // Tapping the guardian label opens ShbPopupView with the raw guardian array.
                    // Its button opens CwshzPopupView for the video author's user_id.
                    tvShb.setOnClickListener(view -> {
                        new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new ShbPopupView(getActivity(), guardian).setBtnClickListener(new ShbPopupView.BtnClickListener() {
                            @Override
                            public void result() {
                                new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new CwshzPopupView(getActivity(), user_id).setBtnClickListener(new CwshzPopupView.BtnClickListener() {
                                    @Override
                                    public void result() {

                                    }
                                })).show();
                            }
                        })).show();
                    });
                    // Flattens each guardian group's user_list into one list, keeping the server's
                    // order.
                    for (int index = 0; index < guardian.length(); index++) {
                        JSONObject jsonObject1 = guardian.getJSONObject(index);
                        JSONArray user_list = jsonObject1.getJSONArray("user_list");
                        guardianList.addAll(GetJsonDataUtil.getList(user_list));
                    }

                    // The first five guardians fill civShb1 to civShb5, each made visible, and any
                    // further entries are ignored. For example, with 3 guardians, slots 4 and 5
                    // keep the visibility set in the layout.
                    for (int index = 0; index < guardianList.size(); index++) {
                        if (index == 0) {
                            civShb1.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(guardianList.get(index).getString("avatar")).into(civShb1);
                        } else if (index == 1) {
                            civShb2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(guardianList.get(index).getString("avatar")).into(civShb2);
                        } else if (index == 2) {
                            civShb3.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(guardianList.get(index).getString("avatar")).into(civShb3);
                        } else if (index == 3) {
                            civShb4.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(guardianList.get(index).getString("avatar")).into(civShb4);
                        } else if (index == 4) {
                            civShb5.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(guardianList.get(index).getString("avatar")).into(civShb5);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报视频播放日志
     */

    private void httpPlayLog(String video_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_LOG, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }
        });
    }

}
