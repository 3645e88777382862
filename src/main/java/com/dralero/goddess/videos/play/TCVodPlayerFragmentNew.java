/*
 * Shows a vertically swiped feed of short videos and picture posts, with one page per entry in
 * mTCLiveInfoList and a separate TXVodPlayer for each page. initData posts the province and city
 * filter to the video list endpoint. A pull-to-refresh replaces the list, and any other load
 * appends to it. Reaching the last page asks for more. The page transformer resumes the player of
 * the page that has settled and stores it in mTXVodPlayer, and the lifecycle, phone-state and
 * play-event callbacks act on that player. Players are created in instantiateItem and stopped in
 * destroyItem through the adapter's playerInfoList, which is keyed by page position.
 */
package com.dralero.goddess.videos.play;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.dralero.goddess.model.LocationModel;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Every player the adapter creates registers this fragment as its listener, so onPlayEvent gets
 * events from all players and tells them apart by comparing against mTXVodPlayer.
 */
public class TCVodPlayerFragmentNew extends BaseFragment implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {
    private static final String TAG = "TCVodPlayerActivity";

    private VerticalViewPager         mVerticalViewPager;
    private MyPagerAdapter            mPagerAdapter;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Player of the page that last settled fully in place. It is set in transformPage and stays
     * null until the first page settles. onDestroy clears it.
     */
    private TXVodPlayer       mTXVodPlayer;
    /**
     * Cover image of the current page. instantiateItem first points it at the first cover it
     * inflates, and transformPage later moves it to each settled page's cover.
     */
    private ImageView         mIvCover;

    /**
     * Feed entries shared with the adapter, which reports its size as the page count. initData
     * clears it only on a pull-to-refresh and otherwise appends.
     */
    public  List<JSONObject> mTCLiveInfoList        = new ArrayList<JSONObject>();
    private int              mInitTCLiveInfoPosition = 0;
    /**
     * Written in onPageSelected and read by transformPage to find the player to resume.
     */
    private int               mCurrentPosition     = 0;              // 记录当前的位置
    private View mRootView;
    private View statusBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvRqb;
    private TextView tvTchdp;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because initViews looks up every widget through this root.
        mRootView = inflater.inflate(R.layout.tx_fragment_player, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the locationChanged subscription
        // lasts as long as the view.
        EventBus.getDefault().register(this);
        // The pager and adapter must exist before initPlayerSDK calls setCurrentItem on the pager.
        initViews();
        initPlayerSDK();
        // The phone listener is installed only if READ_PHONE_STATE is granted. If it is denied,
        // onRinging, onOffhook and onIdle never fire and the player is not muted during calls.
        XXPermissions.with(this).permission("android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                TelephonyUtil.getInstance().setOnTelephoneListener(TCVodPlayerFragmentNew.this);
                TelephonyUtil.getInstance().initPhoneListener();
            }
        });
        // Blocks the calling thread for 500 ms after setup. An interrupt is only printed.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        swipeRefreshLayout = mRootView.findViewById(R.id.sr_swiperefresh);
        // The refresh flag goes to the list endpoint. What makes initData clear the list is the
        // spinner's isRefreshing state, not this flag.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("refresh","1");
            initData(param);
        });
        mTXCloudVideoView = mRootView.findViewById(R.id.player_cloud_view);
        mVerticalViewPager = mRootView.findViewById(R.id.vertical_view_pager);
        // Keeps two pages on each side of the current one instantiated. Each has its own player
        // that starts loading in instantiateItem, so neighbouring videos are ready before the user
        // swipes to them.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                // mTXVodPlayer still points at the previous page's player here, so it is rewound
                // and paused. The new page's player is picked up later in transformPage.
                mCurrentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null){
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }

                // Pull-to-refresh works only on the first page, so a downward swipe on any later
                // page moves back through the feed.
                if (position == 0){
                    swipeRefreshLayout.setEnabled(true);
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }

                //加载更多
                if (position == mTCLiveInfoList.size()-1){
                    initData(new HashMap<>());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                // The transformer runs for every visible page while scrolling. Only a page at
                // offset 0, exactly in place, becomes current.
                if (position != 0) {
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) view;
                // The current page's cover and video view replace the fields, so later cover
                // hiding and lifecycle calls act on this page.
                mIvCover = viewGroup.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = viewGroup.findViewById(R.id.player_cloud_view);
                // The player is found by mCurrentPosition from onPageSelected, not from the view
                // passed in. It is null if that position has no player yet.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // Players are created with autoplay off, so this resume is what starts
                    // playback on the settled page.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }
            }
        });
        // initData sets a fresh adapter again after each pull-to-refresh.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    private void initPlayerSDK() {
        // mInitTCLiveInfoPosition is always 0 in this class, so the first page is selected.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * 重新开始播放
     */
    private void restartPlay() {
        // Called from onPlayEvent when the current player reports the end of playback, so each
        // video loops on the same player.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onResume() {
        // Playback is not resumed here. onInitResume does that and is public so callers can
        // trigger it.
        super.onResume();
    }

    /**
     * Resumes the current video view and player. It does nothing for a null field, such as before
     * the first page settles or after onDestroy.
     */
    public void onInitResume(){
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
        // Every pause of the fragment also pauses the current player and its view.
        onInitPause();
    }

    public void onInitPause(){
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order matters: the view is released, the adapter stops and forgets every page player,
        // and then the current player is stopped and dropped. Only after that is the phone
        // listener removed.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        mPagerAdapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    protected void stopPlay(boolean clearLastState) {
        // The flag goes straight to the SDK's stopPlay. onDestroy passes true, the same as the
        // adapter uses for its own players.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState);
        }
    }

    /**
     * Stores the region in the arguments so onAttach can read it back. The fragment must be built
     * this way, because onAttach reads getArguments without a null check.
     */
    public static TCVodPlayerFragmentNew newInstance(String province,String city){
        TCVodPlayerFragmentNew fragment = new TCVodPlayerFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("province",province);
        bundle.putString("city",city);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String province = "";
    private String city = "";
    private CommonTabLayout commonTabLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // These values are the first filter initData sends. locationChanged overwrites them later.
        province = getArguments().getString("province");
        city = getArguments().getString("city");
    }

    @Override
    public void onNetStatus(TXVodPlayer p, Bundle status) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Each player reports here. Events 2003, 2013 and negative codes act on the current page
        // only when the reporting player is mTXVodPlayer.
        if (event == 2009) {
            // 分辨率改变
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006){
            // 播放结束
            restartPlay();
        } else if (event == 2003) {
            // Event 2003 marks the reporting player as begun, whether or not it is current. Only
            // the current player hides the cover and logs a view to the server.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);
                //加日志
                httpPlayLog(playerInfo.video_id);
            }
        } else if (event == 2013) {
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
                // Event 2013 on the current player resumes it, which covers a page that settled
                // before its player finished loading.
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) {
            // Event 2004 hides the current cover only if the reporting player has already had its
            // 2003 event.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                if (playerInfo.isBegin) {
                    mIvCover.setVisibility(View.GONE);
                    LogUtils.d("onPlayEvent, event begin, cover remove");
                }
            }
        } else if (event < 0) {
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
            }
            // Any negative code shows a toast with the raw code; for example, -5 shows "event:-5".
            ToastUtils.showToast("event"+":" + event, 0);
        }
    }

    /**
     * Posts the video id to the log endpoint. Errors are only logged and the response is ignored.
     */
    private void httpPlayLog(String video_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("video_id",video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_LOG, param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                LogUtils.e(msg);
            }

            @Override
            public void onSuccess(JSONObject obj) {

            }
        });
    }

    /**
     * Each page is its own inflated view (isViewFromObject compares identity), and each page owns
     * a PlayerInfo in playerInfoList. Players are found by page position for transformPage and
     * destroyItem, and by player instance for onPlayEvent.
     */
    class MyPagerAdapter extends PagerAdapter {
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

        /**
         * Builds a player for one page. The fragment is its listener. Its cache goes to a txcache
         * folder under the app's external files directory when that directory exists. Autoplay is
         * off, so the startPlay call in instantiateItem only loads the video until something calls
         * resume.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            LogUtils.d("instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer txVodPlayer = new TXVodPlayer(getActivity());
            txVodPlayer.setRenderRotation(0);
            txVodPlayer.setRenderMode(1);
            txVodPlayer.setVodListener(TCVodPlayerFragmentNew.this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                config.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            txVodPlayer.setConfig(config);
            txVodPlayer.setAutoPlay(false);
            // Throws if the position is outside mTCLiveInfoList, so pages can only be created for
            // entries already loaded.
            JSONObject jsonObject = mTCLiveInfoList.get(position);

            try {
                // If the entry has no video key, playURL keeps its default and startPlay receives
                // it as is.
                playerInfo.playURL = jsonObject.getString("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.vodPlayer = txVodPlayer;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo;
            // Loops until no entry is left for the position, so a position with two entries has
            // both stopped and removed. Each pass removes one entry, which ends the loop.
            while (true) {
                playerInfo = findPlayerInfo(position);
                if (playerInfo == null) {
                    break;
                }
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                LogUtils.d("destroyPlayerInfo " + position);
            }
        }

        /**
         * Linear search that returns the first entry with this position, or null for a page not
         * created or already destroyed.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Identity match on the player instance. It returns null for a player already removed by
         * destroyItem or onDestroy.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        public void onDestroy() {
            // Stops every page player and empties the list. mTXVodPlayer itself is cleared by the
            // fragment's onDestroy.
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            // Grows as initData appends entries and calls notifyDataSetChanged.
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LogUtils.d("MyPagerAdapter instantiateItem, position = " + position);
            JSONObject jsonObject = mTCLiveInfoList.get(position);
            // Inflated without a parent and attached with addView at the end. The view id is set
            // to the page position.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tx_view_player_content_new, null);
            view.setId(position);
            //点击事件
            view.findViewById(R.id.tv_hqzcr).setOnClickListener(view1 -> {
                startActivity(HqgsZcrActivity.class);
            });
            view.findViewById(R.id.iv_xqbm).setOnClickListener(v->startActivity(XqbmActivity.class));
            view.findViewById(R.id.iv_share).setOnClickListener(v->{
                new XPopup.Builder(getActivity()).asCustom(new SharePopupView(getActivity())
                        .setTitle("欢迎加入同城女神相亲平台")
                        .setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                        .setImgUrl("http://media.example/assets/img/logo.jpg")
                        .setUrl("https://media.example/app.html")).show();
            });
            // These default to empty strings, so a missing key gives an empty id instead of
            // stopping page setup. Final copies are needed for the lambdas below.
            String content_type = "";
            String lives_id = "";
            String video_id = "";
            try {
                content_type = jsonObject.getString("content_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                lives_id = jsonObject.getString("lives_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                video_id = jsonObject.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String finalContent_type = content_type;
            String finalLives_id = lives_id;
            String finalVideo_id = video_id;
            view.findViewById(R.id.iv_pinglun).setOnClickListener(v->{
                new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new PingLunPopupView(getActivity(),finalContent_type, finalLives_id, finalVideo_id)).show();
            });
            view.findViewById(R.id.iv_liwu).setOnClickListener(v->{
                new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new LiWuPopupView(getActivity(),finalContent_type, finalLives_id, finalVideo_id)).show();
            });
            LikeButton likeBtn = view.findViewById(R.id.likeBtn);
            // Liking and unliking call the same endpoint, which toggles on the server. The
            // button's final state is then set from the liked value in the response. Entries of
            // type lives use the lives_id endpoint, and all others use video_id.
            likeBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        if (jsonObject.getString("content_type").equals("lives"))
                            imageStar(jsonObject.getString("lives_id"),likeButton);
                        else
                            videoStar(jsonObject.getString("video_id"),likeButton);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        if (jsonObject.getString("content_type").equals("lives"))
                            imageStar(jsonObject.getString("lives_id"),likeButton);
                        else
                            videoStar(jsonObject.getString("video_id"),likeButton);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LikeButton favBtn = view.findViewById(R.id.favBtn);
            // Liking and unliking both send the poster's user_id to the favourite endpoint. The
            // response's is_favorite decides the final state.
            favBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        videoFav(jsonObject.getString("user_id"),favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        videoFav(jsonObject.getString("user_id"),favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            ImageView coverImg = view.findViewById(R.id.player_iv_cover);
            // Only the first cover ever inflated is hidden and stored here. Later covers stay
            // visible until their page settles and a begin event hides them.
            if (mIvCover == null) {
                coverImg.setVisibility(View.GONE);
                mIvCover = coverImg;
            }
            try {
                // Loads the cover as a blurred background, with a bundled icon as the placeholder.
                BitmapUtils.blurBgPic(getActivity(), coverImg, jsonObject.getString("cover_image"), R.mipmap.icon_img);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CircleImageView headIcon = view.findViewById(R.id.player_civ_avatar);
            try {
                Glide.with(TCVodPlayerFragmentNew.this).load(jsonObject.getString("avatar")).into(headIcon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the avatar opens that poster's home page with user_id. If the key is
            // missing, the bundle is sent without it.
            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    try {
                        b.putString("user_id",jsonObject.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(UserHomeActivity.class,b);
                }
            });
            ImageView ivLiaoyiliao = view.findViewById(R.id.iv_lyl);
            Glide.with(getActivity()).asGif().load(R.mipmap.liaoyiliao).into(ivLiaoyiliao);
            TextView tvName = view.findViewById(R.id.tv_name);
            try {
                tvName.setText("@"+jsonObject.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.findViewById(R.id.liaoyiliao_llyt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    try {
                        b.putString("user_id",jsonObject.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(ChatMsgActivity.class,b);
                }
            });
            TextView tvTitle = view.findViewById(R.id.tv_title);
            try {
                tvTitle.setText(jsonObject.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final ImageView ivPlayBtn = view.findViewById(R.id.iv_video_play_btn);
            TXCloudVideoView videoView = view.findViewById(R.id.player_cloud_view);
            // The player is created with the page, and the video_id is copied so httpPlayLog can
            // report it when playback begins.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            try {
                playerInfo.video_id = jsonObject.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.playerView = videoView;
            // Binding the view and calling startPlay here makes the off-screen neighbour pages
            // load their videos before they are shown.
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            try {
                // Only entries of type lives fill the banner from their images array, with one
                // empty title per image; for example, 3 URLs give 3 empty titles.
                if (jsonObject.getString("content_type").equals("lives")){
                    BGABanner bgaBanner = view.findViewById(R.id.banner_guide_content);
                    bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            Glide.with(TCVodPlayerFragmentNew.this.getActivity()).load(model).into(itemView);
                        }
                    });
                    JSONArray jsonArray = jsonObject.getJSONArray("images");
                    List<String> list = new ArrayList<>();
                    List<String> title = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getString(i));
                        title.add("");
                    }
                    bgaBanner.setData(list,title);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the video pauses it and shows the play button, or resumes it and hides the
            // button, based on this page's own player.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerInfo.vodPlayer.isPlaying()) {
                        playerInfo.vodPlayer.pause();
                        ivPlayBtn.setVisibility(View.VISIBLE);
                    } else {
                        playerInfo.vodPlayer.resume();
                        ivPlayBtn.setVisibility(View.GONE);
                    }
                }
            });
            try {
                // Detail info comes from the lives endpoint with lives_id or the video endpoint
                // with video_id. user_id is passed on for the guardian popup.
                if (content_type.equals("lives")){
                    HashMap<String, String> param = new HashMap<>();
                    param.put("lives_id",jsonObject.getString("lives_id"));
                    getVideoInfo(jsonObject.getString("user_id"),view, ApiManager.SHX_INFO,param);
                }else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("video_id",jsonObject.getString("video_id"));
                    getVideoInfo(jsonObject.getString("user_id"),view, ApiManager.VIDEO_INFO,param);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The view must be added to the container before it is returned as the page key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            LogUtils.d("MyPagerAdapter destroyItem, position = " + position);
            // The page's player is stopped and forgotten before its view is removed, so a page
            // scrolled beyond the offscreen limit stops loading.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }
    }

    /**
     * 视频点赞
     */
    public void videoStar(String video_id,LikeButton likeButton){
        // The server toggles the like and returns the new state. A liked value of 1 checks the
        // button, and any other value unchecks it. The server's msg is shown in every success
        // case.
        HashMap<String, String> param = new HashMap<>();
        param.put("video_id",video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_STAR,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    ToastUtils.showToast(obj.getString("msg"), 0);
                    if (obj.getJSONObject("data").getInt("liked") == 1){
                        likeButton.setLiked(true);
                    }else {
                        likeButton.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 图文点赞
     * @param likeButton
     */
    private void imageStar(String lives_id,LikeButton likeButton) {
        // Same flow as videoStar but for posts with images, keyed by lives_id. Toasts go through
        // the fragment's showToast.
        HashMap<String, String> param = new HashMap<>();
        param.put("lives_id",lives_id);
        MyOkHttpUtils.post(ApiManager.SHX_DZ,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    showToast(obj.getString("msg"));
                    if (obj.getJSONObject("data").getInt("liked") == 1){
                        likeButton.setLiked(true);
                    }else {
                        likeButton.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频账号收藏
     * @param favBtn
     */
    public void videoFav(String user_id,LikeButton favBtn){
        // Toggles a favourite on the poster's account by user_id. The button follows the
        // is_favorite value in the response.
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id",user_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_FAV,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    ToastUtils.showToast(obj.getString("msg"),0);
                    if (obj.getJSONObject("data").getInt("is_favorite") == 1){
                        favBtn.setLiked(true);
                    }else {
                        favBtn.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds the region to the caller's map, so both callers' maps are changed. Whether the result
     * replaces or extends the list depends only on whether the refresh spinner is showing when the
     * response arrives.
     */
    public void initData(HashMap<String, String> param) {
        param.put("video_province",province);
        param.put("video_city",city);
        LogUtils.e(param.toString());
        MyOkHttpUtils.post(ApiManager.VIDEO_LIST,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // The spinner is stopped on error too, so the next load appends instead of
                // replacing.
                swipeRefreshLayout.setRefreshing(false);
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // A status other than 1 leaves the list unchanged and shows the no-more-videos
                    // toast.
                    if (obj.getJSONObject("data").getInt("status") == 1){
                        // For example, with 10 entries and a load-more returning 10, the list
                        // becomes 20. During a refresh it is first emptied and then holds only the
                        // 10 new entries.
                        if (swipeRefreshLayout.isRefreshing()){
                            mTCLiveInfoList.clear();
                        }
                        JSONArray jsonArray = obj.getJSONObject("data").getJSONArray("videos");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mTCLiveInfoList.add(jsonArray.getJSONObject(i));
                        }
                        mPagerAdapter.notifyDataSetChanged();
                        if (swipeRefreshLayout.isRefreshing()){
                            // After a refresh a new adapter is set, so every page is rebuilt from
                            // the new list and the pager starts again from position 0.
                            mPagerAdapter = new MyPagerAdapter();
                            mVerticalViewPager.setAdapter(mPagerAdapter);
                        }
                    }else {
                        showToast("暂无更多视频");
                    }
                    // Not reached when parsing throws; the catch below stops the refresh spinner
                    // in that case.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRinging() {
        // A ringing phone mutes only the current player, since the others are paused or not yet
        // playing.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        // The player stays muted for the whole call.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        // Sound comes back when the line is idle again.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }


    /**
     * The view lookups happen before the request, so the callback updates the page that asked for
     * the data even if other pages are created meanwhile.
     */
    private void getVideoInfo(String user_id,View view,String url,HashMap<String, String> param) {

        CircleImageView civShb1 = view.findViewById(R.id.civ_shb1);
        CircleImageView civShb2 = view.findViewById(R.id.civ_shb2);
        CircleImageView civShb3 = view.findViewById(R.id.civ_shb3);
        CircleImageView civShb4 = view.findViewById(R.id.civ_shb4);
        CircleImageView civShb5 = view.findViewById(R.id.civ_shb5);

        TextView tvBfl = view.findViewById(R.id.tv_bofangliang);
        TextView tvScl = view.findViewById(R.id.tv_scl);
        TextView tvShb = view.findViewById(R.id.tv_shb);
        LikeButton likeButton = view.findViewById(R.id.likeBtn);
        LikeButton favBtn = view.findViewById(R.id.favBtn);
        ImageView ivGz = view.findViewById(R.id.iv_gz);
        MyOkHttpUtils.post(url,param).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                LogUtils.e(msg);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // Stops if the fragment is detached by the time the response arrives, because the
                // Glide calls below need the activity.
                if (getActivity() == null) return;
                JSONObject data = null;
                JSONArray group_user = new JSONArray();
                List<JSONObject> tempSAll = new ArrayList<>();
                try {
                    data = obj.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    group_user = data.getJSONArray("guardian");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each field is read on its own with a default. A missing followed, liked or
                // collected counts as 0, which shows the follow icon and unchecks both buttons.
                int followed = 0;
                try {
                    followed = data.getInt("followed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //关注状态   0 关注  1 已关注
                if (followed == 1){
                    ivGz.setVisibility(View.GONE);
                }else {
                    ivGz.setVisibility(View.VISIBLE);
                }

                int liked = 0;
                try {
                    liked = data.getInt("liked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (liked == 1){
                    likeButton.setLiked(true);
                }else {
                    likeButton.setLiked(false);
                }

                int is_favorite = 0;
                try {
                    is_favorite = data.getInt("collected");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (is_favorite == 1){
                    favBtn.setLiked(true);
                }else {
                    favBtn.setLiked(false);
                }

                String views = null;
                try {
                    views = data.getString("views");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing views value leaves data's views null, and setText shows empty text.
                tvBfl.setText(views);

                try {
                    // A non-empty user_vip shows the badge with that text. An empty value hides
                    // the badge.
                    if (!TextUtils.isEmpty(data.getString("user_vip"))){
                        tvScl.setText(data.getString("user_vip"));
                        tvScl.setVisibility(View.VISIBLE);
                    }else {
                        tvScl.setText("布衣");
                        tvScl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray finalGroup_user = group_user;
                // Tapping opens the guardian list popup with all groups. Its button opens a second
                // popup for this poster's user_id, whose own callback does nothing.
                tvShb.setOnClickListener(v->{
                    new XPopup.Builder(getActivity()).autoFocusEditText(false)
                            .asCustom(new ShbPopupView(getActivity(), finalGroup_user).setBtnClickListener(new ShbPopupView.BtnClickListener() {
                                @Override
                                public void result() {
                                    new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new CwshzPopupView(getActivity(),
                                            user_id).setBtnClickListener(new CwshzPopupView.BtnClickListener() {
                                        @Override
                                        public void result() {

                                        }
                                    })).show();
                                }
                            })).show();
                });

                //守护人头像
                for (int i = 0; i < group_user.length(); i++) {
                    List<JSONObject> tempS = null;
                    try {
                        JSONArray jsonArray = group_user.getJSONObject(i).getJSONArray("user_list");
                        tempS = GetJsonDataUtil.getList(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (tempS != null) tempSAll.addAll(tempS);
                }

                //守护人展示
                for (int i = 0; i < tempSAll.size(); i++) {
                    if (i==0){
                        civShb1.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getActivity()).load(tempSAll.get(i).getString("avatar")).into(civShb1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if (i==1){
                        civShb2.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getActivity()).load(tempSAll.get(i).getString("avatar")).into(civShb2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if (i==2){
                        civShb3.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getActivity()).load(tempSAll.get(i).getString("avatar")).into(civShb3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if (i==3){
                        civShb4.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getActivity()).load(tempSAll.get(i).getString("avatar")).into(civShb4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if (i==4){
                        civShb5.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getActivity()).load(tempSAll.get(i).getString("avatar")).into(civShb5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }
    /**
     * A location change stores the new province and city and reloads. A new region goes through
     * the refresh path, since isRefreshing is set to true, so its results replace the old ones; the
     * same region again appends its next results.
     */
    @Subscriber(tag = "locationChanged")
    public void locationChanged(LocationModel model){
        // TextUtils.equals treats two nulls as equal, so a null province or city compared with
        // null is not counted as a change.
        if (!TextUtils.equals(province, model.getProvince()) || !TextUtils.equals(city, model.getCity())) {
            swipeRefreshLayout.setRefreshing(true);
        }
        province = model.getProvince();
        city = model.getCity();
        // initData puts the same two keys again, so setting them here has no effect on the
        // request.
        HashMap<String, String> param = new HashMap<>();
        param.put("video_province",province);
        param.put("video_city",city);
        initData(param);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so a recreated view registers again
        // without duplicates.
        EventBus.getDefault().unregister(this);
    }


}
