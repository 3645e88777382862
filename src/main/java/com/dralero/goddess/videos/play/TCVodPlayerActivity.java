/*
 * Plays a vertically swiped list of on-demand videos whose JSON descriptions arrive in the
 * starting Intent. The pager adapter inflates one page per entry and gives each page its own
 * Tencent VOD player, which begins loading at once but does not auto-play. The page transformer
 * makes whichever page settles fully in view the current one: it resumes that page's player and
 * points the shared fields mTXVodPlayer, mIvCover and mTXCloudVideoView at it. Lifecycle and
 * phone-state callbacks act only through those fields, so they touch only the page in view. Like
 * and favorite buttons post to the server and set their checked state from the reply.
 */
package com.dralero.goddess.videos.play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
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
import com.dralero.goddess.dialog.PingLunPopupView;
import com.dralero.goddess.dialog.SharePopupView;
import com.dralero.goddess.ui.BaseActivity;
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
 * activity，点播播放
 */
public class TCVodPlayerActivity extends BaseActivity implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {

    private static final String TAG = "TCVodPlayerActivity";

    /**
     * Render view of the current page; the transformer replaces it with the settled page's view,
     * so at first it is whatever the activity layout holds under that id.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Cover of the current page, hidden once that player reports a frame; if it is still null when
     * the first page is built, that page's cover is taken instead.
     */
    private ImageView mIvCover;
    /**
     * Player of the page in view; null until the transformer first settles on a page with a
     * registered player.
     */
    private TXVodPlayer mTXVodPlayer;
    private VerticalViewPager mVerticalViewPager;
    /**
     * One JSON object per video; its size is the page count, and the keys read are video,
     * video_id, user_id, cover_image, avatar, username and title.
     */
    private List<JSONObject> mTCLiveInfoList = new ArrayList<>();
    /**
     * Page to open on; 0 when the extra is absent.
     */
    private int mInitTCLiveInfoPosition;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Last index reported by onPageSelected; the transformer uses it to decide which player to
     * resume.
     */
    private int mCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tx_activity_player);
        initStatusBar(this,true);
        showBack(this);
        // Must run before initViews, because the adapter's page count reads mTCLiveInfoList as
        // soon as it is attached.
        initDatas();
        initViews();
        // Runs after initViews because it drives the pager those views create.
        initPlayerSDK();
        // The phone listener is registered only inside onGranted, so if the permission is refused,
        // playback is never muted during calls.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        TelephonyUtil.getInstance().setOnTelephoneListener(TCVodPlayerActivity.this);
                        TelephonyUtil.getInstance().initPhoneListener();
                    }
                });
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {
        Intent playIntent = getIntent();
        try {
            // If the extra is not a valid JSON array, the exception is only printed and the list
            // stays empty, which gives a pager with no pages.
            JSONArray array = new JSONArray(playIntent.getStringExtra("txlive_info_list"));
            mTCLiveInfoList = GetJsonDataUtil.getList(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mInitTCLiveInfoPosition = playIntent.getIntExtra("txlive_info_position", 0);
    }


    private void initViews() {
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.player_cloud_view);//渲染view (TXCloudVideoView)
        mIvCover = (ImageView) findViewById(R.id.player_iv_cover);//封面，视频缓冲时显示
        mVerticalViewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
        // Keeps two pages alive on each side of the current one, so up to five pages, each with
        // its own player, exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                //滑动后，让之前的播放器暂停
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                // Only records the index; the new page's player is resumed later by the
                // transformer, not here.
                mCurrentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + String.valueOf(mTXVodPlayer));
                // Rewinds and then pauses the outgoing player, so when the user comes back to that
                // page it plays from the start.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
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
                // transformPage runs for every visible page while scrolling; only a page exactly
                // at 0, fully settled, becomes current. Mid-swipe values such as -0.4 and 0.6
                // return early.
                if (position != 0f) return;

                ViewGroup rootView = (ViewGroup) page;
                mIvCover = (ImageView) rootView.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = (TXCloudVideoView) rootView.findViewById(R.id.player_cloud_view);
                // The player is looked up by mCurrentPosition rather than from the page itself, so
                // this relies on onPageSelected having already set the index of the page now in
                // view.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // Players are created with auto-play off, so this resume is what starts the
                    // settled page.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }
            }
        });
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }


    private void initPlayerSDK() {
        //启动播放流程，初始化player
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /***
     * 重新播放视频
     */
    private void restartPlay() {
        // Called from onPlayEvent on the playback-finished event; it resumes the current player,
        // whichever player raised the event.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the current page's view and player follow the activity lifecycle; offscreen players
        // keep their state.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }

        // Stops every page's player with its last frame cleared and forgets them all, the current
        // one included.
        mPagerAdapter.onDestroy();

        stopPlay(true);

        mTXVodPlayer = null;

        // Ends the phone-state listening that was started after the permission was granted.
        TelephonyUtil.getInstance().uninitPhoneListener();
    }


    protected void stopPlay(boolean clearLastFrame) {
        // Does nothing before any page has become current.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }


    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Every page's player reports to this listener, so branches compare player with
        // mTXVodPlayer, or look up its PlayerInfo, to decide whether the event concerns the page
        // in view.
        if (event == 2009) {
            // resolution change
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            // playback finished
            restartPlay();
        } else if (event == 2003) {
            // first frame received
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                // Records that this player has shown a frame, which the begin branch below
                // requires before it hides the cover.
                playerInfo.isBegin = true;
            }

            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event I FRAME, player = " + player);
                // mIvCover points at the current page's cover, set by the transformer.
                mIvCover.setVisibility(View.GONE);
            }
        } else if (event == 2013) {
            // prepared
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
                // Only the current player starts once prepared; neighbours stay paused until the
                // transformer resumes them.
                player.resume();
            }
        } else if (event == 2004) {
            // playback begins
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            // The isBegin check keeps the cover up until this player has rendered a frame.
            if (playerInfo != null && playerInfo.isBegin) {
                mIvCover.setVisibility(View.GONE);
                LogUtils.d("onPlayEvent, event begin, cover remove");
            }
        } else if (event < 0) {
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
            }
            // Every negative code shows a toast with the raw number, whichever player sent it.
            ToastUtils.showToast("event:" + event, 0);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Owns the PlayerInfo of every live page: entries are added in instantiateItem through
     * instantiatePlayerInfo and removed in destroyItem, and the activity searches them by position
     * or by player.
     */
    class MyPagerAdapter extends PagerAdapter {
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();

        /**
         * Builds a player for page pos. The listener is the activity, the cache goes to a txcache
         * folder under the app's external files directory when that exists, at most 5 items are
         * cached and auto-play is off. The URL comes from the entry's video key; if that key is
         * missing, the exception is printed and playURL is left unassigned.
         */
        protected PlayerInfo instantiatePlayerInfo(int pos) {
            LogUtils.d("instantiatePlayerInfo " + pos);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer player = new TXVodPlayer(TCVodPlayerActivity.this);
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(TCVodPlayerActivity.this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            File sdcardDir = getExternalFilesDir(null);
            if (sdcardDir != null) {
                config.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            player.setConfig(config);
            player.setAutoPlay(false);
            // pos is always below getCount because the pager asks only for those indexes.
            JSONObject obj = mTCLiveInfoList.get(pos);
            try {
                playerInfo.playURL = obj.getString("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.vodPlayer = player;
            playerInfo.pos = pos;

            // Registering here is what lets findPlayerInfo and onDestroy reach this player.
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int pos) {
            // Loops until no entry for pos is left, so every duplicate for the same position is
            // stopped and removed, not just the first.
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(pos);
                if (playerInfo == null)
                    break;
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                LogUtils.d("destroyPlayerInfo " + pos);
            }
        }

        /**
         * Linear search that returns the first entry with this position, or null when that page is
         * not instantiated.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int index = 0; index < playerInfoList.size(); index++) {
                PlayerInfo playerInfo = playerInfoList.get(index);
                if (playerInfo.pos == pos) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Compares by identity; onPlayEvent uses it to map an event's player back to its page
         * state.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int index = 0; index < playerInfoList.size(); index++) {
                PlayerInfo playerInfo = playerInfoList.get(index);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        public void onDestroy() {
            // Stops each player with its last frame cleared, then empties the list so later
            // lookups return null.
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            // One page per JSON entry; an empty list shows no pages.
            return mTCLiveInfoList.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.d("MyPagerAdapter instantiateItem, position = " + position);
            final JSONObject videoInfo = mTCLiveInfoList.get(position);


            // Inflated without a parent and added to the container at the end, as PagerAdapter
            // expects from instantiateItem.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tx_activity_view_player_content, null);
            view.setId(position);

            // Opens XqbmActivity with no extras.
            view.findViewById(R.id.iv_xqbm).setOnClickListener(v -> startActivity(new Intent(TCVodPlayerActivity.this, XqbmActivity.class)));
            view.findViewById(R.id.iv_share).setOnClickListener(v -> {
                // The share popup has a fixed title, description, image and link, the same for
                // every video.
                new XPopup.Builder(TCVodPlayerActivity.this)
                        .asCustom(new SharePopupView(TCVodPlayerActivity.this)
                                .setTitle("欢迎加入同城女神相亲平台")
                                .setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                                .setImgUrl("http://app.example/assets/img/logo.jpg")
                                .setUrl("https://app.example/app.html"))
                        .show();
            });
            view.findViewById(R.id.iv_pinglun).setOnClickListener(v -> {
                try {
                    new XPopup.Builder(TCVodPlayerActivity.this)
                            .autoFocusEditText(false)
                            .asCustom(new PingLunPopupView(TCVodPlayerActivity.this, "", "", videoInfo.getString("video_id")))
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            //设置点赞按钮
            LikeButton likeBtn = (LikeButton) view.findViewById(R.id.likeBtn);
            // Liking and unliking send the same request; the button's final state comes from the
            // server reply in videoStar.
            likeBtn.setOnLikeListener(new OnLikeListener() {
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
            LikeButton favBtn = (LikeButton) view.findViewById(R.id.favBtn);
            // Sends the entry's user_id, not its video id, and both directions send the same
            // request, as with the like button.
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

            ImageView playerCover = (ImageView) view.findViewById(R.id.player_iv_cover);
            // Only a page built while mIvCover is null claims its cover as current, and that cover
            // is hidden right away.
            if (mIvCover == null) {
                playerCover.setVisibility(View.GONE);
                mIvCover = playerCover;
            }

            try {
                // Blurred background from cover_image, with R.mipmap.icon_img as the fallback
                // drawable.
                BitmapUtils.blurBgPic(TCVodPlayerActivity.this, playerCover, videoInfo.getString("cover_image"), R.mipmap.icon_img);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CircleImageView civAvatar = (CircleImageView) view.findViewById(R.id.player_civ_avatar);
            try {
                Glide.with(TCVodPlayerActivity.this).load(videoInfo.getString("avatar")).into(civAvatar);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            try {
                tvName.setText("@" + videoInfo.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            try {
                tvTitle.setText(videoInfo.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_video_play_btn);
            final TXCloudVideoView cloudView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);


            // Each page gets a new player bound to its own render view; startPlay begins loading,
            // but with auto-play off the player waits to be resumed.
            final PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = cloudView;
            playerInfo.vodPlayer.setPlayerView(cloudView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);

            // Tapping the video toggles pause and resume and shows the play icon only while
            // paused.
            cloudView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playerInfo.vodPlayer.isPlaying()) {
                        playerInfo.vodPlayer.pause();
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        playerInfo.vodPlayer.resume();
                        ivPlay.setVisibility(View.GONE);
                    }
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.d("MyPagerAdapter destroyItem, position = " + position);
            // Stops and drops the page's player before removing its view, so players live only as
            // long as their pages.
            destroyPlayerInfo(position);
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the inflated
            // view.
            return view == object;
        }
    }

    /**
     * Posts the video id. On success it shows the server's msg and sets the button from
     * data.liked: 1 means liked, any other value unliked. If msg or data is missing, the exception
     * is caught before setLiked, so the button keeps the state the tap gave it.
     */
    public void videoStar(String video_id, final LikeButton likeButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_STAR, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // On failure only a toast appears; the button keeps its tapped state.
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject jsStr) {
                try {
                    ToastUtils.showToast(jsStr.getString("msg"), 0);
                    if (jsStr.getJSONObject("data").getInt("liked") == 1) {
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
     * Same flow as videoStar, but it sends user_id and reads data.is_favorite, where 1 means
     * favorited and any other value not.
     */
    public void videoFav(String user_id, final LikeButton likeButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_FAV, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // On failure only a toast appears; the button keeps its tapped state.
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject jsStr) {
                try {
                    ToastUtils.showToast(jsStr.getString("msg"), 0);
                    if (jsStr.getJSONObject("data").getInt("is_favorite") == 1) {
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


    @Override
    public void onRinging() {
        // Mutes only the current player while the phone rings; the other pages' players are not
        // touched.
        if (mTXVodPlayer != null) mTXVodPlayer.setMute(true);
    }

    @Override
    public void onOffhook() {
        // Keeps the current player muted while a call is in progress.
        if (mTXVodPlayer != null) mTXVodPlayer.setMute(true);
    }

    @Override
    public void onIdle() {
        // Unmutes the current player when the line is idle again; if the page changed during the
        // call, the newly current player is the one affected.
        if (mTXVodPlayer != null) mTXVodPlayer.setMute(false);
    }


}
