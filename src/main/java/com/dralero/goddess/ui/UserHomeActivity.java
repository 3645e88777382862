/*
 * Shows one user's profile page for the user id passed in the launching intent. onCreate binds the
 * views and reads that id, initView wires the listeners and a two-page pager, and initData then
 * requests the profile. The profile response fills the header text and images, sets the follow
 * button's label from i_have_followed, and builds the tab titles from the video and life-show
 * counts. gz reads that same label to decide between following and unfollowing, and the server's
 * reply rewrites it, so the label is the only follow state the screen keeps. The share, guard and
 * gift popups all open from here, and the guard and gift popups get the same user_id.
 */
package com.dralero.goddess.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.CwshzPopupView;
import com.dralero.goddess.dialog.LiWuPopupView;
import com.dralero.goddess.dialog.SharePopupView;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.fragment.MyShxFragment;
import com.dralero.goddess.fragment.MyVideoFragment;
import com.dralero.goddess.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_hz)
    TextView tvHz;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_gz_btn)
    TextView tvGzBtn;
    @BindView(R.id.tv_pminfo)
    TextView tvPminfo;
    @BindView(R.id.tv_liaotian)
    TextView tvLiaotian;
    /**
     * Set once in onCreate from the "user_id" extra and shared by every request, fragment and
     * launched screen; it is null if the extra is absent.
     */
    private String user_id;
    @BindView(R.id.tv_vip)
    TextView mVipTv;
    /**
     * Page order here must match the tab order built in initData (index 0 videos, index 1 life
     * shows), because a tab position is passed straight to the pager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.user_home_guard_tv)
    TextView mGuardTv;
    @BindView(R.id.user_home_send_flower_tv)
    TextView mSendFlowerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        // Binding must come before initView and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "");
        showBack(this);
        // Read before initView because the fragments and click handlers capture this id.
        user_id = getIntent().getStringExtra("user_id");
        initView();
        initData();
    }

    private void initView() {
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_mlshx_share);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(UserHomeActivity.this).asCustom(new SharePopupView(UserHomeActivity.this)
                        .setTitle("欢迎加入同城女神相亲平台")
                        .setDescr("相亲找对象就上同城女神APP,女神男神任你挑选，七大相亲专场让您快速脱单")
                        .setImgUrl("http://app.shareapp.example/assets/img/logo.jpg")
                        .setUrl("https://app.shareapp.example/app.html")).show();
            }
        });
        tvLiaotian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                startActivity(ChatMsgActivity.class, bundle);
            }
        });
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fragments.add(MyVideoFragment.newInstance(user_id));
        fragments.add(MyShxFragment.newInstance(user_id));
        // The limit equals the page count (2), so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPageAdapter(getFragmentManager(), fragments));
        tvGzBtn.setOnClickListener(view -> gz());
        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                startActivity(UserDetailActivity.class, bundle);
            }
        });
        mGuardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(UserHomeActivity.this)
                        .autoFocusEditText(false)
                        .asCustom(new CwshzPopupView(UserHomeActivity.this, user_id)
                                .setBtnClickListener(new CwshzPopupView.BtnClickListener() {
                                    @Override
                                    public void result() {

                                    }
                                })
                        ).show();
            }
        });
        mSendFlowerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(UserHomeActivity.this)
                        .autoFocusEditText(false)
                        .asCustom(new LiWuPopupView(UserHomeActivity.this, "", "", "", user_id))
                        .show();
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // Each field is read with getString or getInt, which throw JSONException on a missing key.
        // The catch then skips every later view, so a missing early field such as name leaves all
        // the views after it unchanged.
        MyOkHttpUtils.post(ApiManager.USER_HOME_INFO, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    tvName.setText(data.getString("name"));
                    mVipTv.setText(data.getString("vip"));
                    tvContent.setText(data.getString("bio"));
                    Glide.with(UserHomeActivity.this).load(data.getString("background_image")).into(ivTopBg);
                    Glide.with(UserHomeActivity.this).load(data.getString("avatar")).into(civHead);
                    tvGz.setText(data.getString("followed"));
                    tvHz.setText(data.getString("got_stars"));
                    tvSc.setText(data.getString("be_favorites"));
                    // Any value other than 1 shows the follow label, and gz later reads that label
                    // as "not following".
                    if (data.getInt("i_have_followed") == 1) {
                        tvGzBtn.setText("取消关注");
                    } else {
                        tvGzBtn.setText("关注");
                    }
                    // The tabs exist only after this success callback. Until then the tab layout
                    // has no entries, while the pager already holds both pages.
                    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                    mTabEntities.add(new TabEntity("视频" + data.getString("video_total")));
                    mTabEntities.add(new TabEntity("生活秀" + data.getString("lives_total")));
                    commonTabLayout.setTabData(mTabEntities);
                    // got_stars is shown twice, here as the vote count and in tvHz.
                    tvPminfo.setText("全国人气排名：" + data.getString("ranking_country") + "        省人气排名：" + data.getString("ranking_province") + "        市人气排名：" + data.getString("ranking_city") + "        区/县人气排名：" + data.getString("ranking_area") + "        票数："+data.getString("got_stars"));
                    tvPminfo.requestFocus();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Toggles follow state: option "1" follows, "2" unfollows, based on the button's current text.
    private void gz() {
        HashMap<String, String> map = new HashMap<>();
        // Only the exact follow label sends option "1"; any other text, including the unfollow
        // label, sends option "2".
        if (tvGzBtn.getText().toString().equals("关注")) {
            map.put("option", "1");
        } else {
            map.put("option", "2");
        }
        map.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.GRZX_GZ, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    showToast(jsonObject.getString("msg"));
                    // The label comes from the server's followed flag rather than being flipped
                    // locally, so it matches the server even if the requested option changed
                    // nothing.
                    if (jsonObject.getJSONObject("data").getInt("followed") == 1) {
                        tvGzBtn.setText("取消关注");
                    } else {
                        tvGzBtn.setText("关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
