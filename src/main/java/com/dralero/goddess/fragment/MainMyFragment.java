/*
 * Drives the profile screen. onActivityCreated sets up the toolbar settings button and requests
 * the banner data once, and every onResume fetches the user record to fill the name, VIP label,
 * ranking text, phone, avatar, role badges and info prompt. Banner clicks are routed by position,
 * and the third banner's content comes from a "banner_3" EventBus event kept in a field. One click
 * handler maps each entry view to an activity, except one entry that instead posts the "my_sx"
 * event, which switches MainMsgFragment to its second tab. EventBus registration starts in
 * onCreateView and ends, together with the view bindings, in onDestroyView.
 */
package com.dralero.goddess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.BannerModel;
import com.dralero.goddess.ui.CommonWebBrowseActivity;
import com.dralero.goddess.ui.GoShoppingActivity;
import com.dralero.goddess.ui.GzwdActivity;
import com.dralero.goddess.ui.HqgsZcrActivity;
import com.dralero.goddess.ui.MlshxActivity;
import com.dralero.goddess.ui.MyMarriageActivity;
import com.dralero.goddess.ui.MyTeamActivity;
import com.dralero.goddess.ui.MyVideoActivity;
import com.dralero.goddess.ui.QianBaoActivity;
import com.dralero.goddess.ui.QianDaoActivity;
import com.dralero.goddess.ui.RegisterPerfectInfoActivity;
import com.dralero.goddess.ui.RqbActivity;
import com.dralero.goddess.ui.SetupActivity;
import com.dralero.goddess.ui.ShgwdActivity;
import com.dralero.goddess.ui.ShjlActivity;
import com.dralero.goddess.ui.ShopWebActivity;
import com.dralero.goddess.ui.ShwdActivity;
import com.dralero.goddess.ui.TchdpActivity;
import com.dralero.goddess.ui.TxjlActivity;
import com.dralero.goddess.ui.UserInfoActivity;
import com.dralero.goddess.ui.VIPListActivity;
import com.dralero.goddess.ui.WdgzActivity;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.ui.WshdActivity;
import com.dralero.goddess.ui.XmdsListActivity;
import com.dralero.goddess.ui.XqbmxxActivity;
import com.dralero.goddess.ui.XqscActivity;
import com.dralero.goddess.ui.YmzxActivity;
import com.dralero.goddess.utils.DimenUtils;
import com.dralero.goddess.utils.GsonHelper;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainMyFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.main_my_vip_tv)
    TextView mVipTv;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.my_top_banner)
    Banner mBanner;
    @BindView(R.id.ll_ktvip)
    LinearLayout mVipLlyt;
    @BindView(R.id.mian_my_improve_info_tv)
    TextView mImproveInfoTv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_dl)
    TextView ivDl;
    @BindView(R.id.iv_hn)
    TextView ivHn;
    @BindView(R.id.iv_operator)
    TextView mYys;
    @BindView(R.id.iv_partner)
    TextView mHhr;
    View mRootView;
    Unbinder unbinder;

    public static MainMyFragment newInstance() {
        MainMyFragment fragment = new MainMyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_my, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // This registration pairs with the unregister in onDestroyView, and from this point
        // getBannerData can receive "banner_3" events.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.setStatusBarView(this, statusBar);
        initToolBar(mRootView, "我的");
        initView();
    }

    private void initView() {
        // Turns the toolbar's right image into a shortcut that opens SetupActivity.
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_fragment_my_1);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SetupActivity.class);
            }
        });
        // The banner is requested only here, so it loads once per view creation, whereas user info
        // is refetched on every onResume.
        initBanner();
    }

    private void initBanner() {
        MyOkHttpUtils.post(ApiManager.USER_BANNER)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The response can arrive after the view was unbound or the fragment
                        // detached. Returning early then avoids touching cleared view fields or
                        // calling into a null Activity.
                        if (mBanner == null || getActivity() == null) return;
                        System.out.println("---- 轮播图 = " + jsonObject.toString());
                        final BannerModel bannerModel = GsonHelper.fromJson(jsonObject.toString(), BannerModel.class);
                        // Only code 1 configures the banner. Any other code leaves it unset, and
                        // onError below ignores failures, so in both cases the user sees no
                        // message.
                        if (bannerModel.getCode() == 1) {
                            mBanner.setIndicator(new CircleIndicator(getActivity()));
                            mBanner.setIndicatorNormalWidth((int) BannerUtils.dp2px(8));
                            mBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(8));
                            mBanner.setIndicatorGravity(1);
                            mBanner.setIndicatorSpace((int) BannerUtils.dp2px(10));
                            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) BannerUtils.dp2px(16), (int) BannerUtils.dp2px(6)));
                            // The banner spans the screen width less 30dp and keeps a 3.8:1 ratio.
                            // For example, on a 1080px-wide screen where 30dp is 90px, the width
                            // is 990 and the height is (int)(990 / 3.8) = 260.
                            int screenWidth = BGAPhotoPickerUtil.getScreenWidth() - DimenUtils.dp2px(getActivity(), 30);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 3.8));
                            mBanner.setLayoutParams(layoutParams);
                            mBanner.setAdapter(new BannerImageAdapter<BannerModel.DataDTO.BannerDTO>(
                                    bannerModel.getData().getBanner()) {
                                @Override
                                public void onBindView(BannerImageHolder holder, BannerModel.DataDTO.BannerDTO data, int position, int size) {
                                    // The image URL is read from bannerModel's list by position
                                    // rather than from the data argument. Both come from the same
                                    // list the adapter was built with.
                                    Glide.with(holder.itemView).load(
                                            bannerModel.getData().getBanner().get(position).getImage()).into(holder.imageView);
                                }
                            });
                            mBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    // The first banner always opens MyTeamActivity whatever its
                                    // data says. The third always opens WebViewActivity with
                                    // banner_3_content. Positions beyond 2 do nothing.
                                    if (position == 0) {
                                        startActivity(new Intent(getActivity(), MyTeamActivity.class));
                                    } else if (position == 1) {
                                        // A type of "url" on the second banner means a web link:
                                        // the HAOCHANPIN_URL link opens in ShopWebActivity and any
                                        // other link in CommonWebBrowseActivity. Any other type
                                        // instead passes the url field to WebViewActivity under
                                        // "content".
                                        if (TextUtils.equals("url",
                                                bannerModel.getData().getBanner().get(position).getType())) {
                                            if (TextUtils.equals(ApiManager.HAOCHANPIN_URL,
                                                    bannerModel.getData().getBanner().get(position).getUrl())) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), ShopWebActivity.class);
                                                intent.putExtra("url", ApiManager.HAOCHANPIN_URL);
                                                startActivity(intent);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url",
                                                        bannerModel.getData().getBanner().get(position).getUrl());
                                                startActivity(CommonWebBrowseActivity.class, bundle);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), WebViewActivity.class);
                                            intent.putExtra("content",
                                                    bannerModel.getData().getBanner().get(position).getUrl());
                                            startActivity(intent);
                                        }
                                    } else if (position == 2) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), WebViewActivity.class);
                                        intent.putExtra("content", banner_3_content);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the profile is refetched each time the fragment returns to
        // the foreground, not only when it is first shown.
        getUserInfo();
    }

    /**
     * One handler serves every view listed in the annotation, and each listed id has a case. Some
     * ids share a case and open the same screen: civ_head with ll_userinfo, tv_rqphb with tv_rqph,
     * and tv_xmds with tv_xmdsbm.
     */
    @OnClick({R.id.civ_head, R.id.ll_userinfo, R.id.ll_ktvip, R.id.tv_team, R.id.tv_shwd, R.id.tv_wshd, R.id.tv_shgwd, R.id.tv_shjl, R.id.tv_wdsp,
            R.id.tv_ymzx, R.id.tv_rqphb, R.id.tv_wdgz, R.id.tv_gzwd, R.id.tv_wdqb, R.id.tv_txjl, R.id.tv_hcphsc, R.id.tv_shopping, R.id.tv_xmds, R.id.tv_xmdsbm,
            R.id.tv_hqgs, R.id.tv_wdsx, R.id.tv_xqsc, R.id.tv_mlshx, R.id.tv_xqbmxx, R.id.tv_wdqd, R.id.tv_tchdp, R.id.tv_rqph,
            R.id.mian_my_improve_info_tv, R.id.my_marriage_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_marriage_tv:
                startActivity(MyMarriageActivity.class);
                break;
            case R.id.mian_my_improve_info_tv:
                // 完善资料
                Bundle bundle = new Bundle();
                // RegisterPerfectInfoActivity receives this entry's request as a "type" extra that
                // is always 2.
                bundle.putInt("type", 2);
                startActivity(RegisterPerfectInfoActivity.class, bundle);
                break;
            case R.id.civ_head:
            case R.id.ll_userinfo:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.ll_ktvip:
                startActivity(VIPListActivity.class);
                break;
            case R.id.tv_shopping:
                // Most cases use BaseFragment's startActivity(Class) or startActivity(Class,
                // Bundle) helpers, while a few build an Intent and call the platform
                // startActivity(Intent) directly.
                startActivity(new Intent(getActivity(), GoShoppingActivity.class));
                break;
            case R.id.tv_team:
                startActivity(new Intent(getActivity(), MyTeamActivity.class));
                break;
            case R.id.tv_shwd:
                startActivity(ShwdActivity.class);
                break;
            case R.id.tv_wshd:
                startActivity(WshdActivity.class);
                break;
            case R.id.tv_shjl:
                startActivity(ShjlActivity.class);
                break;
            case R.id.tv_shgwd:
                startActivity(ShgwdActivity.class);
                break;
            case R.id.tv_wdsp:
                startActivity(MyVideoActivity.class);
                break;
            case R.id.tv_ymzx:
                startActivity(YmzxActivity.class);
                break;
            case R.id.tv_rqphb:
            case R.id.tv_rqph:
                startActivity(RqbActivity.class);
                break;
            case R.id.tv_wdgz:
                startActivity(WdgzActivity.class);
                break;
            case R.id.tv_gzwd:
                startActivity(GzwdActivity.class);
                break;
            case R.id.tv_wdqb:
                startActivity(QianBaoActivity.class);
                break;
            case R.id.tv_txjl:
                startActivity(TxjlActivity.class);
                break;
            case R.id.tv_wdqd:
                startActivity(QianDaoActivity.class);
                break;
            case R.id.tv_tchdp:
                startActivity(TchdpActivity.class);
                break;
            case R.id.tv_hqgs:
                startActivity(HqgsZcrActivity.class);
                break;
            case R.id.tv_mlshx:
                startActivity(MlshxActivity.class);
                break;
            case R.id.tv_xqbmxx:
                startActivity(XqbmxxActivity.class);
                break;
            case R.id.tv_hcphsc:
                // This uses the same target and extra as the second banner when its link equals
                // HAOCHANPIN_URL, so both paths open ShopWebActivity with that url.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopWebActivity.class);
                intent.putExtra("url", ApiManager.HAOCHANPIN_URL);
                startActivity(intent);
                break;
            case R.id.tv_wdsx:
                // No activity starts here. MainMsgFragment.onSx handles the "my_sx" event and
                // switches that fragment to its second tab, but only while it is registered, that
                // is, after its onActivityCreated and before its onDestroyView.
                EventBus.getDefault().post("", "my_sx");
                break;
            case R.id.tv_xqsc:
                startActivity(XqscActivity.class);
                break;
            case R.id.tv_xmds:
            case R.id.tv_xmdsbm:
                startActivity(XmdsListActivity.class);
                break;
        }
    }

    public void getUserInfo() {
        MyOkHttpUtils.post(ApiManager.USER_INFO).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Returns early if the response arrives after the bindings were cleared or the
                // fragment was detached.
                if (tvName == null || getActivity() == null) return;
                // A missing or mistyped key throws JSONException and stops the remaining updates.
                // Views already set keep the new values, while later ones keep whatever the
                // previous response put there.
                try {
                    tvName.setText(jsonObject.getJSONObject("data").getString("name"));
                    mVipTv.setText(jsonObject.getJSONObject("data").getString("vip"));
                    tvInfo.setText("全国人气排名：" + jsonObject.getJSONObject("data").getString("ranking_country")
                            + "\n省人气排名：" + jsonObject.getJSONObject("data").getString("ranking_province")
                            + "\n市人气排名：" + jsonObject.getJSONObject("data").getString("ranking_city")
                            + "\n区/县人气排名：" + jsonObject.getJSONObject("data").getString("ranking_area")
                            + "\n票数：" + jsonObject.getJSONObject("data").getString("got_stars"));
                    tvPhone.setText(jsonObject.getJSONObject("data").getString("mobile"));
                    Glide.with(getActivity()).load(jsonObject.getJSONObject("data").getString("avatar")).into(civHead);
                    int isAgent = jsonObject.getJSONObject("data").getInt("is_agent");
                    int isMatchmaker = jsonObject.getJSONObject("data").getInt("is_matchmaker");
                    int isOperator = jsonObject.getJSONObject("data").getInt("is_operator");
                    int isPartner = jsonObject.getJSONObject("data").getInt("is_partner");
                    // A vip string with any characters hides the VIP offer row with INVISIBLE,
                    // which keeps its space in the layout. A zero-length vip string shows the row.
                    if (jsonObject.getJSONObject("data").getString("vip").length() > 0) {
                        mVipLlyt.setVisibility(View.INVISIBLE);
                    } else {
                        mVipLlyt.setVisibility(View.VISIBLE);
                    }
                    // Each role flag shows its badge only when it equals 1. Any other value, such
                    // as 0 or 2, removes the badge with GONE, so the surrounding layout closes up.
                    if (isAgent == 1) {
                        ivDl.setVisibility(View.VISIBLE);
                    } else {
                        ivDl.setVisibility(View.GONE);
                    }
                    if (isMatchmaker == 1) {
                        ivHn.setVisibility(View.VISIBLE);
                    } else {
                        ivHn.setVisibility(View.GONE);
                    }
                    if (isOperator == 1) {
                        mYys.setVisibility(View.VISIBLE);
                    } else {
                        mYys.setVisibility(View.GONE);
                    }
                    if (isPartner == 1) {
                        mHhr.setVisibility(View.VISIBLE);
                    } else {
                        mHhr.setVisibility(View.GONE);
                    }
                    // 判断用户信息是否完善
                    if (jsonObject.getJSONObject("data").getInt("info_completed") == 0) {
                        mImproveInfoTv.setVisibility(View.VISIBLE);
                    } else {
                        mImproveInfoTv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Unlike initBanner, a failed profile request is reported to the user with a
                // toast.
                showToast(error);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Holds the latest "banner_3" payload and is read when the third banner is clicked. A click
     * before any event arrives passes this initial value.
     */
    private String banner_3_content = "";

    /**
     * The subscriber only stores the content and touches no views, so it behaves the same whether
     * or not the banner has loaded or is bound.
     */
    @Subscriber(tag = "banner_3")
    public void getBannerData(String content) {
        banner_3_content = content;
    }

}
