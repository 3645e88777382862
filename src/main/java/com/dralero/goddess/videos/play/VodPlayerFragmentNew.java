/*
 * A full-screen vertical video feed: a vertically paging ViewPager shows one item per page from a
 * JSON list loaded over HTTP, and each page gets its own TXVodPlayer. Pages are built by the inner
 * adapter, which prepares a paused player per page. The page transformer resumes the player of the
 * settled page and records it in mTXVodPlayer, the field that the lifecycle, phone-state and
 * play-event callbacks all act on. Pull-to-refresh replaces the list and swiping to the last page
 * appends more. Per-page buttons post like, favourite and play-log requests and update the page's
 * widgets from the JSON responses.
 */
package com.dralero.goddess.videos.play;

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

public class VodPlayerFragmentNew extends BaseFragment implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {
    private VerticalViewPager mVerticalViewPager;
    private static final String TAG = "TCVodPlayerActivity";
    /**
     * Feed items in page order; the adapter's getCount and instantiateItem read it by position,
     * and initData appends to it or clears it.
     */
    private List<JSONObject> mTCLiveInfoList = new ArrayList<JSONObject>();

    /**
     * Page selected when the views are set up; it stays 0 because nothing here assigns it.
     */
    private int mInitTCLiveInfoPosition = 0;
    /**
     * Index of the last selected page, set in onPageSelected and read by the page transformer to
     * find that page's player.
     */
    private int mCurrentPosition = 0;
    /**
     * Starts as the root layout's player view and is replaced by the settled page's view in
     * transformPage.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Cover image of the current page; instantiateItem fills it for the first page built, and
     * transformPage replaces it when a page settles.
     */
    private ImageView mIvCover;
    /**
     * Player of the page now on screen; the pause, resume, mute and stop calls act on this one
     * only.
     */
    private TXVodPlayer mTXVodPlayer;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returns a fragment with an empty arguments bundle; nothing here reads any argument.
     */
    public static VodPlayerFragmentNew newInstance() {
        VodPlayerFragmentNew vodPlayerFragmentNew = new VodPlayerFragmentNew();
        Bundle bundle = new Bundle();
        vodPlayerFragmentNew.setArguments(bundle);
        return vodPlayerFragmentNew;
    }

    private View mRootView;
    private View statusBar;
    private TextView tvRqb, tvTchdp;
    private CommonTabLayout commonTabLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initViews looks up every child view from this root.
        mRootView = inflater.inflate(R.layout.tx_fragment_player, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views and the adapter must exist before initData runs, because its callback fills
        // mTCLiveInfoList and notifies mPagerAdapter.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initPlayerSDK();
        initData(new HashMap<String, String>());
        // The phone listener is registered only when READ_PHONE_STATE is granted; without it the
        // onRinging/onOffhook/onIdle muting never happens.
        XXPermissions.with(this).permission("android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                TelephonyUtil.getInstance().setOnTelephoneListener(VodPlayerFragmentNew.this);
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
     * 初始化View
     */
    private void initViews() {
        // Pull-to-refresh sends refresh=1, and initData's callback then sees isRefreshing() true
        // and rebuilds the list instead of appending.
        swipeRefreshLayout = mRootView.findViewById(R.id.sr_swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("refresh", "1");
                initData(hashMap);
            }
        });
        mTXCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.player_cloud_view);
        mVerticalViewPager = (VerticalViewPager) mRootView.findViewById(R.id.vertical_view_pager);
        // Keeps two pages on each side alive, so up to five pages, each with its own TXVodPlayer,
        // can exist at once; destroyItem stops the players of pages that leave this window.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                // At this point mTXVodPlayer still points to the page being left, so the seek and
                // pause below stop the previous video and rewind it to the start.
                mCurrentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
                // Pull-to-refresh works only on the first page, so a downward swipe on any other
                // page moves the pager instead of reloading.
                if (position == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // Reaching the last loaded page requests the next batch, for example selecting
                // index 9 of 10 items; the null map marks this as a plain load with no refresh
                // flag.
                if (position == (mTCLiveInfoList.size() - 1)) {
                    initData(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = "
                        + position + " mCurrentPosition" + mCurrentPosition);
                // Only the page that has settled in the centre has position 0, so side pages and
                // in-between scroll frames are ignored.
                if (position != 0) {
                    return;
                }
                ViewGroup layout = (ViewGroup) page;
                mIvCover = (ImageView) layout.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView =
                        (TXCloudVideoView) layout.findViewById(R.id.player_cloud_view);
                PlayerInfo playerInfo = null;
                // The player is found by mCurrentPosition rather than by the page view, relying on
                // onPageSelected having run before the page settles.
                playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // Players are created with autoplay off, so this resume is what actually
                    // starts the visible page's video.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }

            }
        });

        // The adapter is created after the listeners are attached; initData later swaps in a new
        // one on refresh.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * 定位到初始视频
     */
    private void initPlayerSDK() {
        // The list is still empty here, so this only sets the pager to the first index before data
        // arrives.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    //重新开始播放
    private void restartPlay() {
        // Resumes only the current player; the other pages' players stay paused.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 执行业务相关
     */
    public void onInitResume() {
        // Restores the current page's view and player; the null checks cover calls before any page
        // has settled or after onDestroy has cleared the view.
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
        // Pausing on every fragment pause stops the audio when the screen is left.
        onInitPause();
    }

    /**
     * 执行业务相关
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
        super.onDestroy();
        // The view is cleared after destroy so onInitResume and onInitPause skip it afterwards.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops and drops every page player the adapter still holds, not only the current one.
        mPagerAdapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        // Unregisters the phone listener, which is registered only once the permission was
        // granted.
        TelephonyUtil.getInstance().uninitPhoneListener();
    }


    //停止短视频播放器
    protected void stopPlay(boolean clearLastFrame) {
        // clearLastFrame is passed to TXVodPlayer.stopPlay and decides whether the last frame
        // stays on the view.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * 点播事件通知
     *
     * @param player
     * @param event      事件id
     * @param param
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            // For event 2006 the current player is resumed again through restartPlay.
            restartPlay();
        } else if (event == 2013) {
            // Events arrive from every page's player, so only the on-screen player is resumed;
            // neighbours stay prepared but paused.
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }

        } else if (event == 2003) {
            // isBegin is set for any player, even one on a side page, so a later 2004 event for it
            // can hide the cover.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            // Only the visible player hides the cover and reports a view through httpPlayLog with
            // that page's video_id.
            if (mTXVodPlayer == player) {
                LogUtils.i("onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);
                httpPlayLog(playerInfo.video_id);
            }
        } else if (event == 2004) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            // Event 2004 hides the cover only if this player already produced event 2003.
            if (playerInfo != null && playerInfo.isBegin) {
                mIvCover.setVisibility(View.GONE);
                LogUtils.d("onPlayEvent, event begin, cover remove");
            }

        } else {
            // Unhandled negative event codes are shown as a toast with the raw code.
            if (event < 0) {
                if (mTXVodPlayer == player) {
                    LogUtils.i("onPlayEvent, event prepared, player = " + player);
                }
                ToastUtils.showToast("event:" + event, 0);
            }
        }
    }

    /**
     * 网络状态通知
     *
     * @param player
     * @param bundle
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    /**
     * Builds one page per feed item and keeps a PlayerInfo per built page that links its position,
     * player, view and URL; the outer class looks players up here by position or by player.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds one entry for each page currently instantiated by the pager.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();

        /**
         * Creates a paused TXVodPlayer for the item at position, wired to this fragment's play
         * events, and records it in playerInfoList.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            LogUtils.d("instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(VodPlayerFragmentNew.this);
            TXVodPlayConfig mTXPlayConfig = new TXVodPlayConfig();
            // The cache folder is set only when external files storage is available; otherwise the
            // config keeps its default cache setting.
            File sdCardDir = getActivity().getExternalFilesDir(null);
            if (null != sdCardDir) {
                String cachePath = sdCardDir.getAbsolutePath() + "/txcache";
                mTXPlayConfig.setCacheFolderPath(cachePath);
            }
            // Caps the player cache at five items.
            mTXPlayConfig.setMaxCacheItems(5);
            vodPlayer.setConfig(mTXPlayConfig);
            // With autoplay off, startPlay in instantiateItem only loads the video; playback
            // starts on resume.
            vodPlayer.setAutoPlay(false);

            // A missing "video" key is only logged and leaves playURL unset.
            JSONObject jsonObject = mTCLiveInfoList.get(position);
            try {
                playerInfo.playURL = jsonObject.getString("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.vodPlayer = vodPlayer;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Loops until no entry for the position remains, so duplicates created for the same
         * position are all stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo;
            while ((playerInfo = findPlayerInfo(position)) != null) {
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                LogUtils.d("destroyPlayerInfo " + position);
            }
        }

        /**
         * Linear search that returns the first entry with the given page position, or null if that
         * page is not built.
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
         * Matches by identity of the player object, used to map play events back to their page.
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

        /**
         * Stops every player before clearing the list, so no removed player keeps playing.
         */
        public void onDestroy() {
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            // Page count follows the feed list directly, so notifyDataSetChanged is needed after
            // the list changes.
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.d("MyPagerAdapter instantiateItem, position = " + position);
            JSONObject jsonObject = mTCLiveInfoList.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.tx_view_player_content_new, null);
            // The view id is set to the page index.
            itemView.setId(position);

            itemView.findViewById(R.id.tv_hqzcr).setOnClickListener(v -> startActivity(HqgsZcrActivity.class));
            itemView.findViewById(R.id.iv_xqbm).setOnClickListener(v -> startActivity(XqbmActivity.class));
            // Share opens a popup with a fixed title, description, image and link, the same for
            // every item.
            itemView.findViewById(R.id.iv_share).setOnClickListener(v -> new XPopup.Builder(getActivity()).asCustom(new SharePopupView(getActivity())
                    .setTitle("欢迎加入同城女神相亲平台")
                    .setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                    .setImgUrl("http://app.sample-share.example/assets/img/logo.jpg")
                    .setUrl("https://app.sample-share.example/app.html"))
                    .show());
            // These three ids default to an empty string when absent, so the comment and gift
            // popups still open, passing empty ids.
            String content_type = "";
            try {
                content_type = jsonObject.getString("content_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String lives_id = "";
            try {
                lives_id = jsonObject.getString("lives_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String video_id = "";
            try {
                video_id = jsonObject.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Effectively final copies so the lambdas below can capture them.
            String finalContent_type = content_type;
            String finalLives_id = lives_id;
            String finalVideo_id = video_id;
            itemView.findViewById(R.id.iv_pinglun).setOnClickListener(v -> new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new PingLunPopupView(getActivity(), finalContent_type, finalLives_id, finalVideo_id)).show());
            itemView.findViewById(R.id.iv_liwu).setOnClickListener(v -> new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new LiWuPopupView(getActivity(), finalContent_type, finalLives_id, finalVideo_id)).show());

            LikeButton likeBtn = itemView.findViewById(R.id.likeBtn);
            // Both liked and unLiked send the same request; the server's "liked" field, not the
            // tap, decides the final state of the button.
            likeBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        // "lives" items are liked by lives_id through imageStar, all others by
                        // video_id through videoStar.
                        if (jsonObject.getString("content_type").equals("lives")) {
                            imageStar(jsonObject.getString("lives_id"), likeButton);
                        } else {
                            videoStar(jsonObject.getString("video_id"), likeButton);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        if (jsonObject.getString("content_type").equals("lives")) {
                            imageStar(jsonObject.getString("lives_id"), likeButton);
                        } else {
                            videoStar(jsonObject.getString("video_id"), likeButton);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Favourite toggles by the author's user_id, and the "is_favorite" field in the
            // response sets the button.
            LikeButton favBtn = itemView.findViewById(R.id.favBtn);
            favBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        videoFav(jsonObject.getString("user_id"), favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        videoFav(jsonObject.getString("user_id"), favBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            //封面图片
            ImageView coverImageView = (ImageView) itemView.findViewById(R.id.player_iv_cover);
            // The first page built adopts its cover as mIvCover and hides it; later pages keep
            // their covers visible until their player reports its first frame.
            if (mIvCover == null) {
                coverImageView.setVisibility(View.GONE);
                mIvCover = coverImageView;
            }
            try {
                // Loads the item's cover_image blurred into the cover view, with icon_img as the
                // placeholder.
                BitmapUtils.blurBgPic(getActivity(), coverImageView, jsonObject.getString("cover_image"), R.mipmap.icon_img);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //头像
            CircleImageView mCircleImageView = (CircleImageView) itemView.findViewById(R.id.player_civ_avatar);
            try {
                Glide.with(VodPlayerFragmentNew.this).load(jsonObject.getString("avatar")).into(mCircleImageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the avatar opens the author's home page, passing user_id in the bundle.
            mCircleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putString("user_id", jsonObject.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(UserHomeActivity.class, bundle);
                }
            });
            ImageView ivLyl = itemView.findViewById(R.id.iv_lyl);
            // Plays a bundled GIF in the chat shortcut icon.
            Glide.with(getActivity()).asGif()
                    .load(R.mipmap.liaoyiliao)
                    .into(ivLyl);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            try {
                tvName.setText("@" + jsonObject.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The chat shortcut opens a message screen with the author's user_id.
            itemView.findViewById(R.id.liaoyiliao_llyt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putString("user_id", jsonObject.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(ChatMsgActivity.class, bundle);
                }
            });
            TextView tvntelig = itemView.findViewById(R.id.tv_title);
            try {
                tvntelig.setText(jsonObject.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageView ivPlayBtn = itemView.findViewById(R.id.iv_video_play_btn);
            TXCloudVideoView mTXCloudVideoView = (TXCloudVideoView) itemView.findViewById(R.id.player_cloud_view);
            // The player is created here so it exists before startPlay and before any
            // transformPage call for this page.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            try {
                playerInfo.video_id = jsonObject.getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playerInfo.playerView = mTXCloudVideoView;
            // Binds the player to this page's own video view, so each page renders its own video.
            playerInfo.vodPlayer.setPlayerView(mTXCloudVideoView);
            // Starts loading playURL; with autoplay off, the video stays paused until
            // transformPage or event 2013 resumes it.
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            try {
                // "lives" items also get an image banner filled from the item's "images" array.
                if (jsonObject.getString("content_type").equals("lives")) {
                    BGABanner mBannerGuideContent = itemView.findViewById(R.id.banner_guide_content);
                    mBannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            Glide.with(getActivity()).load(model).into(itemView);
                        }
                    });
                    JSONArray jsonArray = jsonObject.getJSONArray("images");
                    ArrayList<String> mDatas = new ArrayList<>();
                    ArrayList<String> mTips = new ArrayList<>();
                    // Each image URL gets an empty tip text, so both lists stay the same length,
                    // for example three URLs and three empty strings.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mDatas.add(jsonArray.getString(i));
                        mTips.add("");
                    }
                    mBannerGuideContent.setData(mDatas, mTips);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the video toggles pause and resume for this page's player and shows the play
            // icon while paused.
            mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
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
            // Loads counts and guardian avatars from a different endpoint for "lives" and video
            // items, keyed by lives_id or video_id.
            try {
                if (content_type.equals("lives")) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("lives_id", jsonObject.getString("lives_id"));
                    getVideoInfo(jsonObject.getString("user_id"), itemView, ApiManager.SHX_INFO, hashMap);
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("video_id", jsonObject.getString("video_id"));
                    getVideoInfo(jsonObject.getString("user_id"), itemView, ApiManager.VIDEO_INFO, hashMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.d("MyPagerAdapter destroyItem, position = " + position);
            // Stops and forgets the page's player before removing its view.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * value is an empty map on first load, refresh=1 on pull-to-refresh and null when paging on;
     * the response's videos are appended to mTCLiveInfoList.
     */
    public void initData(HashMap<String, String> value) {
        MyOkHttpUtils.post(ApiManager.VIDEO_LIST, value).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                // Stops the refresh spinner even on failure so the pull gesture can be used again.
                swipeRefreshLayout.setRefreshing(false);
                showToast(error_msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject json) {
                try {
                    // Only data.status == 1 adds items; any other status shows a no-more-videos
                    // toast.
                    if (json.getJSONObject("data").getInt("status") == 1) {
                        // isRefreshing() is true only for a pull-to-refresh, so only that path
                        // drops the old items before adding the new ones.
                        if (swipeRefreshLayout.isRefreshing()) {
                            mTCLiveInfoList.clear();
                        }
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("videos");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mTCLiveInfoList.add(jsonArray.getJSONObject(i));
                        }
                        // Tells the pager the item count changed so pages can be built for the
                        // appended items.
                        mPagerAdapter.notifyDataSetChanged();
                        // On refresh a new adapter replaces the old one, so every page, with its
                        // PlayerInfo list, is rebuilt from the new list.
                        if (swipeRefreshLayout.isRefreshing()) {
                            mPagerAdapter = new MyPagerAdapter();
                            mVerticalViewPager.setAdapter(mPagerAdapter);
                        }
                    } else {
                        showToast("暂无更多视频");
                    }
                    // The spinner is stopped last because the two isRefreshing checks above depend
                    // on it.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response also stops the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param video_id
     * @param likeBtn
     */
    public void videoStar(String video_id, LikeButton likeBtn) {
        // Posts video_id to the like endpoint and sets the button from the returned data.liked, 1
        // meaning liked, showing the server's msg as a toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_STAR, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                ToastUtils.showToast(error_msg, 0);
            }

            @Override
            public void onSuccess(@NonNull JSONObject data) {
                try {
                    ToastUtils.showToast(data.getString("msg"), 0);
                    if (data.getJSONObject("data").getInt("liked") == 1) {
                        likeBtn.setLiked(true);
                    } else {
                        likeBtn.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same like flow as videoStar, but for "lives" items, keyed by lives_id and posted to the
     * SHX_DZ endpoint.
     */
    private void imageStar(String lives_id, LikeButton likeBtn) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lives_id", lives_id);
        MyOkHttpUtils.post(ApiManager.SHX_DZ, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                showToast(error_msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject data) {
                try {
                    showToast(data.getString("msg"));
                    if (data.getJSONObject("data").getInt("liked") == 1) {
                        likeBtn.setLiked(true);
                    } else {
                        likeBtn.setLiked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 收藏的方法
     *
     * @param user_id
     * @param favBtn
     */
    public void videoFav(String user_id, LikeButton favBtn) {
        //收藏的方法
        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries only the author's user_id, so the favourite state follows the user,
        // not the single video.
        hashMap.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_FAV, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                ToastUtils.showToast(error_msg, 0);
            }

            @Override
            public void onSuccess(@NonNull JSONObject data) {
                try {
                    ToastUtils.showToast(data.getString("msg"), 0);
                    // The button is set from data.is_favorite, 1 meaning favourited.
                    if (data.getJSONObject("data").getInt("is_favorite") == 1) {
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
     * Fetches per-page details from urla and fills the follow icon, like and favourite states,
     * play count, VIP label and up to five guardian avatars on the given page view.
     */
    private void getVideoInfo(String user_id, View itemView, String urla, HashMap<String, String> hashMap) {
        CircleImageView civShb1, civShb2, civShb3, civShb4, civShb5;
        TextView tvBfl, tvScl, tvShb;
        LikeButton likeBtn, favBtn;
        ImageView ivGz;
        civShb1 = itemView.findViewById(R.id.civ_shb1);
        civShb2 = itemView.findViewById(R.id.civ_shb2);
        civShb3 = itemView.findViewById(R.id.civ_shb3);
        civShb4 = itemView.findViewById(R.id.civ_shb4);
        civShb5 = itemView.findViewById(R.id.civ_shb5);
        tvBfl = itemView.findViewById(R.id.tv_bofangliang);
        tvScl = itemView.findViewById(R.id.tv_scl);
        tvShb = itemView.findViewById(R.id.tv_shb);
        likeBtn = itemView.findViewById(R.id.likeBtn);
        favBtn = itemView.findViewById(R.id.favBtn);
        ivGz = itemView.findViewById(R.id.iv_gz);

        //守护

        MyOkHttpUtils.post(urla, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                LogUtils.e(error_msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject json) {
                // Skips updating views once the fragment is no longer attached to an activity.
                if (getActivity() == null) return;
                ArrayList<JSONObject> middleList = new ArrayList<>();
                // Each field is read separately with a fallback, so a missing key keeps only that
                // default, such as 0 for followed, liked and collected.
                JSONObject data = new JSONObject();
                try {
                    data = json.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray signInA = new JSONArray();
                try {
                    signInA = data.getJSONArray("guardian");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int followed = 0;
                try {
                    followed = data.getInt("followed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int liked = 0;
                try {
                    liked = data.getInt("liked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int collected = 0;
                try {
                    collected = data.getInt("collected");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The follow icon is hidden once the viewer already follows the author (followed
                // == 1).
                if (followed == 1) {
                    ivGz.setVisibility(View.GONE);
                } else {
                    ivGz.setVisibility(View.VISIBLE);
                }
                // Sets the page's like and favourite buttons from the server values on load,
                // before any tap.
                likeBtn.setLiked(liked == 1);
                favBtn.setLiked(collected == 1);
                String views = null;
                try {
                    views = data.getString("views");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // views stays null if the key is missing, and that null is passed to setText.
                tvBfl.setText(views);
                try {
                    // An empty user_vip hides the VIP label; otherwise the label shows the
                    // returned text.
                    if (!TextUtils.isEmpty(data.getString("user_vip"))) {
                        tvScl.setText(data.getString("user_vip"));
                        tvScl.setVisibility(View.VISIBLE);
                    } else {
                        tvScl.setText("布衣");
                        tvScl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray finalSignInA = signInA;
                // The guardian popup receives the raw guardian array; its result callback opens a
                // second popup for the author's user_id.
                tvShb.setOnClickListener(v -> {
                    new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new ShbPopupView(getActivity(), finalSignInA).setBtnClickListener(new ShbPopupView.BtnClickListener() {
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
                // Flattens every guardian group's user_list into one list; for example groups of 3
                // and 4 users give 7 entries.
                for (int i = 0; i < signInA.length(); i++) {
                    ArrayList<JSONObject> list = new ArrayList<>();
                    try {
                        list = GetJsonDataUtil.getList(signInA.getJSONObject(i).getJSONArray("user_list"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    middleList.addAll(list);
                }
                // Only the first five entries get an avatar slot; in the 7-entry example, entries
                // 5 and 6 have no case and are skipped.
                for (int i = 0; i < middleList.size(); i++) {
                    switch (i) {
                        case 0:
                            civShb1.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(getActivity()).load(middleList.get(i).getString("avatar")).into(civShb1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            civShb2.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(getActivity()).load(middleList.get(i).getString("avatar")).into(civShb2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            civShb3.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(getActivity()).load(middleList.get(i).getString("avatar")).into(civShb3);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            civShb4.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(getActivity()).load(middleList.get(i).getString("avatar")).into(civShb4);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            civShb5.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(getActivity()).load(middleList.get(i).getString("avatar")).into(civShb5);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reports a play of video_id once the visible player shows its first frame; failures are only
     * logged and success is ignored.
     */
    private void httpPlayLog(String video_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_LOG, hashMap).execute(new MyHttpCallback() {
            @Override
            public void onError(@NonNull String error_msg) {
                LogUtils.e(error_msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject json) {
            }
        });
    }

    @Override
    public void onRinging() {
        // An incoming ring mutes only the current player.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        // Stays muted while a call is active.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        // Unmutes when the phone returns to idle, after a ring or a call ends.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }
}
