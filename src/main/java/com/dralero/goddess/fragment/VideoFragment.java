/*
 * Plays one video and shows its author; the video's data comes as a JSON string in the arguments
 * under the key URL. initView parses that JSON, sets up the player, avatar, name and title,
 * registers on the EventBus and then requests the view count and guardian avatars. loadData starts
 * playback. The visibility hint, onResume and onPause pause and resume playback through static
 * player calls, and onDestroy unregisters from the EventBus and releases the players.
 * setDrawerRightEdgeSize uses reflection to widen the right-edge swipe area of a DrawerLayout.
 */
package com.dralero.goddess.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.view.MyVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class VideoFragment extends BaseVideoFragment {

    @BindView(R.id.txv_video) MyVideoPlayer txvVideo;
    /**
     * Argument key; its value is the video's whole JSON object as a string, which initView parses.
     */
    public  static final  String  URL="URL";
    @BindView(R.id.rl_back_right) RelativeLayout rlBackRight;
    @BindView(R.id.dl_back_play) DrawerLayout dlBackPlay;
    @BindView(R.id.civ_head) CircleImageView civHead;
    /**
     * Parsed in initView before getVideoInfo runs, because getVideoInfo reads video_id from it.
     */
    private JSONObject videoData;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.civ_shb1) CircleImageView civShb1;
    @BindView(R.id.civ_shb2) CircleImageView civShb2;
    @BindView(R.id.civ_shb3) CircleImageView civShb3;
    @BindView(R.id.civ_shb4) CircleImageView civShb4;
    @BindView(R.id.civ_shb5) CircleImageView civShb5;
    @BindView(R.id.tv_bofangliang) TextView tvBfl;


    @Override
    protected int getLayoutId() {
        return R.layout.fm_video;
    }
    @Override
    protected void initView() {
        try {
            // The keys are read in order, so a missing key stops the rest of the setup; for
            // example, a missing avatar leaves the name and title unset.
            videoData = new JSONObject(getArguments().getString(URL));
            Glide.with(context).load(videoData.getString("cover_image")).into(txvVideo.thumbImageView);
            // Hides the player's touch helper overlay for this screen.
            txvVideo.rl_touch_help.setVisibility(View.GONE);
            txvVideo.setUp(videoData.getString("video"),videoData.getString("title"));
            Glide.with(context).load(videoData.getString("avatar")).into(civHead);
            tvName.setText(videoData.getString("username"));
            tvTitle.setText(videoData.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getVideoInfo();
    }

    private void getVideoInfo() {
        HashMap<String, String> map = new HashMap<>();
        try {
            // If video_id is missing, the exception is printed and the request is sent without it.
            map.put("video_id",videoData.getString("video_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyOkHttpUtils.post(ApiManager.VIDEO_INFO, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                // Failures are only logged; the view count and guardian avatars keep their layout
                // defaults.
                LogUtils.e(error);
            }
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The view count is shown first. Only the first guardian group is used, and an
                    // empty guardian array throws before any avatar is shown.
                    String views = result.getJSONObject("data").getString("views");
                    tvBfl.setText(views);
                    JSONArray listBean = result.getJSONObject("data").getJSONArray("guardian").getJSONObject(0).getJSONArray("user_list");
                    // Only indexes 0 to 4 have an avatar view. With 7 users the first 5 are shown;
                    // with 2 users only civShb1 and civShb2 are made visible.
                    for (int i = 0; i < listBean.length(); i++) {
                        switch (i){
                            case 0:
                                civShb1.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(listBean.getJSONObject(i).getString("avatar")).into(civShb1);
                                break;
                            case 1:
                                civShb2.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(listBean.getJSONObject(i).getString("avatar")).into(civShb2);
                                break;
                            case 2:
                                civShb3.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(listBean.getJSONObject(i).getString("avatar")).into(civShb3);
                                break;
                            case 3:
                                civShb4.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(listBean.getJSONObject(i).getString("avatar")).into(civShb4);
                                break;
                            case 4:
                                civShb5.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(listBean.getJSONObject(i).getString("avatar")).into(civShb5);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        txvVideo.startVideo();
    }

    /**
     * 可见时继续播放，不可见时暂停
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound, and the null check skips the player
        // calls in that case.
        if (txvVideo == null) {
            return;
        }
        if (isVisibleToUser) {
            // Called on the player class rather than on txvVideo.
            MyVideoPlayer.goOnPlayOnResume();
        } else {
            MyVideoPlayer.goOnPlayOnPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the start button is hidden; if it is showing, playback is left as it
        // is.
        if (txvVideo!=null&&txvVideo.iv_start.getVisibility()==View.GONE){
            MyVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (txvVideo!=null){
            MyVideoPlayer.goOnPlayOnPause();
        }
    }

    /**
     * 注销事件总线并释放播放器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(txvVideo != null) {
            // Releases through the class, so any playing video is released, not only this
            // fragment's player.
            MyVideoPlayer.releaseAllVideos();
        }
    }




    /**
     * 按屏幕宽度比例扩大抽屉右侧的滑动触发区域
     *
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Does nothing without an activity or a drawer.
        if (activity == null || drawerLayout == null)
            return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");//Right
            rightDraggerField.setAccessible(true);

            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            // The current edge size is read so that Math.max never shrinks it. For example, with a
            // display width of 1080 and 0.5, the edge becomes 540 unless it was already larger.
            int edgeSize = edgeSizeField.getInt(rightDragger);

            // 设置新的边缘大小
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x *
                    displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
