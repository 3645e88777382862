/*
 * Shows a vertically swiped feed of videos loaded from the server, where each page owns its own
 * TXVodPlayer. initData posts the list request and appends results to mTCLiveInfoList; it runs on
 * pull-to-refresh, on reaching the last page, and for any caller, since it is public.
 * MyPagerAdapter builds one page per entry: it creates and loads a player that does not start by
 * itself, and it sends a per-video info request that fills counters, like and favorite state and
 * guardian avatars. When a page settles, the page transformer makes that page's player
 * mTXVodPlayer and resumes it, while onPageSelected rewinds and pauses the previous one.
 * onPlayEvent hides the cover on the first frame and logs the view, and the lifecycle and
 * phone-state callbacks pause, resume, mute or release whichever player is current.
 */
package com.dralero.goddess.videos.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tencent.rtmp.TXLiveConstants;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every page's player registers this fragment as its listener, so onPlayEvent receives events from
 * preloaded neighbours too and must compare the reporting player with mTXVodPlayer before touching
 * the visible page.
 */
public class TCVodPlayerFragment extends BaseFragment implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {
    private static final String TAG = "TCVodPlayerActivity";
    private View mRootView;
    private VerticalViewPager mVerticalViewPager;
    /**
     * Video JSON objects backing the pager. The adapter's count and positions index straight into
     * this list, initData appends to it, and it is cleared only when a response arrives while the
     * refresh spinner is showing.
     */
    public List<JSONObject> mTCLiveInfoList = new ArrayList<JSONObject>();

    private MyPagerAdapter mPagerAdapter;
    /**
     * Page selected by initPlayerSDK; stays 0 in this file.
     */
    private int mInitTCLiveInfoPosition = 0;
    /**
     * Set in onPageSelected and read by the page transformer to find the PlayerInfo of the page
     * that just settled.
     */
    private int mCurrentPosition = 0;
    /**
     * Player of the page currently shown. The page transformer reassigns it, and the lifecycle,
     * phone-state and play-end handlers act only on this one player.
     */
    private TXVodPlayer mTXVodPlayer;
    /**
     * Cover image of the current page. instantiateItem sets it for the first page it builds, the
     * transformer replaces it when a page settles, and the first-frame event hides it.
     */
    private ImageView mIvCover;
    /**
     * Starts as the view found in the root layout, then is replaced by the centered page's view
     * each time the transformer runs at offset 0.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private CommonTabLayout commonTabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View statusBar;
    private TextView tvRqb;
    private TextView tvTchdp;
    /**
     * Sent as video_province and video_city on every list request; nothing in this file assigns
     * them beyond the empty default.
     */
    private String province = "";
    private String city = "";

    /**
     * Returns a fragment with an empty argument Bundle; no arguments are read back.
     */
    public static TCVodPlayerFragment newInstance() {
        TCVodPlayerFragment fragment = new TCVodPlayerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.tx_fragment_player, container, false);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initPlayerSDK, because setCurrentItem there needs the pager
        // and adapter that initViews creates.
        initViews();
        initPlayerSDK();
        // Phone-state muting is wired only when READ_PHONE_STATE is granted. Only onGranted is
        // handled, so if the permission is refused the player keeps its sound during calls.
        XXPermissions.with(this)
                .permission("android.permission.READ_PHONE_STATE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The listener is set before initPhoneListener so call-state callbacks
                        // have a target as soon as monitoring starts.
                        TelephonyUtil.getInstance().setOnTelephoneListener(TCVodPlayerFragment.this);
                        TelephonyUtil.getInstance().initPhoneListener();
                    }
                });
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires pull-to-refresh, the vertical pager, its page-change listener and its transformer. The
     * transformer and onPageSelected together decide which player is current.
     */
    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout)mRootView.findViewById(R.id.sr_swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, String> map = new HashMap<>();
                // The "refresh" key goes to the server. initData itself decides whether to clear
                // the list from the spinner state, not from this key.
                map.put("refresh", "1");
                initData(map);
            }
        });
        mTXCloudVideoView = mRootView.findViewById(R.id.player_cloud_view);
        mVerticalViewPager = mRootView.findViewById(R.id.vertical_view_pager);
        // The pager keeps two pages on each side alive. With one player per instantiated page, up
        // to five players exist at once (current plus two above and two below).
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + i);
            }

            @Override
            public void onPageSelected(int i) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + i);
                // Only the index is recorded here; mTXVodPlayer still points at the previous
                // page's player until the transformer runs for the new page.
                mCurrentPosition = i;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null) {
                    // Rewinding before pausing makes the page that was left start from the
                    // beginning when the user scrolls back to it.
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
                // Pull-to-refresh is enabled only on the first page, so a downward swipe on any
                // later page scrolls the pager instead of refreshing.
                if (i == 0) {
                    swipeRefreshLayout.setEnabled(true);
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // Selecting the last loaded page asks for the next batch with no refresh key, so
                // results are appended. Example: with 10 entries, selecting index 9 sends a
                // request, and a success grows the list to 10 plus the number returned. Selecting
                // that page again before the list grows sends another request.
                if (i == (mTCLiveInfoList.size() - 1)) {
                    initData(new HashMap<String, String>());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The pager calls the transformer for every attached page on each scroll step, passing the
        // page's offset from the center.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                // Only a page resting exactly at offset 0 is handled, so the player switch happens
                // once a page settles, not mid-scroll.
                if (position != 0) {
                    return;
                }
                //当前显示的页面
                ViewGroup contentViewGroup = (ViewGroup) page;

                mIvCover = (ImageView) contentViewGroup.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = (TXCloudVideoView) contentViewGroup.findViewById(R.id.player_cloud_view);
                // Looked up by mCurrentPosition rather than by the page view, so this relies on
                // onPageSelected having already stored the new index.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // Because autoplay is off, this resume is what starts a page's video; the
                    // prepared event covers the case where the player was still loading when its
                    // page became current.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }
            }
        });
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    private void initPlayerSDK() {
        // Selects the starting page; while the list is still empty the pager has nothing to show.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Resumes the current player only. onPlayEvent calls it on end of play, whichever player
     * reported the end.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null ) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onInitResume();
    }

    /**
     * Resume/pause pair meant for callers outside the fragment lifecycle, for example when a
     * hosting tab shows or hides this feed. onResume also calls onInitResume, so playback restarts
     * when the fragment resumes as well as through this method or transformPage.
     */
    public void onInitResume() {
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onResume();
        }
        if (null != mTXVodPlayer) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInitPause();
    }

    /**
     * Counterpart of onInitResume: pauses the current view and player, and leaves the others in
     * the pager as they are.
     */
    public void onInitPause() {
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onPause();
        }
        if (null != mTXVodPlayer) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the current video view, stop and forget every player the adapter
        // tracks, stop the current player as well, then stop listening for phone state.
        super.onDestroy();

        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        mPagerAdapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * Stops only the current player and passes the flag straight to TXVodPlayer.stopPlay.
     */
    protected void stopPlay(boolean clear) {
        if(mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clear);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                int width = param.getInt("EVT_PARAM1");
                int height = param.getInt("EVT_PARAM2");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                restartPlay();
                break;
            // The first frame marks the reporting player's page as begun whether or not it is
            // shown. The cover is hidden and the view is logged only when that player is the
            // current one.
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }
                if(mTXVodPlayer == player){
                    LogUtils.i("onPlayEvent, event I FRAME, player = " + player);
                    mIvCover.setVisibility(View.GONE);
                    httpPlayLog(playerInfo.video_id);
                }
                break;
            // With autoplay off, a loaded player waits in the prepared state. Only the current
            // page's player is resumed here, so neighbours stay paused until the transformer
            // selects them.
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                if(mTXVodPlayer == player){
                    LogUtils.i("onPlayEvent, event prepared, player = " + player);
                    mTXVodPlayer.resume();
                }
                break;
            // Hides the current cover when the reporting player has already delivered its first
            // frame.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                PlayerInfo playerInfo2 = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo2 != null && playerInfo2.isBegin) {
                    mIvCover.setVisibility(View.GONE);
                    LogUtils.d("onPlayEvent, event begin, cover remove");
                }
                break;
            default:
                break;
        }

        // Negative event codes are the player's error events, shown to the user as a toast with
        // the raw code.
        if (event < 0) {
            if(mTXVodPlayer == player){
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
            }
            ToastUtils.showToast("event:"+event, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reports a view of video_id to the server. A success response is ignored and an error is only
     * logged.
     */
    private void httpPlayLog(String video_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_LOG, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject responBean) {

                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(msg);
                    }
                });
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }


    @Override
    public void onRinging() {
        if (null != mTXVodPlayer) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        if (null != mTXVodPlayer) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        if (null != mTXVodPlayer) {
            mTXVodPlayer.setMute(false);
        }
    }

    /**
     * Pager adapter that keeps one PlayerInfo (player, position, URL, video id, view, first-frame
     * flag) for each page currently instantiated. Pages are built from mTCLiveInfoList, and each
     * page's player is stopped and dropped when the pager destroys that page.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds entries only for live pages, at most five with the offscreen limit of 2, so the
         * linear searches below stay short.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();

        /**
         * Creates and configures a player for one list entry and registers it. The URL is read
         * from the entry's "video" key; if that key is missing, only a stack trace is printed and
         * playURL is left unassigned.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            LogUtils.d("instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(TCVodPlayerFragment.this);
            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            // getExternalFilesDir can return null when shared storage is unavailable; the player
            // then gets no cache folder, but the cache-item limit is still set.
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                mPlayConfig.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            mPlayConfig.setMaxCacheItems(5);
            vodPlayer.setConfig(mPlayConfig);
            // With autoplay off, the startPlay call in instantiateItem only loads the video;
            // playback starts when the transformer or the prepared event calls resume.
            vodPlayer.setAutoPlay(false);
            JSONObject jsonObject = mTCLiveInfoList.get(position);

            try {
                playerInfo.playURL = jsonObject.getString("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.vodPlayer = vodPlayer;
            playerInfo.pos = position;
            // findPlayerInfo and the fragment's event handling depend on every created player
            // being listed here.
            playerInfoList.add(playerInfo);

            return playerInfo;
        }

        /**
         * Repeats until no entry for the position remains, so if the same position was
         * instantiated twice, every copy is stopped and removed, not just the first match.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(position);
                if(playerInfo == null)
                    break;
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                LogUtils.d("destroyPlayerInfo " + position);
            }
        }

        /**
         * Returns the first entry at the pager position, or null when that page is not
         * instantiated.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for(int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by reference to map a player from onPlayEvent back to its page; null when the
         * player is no longer tracked.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer vodPlayer) {
            for(int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.vodPlayer == vodPlayer) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Stops every tracked player and empties the list; the fragment's onDestroy calls this
         * before stopping the current player.
         */
        public void onDestroy() {
            Iterator<PlayerInfo> it = playerInfoList.iterator();
            while(it.hasNext()){
                PlayerInfo playerInfo = it.next();
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            String video_id = "";
            LogUtils.d("MyPagerAdapter instantiateItem, position = " + position);

            final JSONObject videoInfo = mTCLiveInfoList.get(position);
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tx_view_player_content, null);
            contentView.setId(position);

            contentView.findViewById(R.id.tv_hqzcr).setOnClickListener(v->startActivity(HqgsZcrActivity.class));
            contentView.findViewById(R.id.iv_xqbm).setOnClickListener(v->startActivity(XqbmActivity.class));
            contentView.findViewById(R.id.iv_share).setOnClickListener(v->{
                new XPopup.Builder(getActivity())
                        .asCustom(new SharePopupView(getActivity())
                                .setTitle("欢迎加入同城女神相亲平台")
                                .setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                                .setImgUrl("http://app.sample-site.example/assets/img/logo.jpg")
                                .setUrl("https://app.sample-site.example/app.html"))
                        .show();
            });
            // Missing content_type or lives_id fall back to an empty string, and a missing
            // video_id keeps its empty initial value, so the comment and gift popups still open.
            String content_type;
            String lives_id2;
            try {
                content_type = videoInfo.getString("content_type");
            } catch (JSONException e) {
                e.printStackTrace();
                content_type = "";
            }
            try {
                lives_id2 = videoInfo.getString("lives_id");
            } catch (JSONException e) {
                e.printStackTrace();
                lives_id2 = "";
            }
            try {
                video_id = videoInfo.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The originals are assigned on more than one path, so these single-assignment copies
            // are what the lambdas below may capture.
            String finalContent_type = content_type;
            String finalLives_id = lives_id2;
            String finalVideo_id = video_id;
            contentView.findViewById(R.id.iv_pinglun).setOnClickListener(v->new XPopup.Builder(getActivity())
                    .autoFocusEditText(false)
                    .asCustom(new PingLunPopupView(getActivity(), finalContent_type, finalLives_id, finalVideo_id))
                    .show());
            contentView.findViewById(R.id.iv_liwu).setOnClickListener(v->new XPopup.Builder(getActivity())
                    .autoFocusEditText(false)
                    .asCustom(new LiWuPopupView(getActivity(), finalContent_type, finalLives_id, finalVideo_id))
                    .show());
            LikeButton likeBtn = (LikeButton) contentView.findViewById(R.id.likeBtn);
            // Liking and unliking both call videoStar; the server response then sets the button's
            // final state, overriding the local toggle.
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
            LikeButton favBtn = (LikeButton) contentView.findViewById(R.id.favBtn);
            // Favoriting sends the uploader's user_id, not the video id, and the button state
            // comes from the response's is_favorite flag.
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
            final ImageView pic = (ImageView) contentView.findViewById(R.id.player_iv_cover);
            // The first page built while no cover is tracked adopts its cover and hides it at
            // once. Every later page keeps its cover visible until its first frame.
            if (mIvCover == null) {
                pic.setVisibility(View.GONE);
                mIvCover = pic;
            }
            try {
                // Loads the entry's cover_image as a blurred picture, with a placeholder resource
                // passed in for the case where loading fails.
                BitmapUtils.blurBgPic(getActivity(),pic, videoInfo.getString("cover_image"), R.mipmap.icon_img);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final CircleImageView userHeader = (CircleImageView) contentView.findViewById(R.id.player_civ_avatar);
            try {
                Glide.with(TCVodPlayerFragment.this)
                        .load(videoInfo.getString("avatar"))
                        .into(userHeader);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The avatar opens the user's home page, while the name opens a chat. Both pass
            // user_id, which is left out of the bundle if the entry lacks it.
            userHeader.setOnClickListener(new View.OnClickListener() {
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
            TextView user_name = (TextView) contentView.findViewById(R.id.tv_name);
            try {
                user_name.setText("@"+videoInfo.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            user_name.setOnClickListener(new View.OnClickListener() {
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
            TextView user_desc = (TextView) contentView.findViewById(R.id.tv_title);
            try {
                user_desc.setText(videoInfo.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ImageView playBtn = (ImageView) contentView.findViewById(R.id.iv_video_play_btn);

            final TXCloudVideoView videoView = (TXCloudVideoView) contentView.findViewById(R.id.player_cloud_view);

            // The player is created only after the page's widgets are wired. The stored video_id
            // is what httpPlayLog sends when this player shows its first frame.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            try {
                playerInfo.video_id = videoInfo.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.playerView = videoView;
            // The view must be bound before startPlay so the loaded video has a surface to render
            // on.
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            try {
                // Fires one info request per instantiated page, so pages that are built again send
                // it again.
                getVideoInfo(videoInfo.getString("user_id"), videoInfo.getString("video_id"), contentView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page view itself is the key object returned to the pager, which isViewFromObject
            // matches by identity.
            parent.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.d("MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Adds the location filters to the caller's map and posts the list request. Status 1 appends
     * the returned videos; any other status shows a toast. The spinner is stopped after success,
     * status failure, parse failure or network error.
     */
    public void initData(HashMap<String, String> map) {
        map.put("video_province", province);
        map.put("video_city", city);
        LogUtils.e(map.toString());
        MyOkHttpUtils.post(ApiManager.VIDEO_LIST, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject responBean) {
                        try {
                            int status = responBean.getJSONObject("data").getInt("status");
                            if (status == 1) {
                                // Whether the list is cleared depends on the spinner state when
                                // the response arrives, not on the request's "refresh" key.
                                // Example: a refresh returning 10 videos over 8 existing ones
                                // leaves exactly 10, while a load-more returning 10 grows 8 to 18.
                                if (swipeRefreshLayout.isRefreshing()) {
                                    mTCLiveInfoList.clear();
                                }
                                JSONArray videos = responBean.getJSONObject("data").getJSONArray("videos");
                                for (int i = 0; i < videos.length(); i++) {
                                    mTCLiveInfoList.add(videos.getJSONObject(i));
                                }

                                // Lets the pager see the new count so pages past the old end can
                                // be instantiated.
                                mPagerAdapter.notifyDataSetChanged();

                                // After a refresh, a new adapter forces the pager to rebuild every
                                // page, with new players, from the reloaded list instead of
                                // reusing pages built for the old entries.
                                if (swipeRefreshLayout.isRefreshing()) {
                                    mPagerAdapter = new MyPagerAdapter();
                                    mVerticalViewPager.setAdapter(mPagerAdapter);
                                }
                            }else {
                                showToast("暂无更多视频");
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        swipeRefreshLayout.setRefreshing(false);
                        showToast(msg);
                    }
                });
    }

    /**
     * Toggles the like for video_id on the server, shows the server's message, and sets the button
     * from data.liked (1 means liked). A failed request only shows a toast and leaves the button
     * as the user toggled it.
     */
    public void videoStar(String video_id, final LikeButton likeBtn) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_STAR, stringStringHashMap)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject responBean) {
                        try {
                            ToastUtils.showToast(responBean.getString("msg"), Toast.LENGTH_SHORT);
                            JSONObject data = responBean.getJSONObject("data");
                            if (data.getInt("liked") == 1) {
                                likeBtn.setLiked(true);
                            }else {
                                likeBtn.setLiked(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Toggles the favorite for user_id on the server and sets the button from data.is_favorite (1
     * means favorited). A response without those fields leaves the button unchanged.
     */
    public void videoFav(String user_id, final LikeButton favBtn) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_FAV, stringStringHashMap)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject responBean) {
                        try {
                            ToastUtils.showToast(responBean.getString("msg"), Toast.LENGTH_SHORT);
                            JSONObject data = responBean.getJSONObject("data");
                            if (data.getInt("is_favorite") == 1) {
                                favBtn.setLiked(true);
                            }else {
                                favBtn.setLiked(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Widgets are looked up before the request so the callback updates the page it was sent for,
     * even if the user has scrolled elsewhere by the time it returns.
     */
    private void getVideoInfo(final String user_id, String video_id, View contentView) {
        CircleImageView civShb1 = (CircleImageView) contentView.findViewById(R.id.civ_shb1);
        CircleImageView civShb2 = (CircleImageView) contentView.findViewById(R.id.civ_shb2);
        CircleImageView civShb3 = (CircleImageView) contentView.findViewById(R.id.civ_shb3);
        CircleImageView civShb4 = (CircleImageView) contentView.findViewById(R.id.civ_shb4);
        CircleImageView civShb5 = (CircleImageView) contentView.findViewById(R.id.civ_shb5);
        TextView tvBfl = (TextView) contentView.findViewById(R.id.tv_bofangliang);
        TextView tvScl = (TextView) contentView.findViewById(R.id.tv_scl);
        TextView tvShb = (TextView) contentView.findViewById(R.id.tv_shb);
        LikeButton likeBtn = (LikeButton) contentView.findViewById(R.id.likeBtn);
        LikeButton favBtn = (LikeButton) contentView.findViewById(R.id.favBtn);
        ImageView ivGz = (ImageView) contentView.findViewById(R.id.iv_gz);
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_INFO, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject responBean) {
                        // Drops the response once the fragment is detached, since Glide and the
                        // popups below need the activity.
                        if (getActivity() == null) return;
                        try {
                            ArrayList beanList = new ArrayList<>();
                            JSONObject data = responBean.getJSONObject("data");
                            JSONArray guardian = data.getJSONArray("guardian");
                            int followed = data.getInt("followed");
                            int liked = data.getInt("liked");
                            int collected = data.getInt("collected");
                            // followed == 1 hides the follow icon; any other value shows it.
                            if (followed == 1) {
                                ivGz.setVisibility(View.GONE);
                            }else {
                                ivGz.setVisibility(View.VISIBLE);
                            }
                            if (liked == 1) {
                                likeBtn.setLiked(true);
                            }else {
                                likeBtn.setLiked(false);
                            }
                            if (collected == 1) {
                                favBtn.setLiked(true);
                            }else {
                                favBtn.setLiked(false);
                            }
                            String views = data.getString("views");
                            tvBfl.setText(views);
                            tvScl.setText(data.getString("user_vip"));
                            // The text is set first, and the label is shown only when user_vip is
                            // non-empty.
                            if (!TextUtils.isEmpty(data.getString("user_vip"))) {
                                tvScl.setVisibility(View.VISIBLE);
                            }else {
                                tvScl.setVisibility(View.GONE);
                            }
                            // The popup receives this page's guardian array; confirming in it
                            // opens a second popup for the uploader's user_id, whose own callback
                            // does nothing.
                            tvShb.setOnClickListener(v->{
                                new XPopup.Builder(getActivity())
                                        .autoFocusEditText(false)
                                        .asCustom(new ShbPopupView(getActivity(), guardian)
                                                .setBtnClickListener(new ShbPopupView.BtnClickListener() {
                                                    @Override
                                                    public void result() {
                                                        new XPopup.Builder(getActivity())
                                                                .autoFocusEditText(false)
                                                                .asCustom(new CwshzPopupView(getActivity(), user_id)
                                                                        .setBtnClickListener(new CwshzPopupView.BtnClickListener() {
                                                                            @Override
                                                                            public void result() {

                                                                            }
                                                                        }))
                                                                .show();
                                                    }
                                                }))
                                        .show();
                            });
                            // Flattens each guardian's user_list into one list in order. Each item
                            // is cast to JSONObject when its avatar is read below.
                            for (int i = 0; i < guardian.length(); i++) {
                                JSONArray user_list = guardian.getJSONObject(i).getJSONArray("user_list");
                                beanList.addAll(GetJsonDataUtil.getList(user_list));
                            }
                            // Only the first five flattened users get an avatar slot, in order.
                            // Example: guardians with 3 and 4 users give 7 entries; slots 1 to 3
                            // take the first guardian's users, slots 4 and 5 the second's first
                            // two, and the last two are skipped. Slots past the number of users
                            // keep their layout visibility.
                            for (int i = 0; i < beanList.size(); i++) {

                                switch (i) {
                                    case 0:
                                        civShb1.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(((JSONObject) beanList.get(i)).getString("avatar"))
                                                .into(civShb1);
                                        break;
                                    case 1:
                                        civShb2.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(((JSONObject) beanList.get(i)).getString("avatar"))
                                                .into(civShb2);
                                        break;
                                    case 2:
                                        civShb3.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(((JSONObject) beanList.get(i)).getString("avatar"))
                                                .into(civShb3);
                                        break;
                                    case 3:
                                        civShb4.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(((JSONObject) beanList.get(i)).getString("avatar"))
                                                .into(civShb4);
                                        break;
                                    case 4:
                                        civShb5.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(((JSONObject) beanList.get(i)).getString("avatar"))
                                                .into(civShb5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the page keeps its layout defaults for counts, icons and
                        // avatars.
                        LogUtils.e(msg);
                    }
                });
    }

}
