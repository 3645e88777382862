/*
 * Hosts a two-page video pager under a tab bar: page 0 is the 同城 player list and page 1 the
 * all-videos player, with page 1 shown first. Choosing a tab moves the pager, resumes that page's
 * player and pauses the other. Choosing tab 0 also asks for a one-shot location fix, which is
 * posted on EventBus under "locationChanged". The search icon opens a filter popup; the choices
 * become request parameters, and a non-empty result opens SearchResultActivity. Views exist only
 * after onCreateView, so initView runs from onActivityCreated, and the resume and pause relays
 * depend on the tab bar it builds.
 */
package com.dralero.goddess.videos.play;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.VideoSearchPopupView;
import com.dralero.goddess.entity.TabEntity;
import com.dralero.goddess.fragment.BaseFragment;
import com.dralero.goddess.model.LocationModel;
import com.dralero.goddess.model.SerializableHashMap;
import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.RqbActivity;
import com.dralero.goddess.ui.SearchResultActivity;
import com.dralero.goddess.ui.ShopWebActivity;
import com.dralero.goddess.ui.TchdpActivity;
import com.dralero.goddess.utils.GDMapUtils;
import com.dralero.goddess.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class OneFragment extends BaseFragment {
    private CommonTabLayout commonTabLayout;
    private ImageView ivSearch;
    private View statusBar;
    private TextView tvRqb, tvTchdp, tvHcp;
    /**
     * Set by ButterKnife in onCreateView and set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager vpActivityFragment;
    /**
     * Pager pages in order: index 0 is tcVideos and index 1 is allVideos, so a page index equals
     * its tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private TCVodPlayerFragmentNew tcVideos;         // 同城
    private VodPlayerFragmentNew allVideos;          // 视频

    /**
     * Empty until a location fix arrives; on the first initView they are still empty when tcVideos
     * is created.
     */
    private String province = "", city = "";

    public static OneFragment newInstance() {
        // The argument Bundle stays empty; no values are passed in.
        OneFragment fragment = new OneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    View mRootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tc_video_player, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the binding.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs mRootView from onCreateView, and it runs again each time the view is
        // recreated, building new child fragments and listeners.
        initView();
    }

    private void initView() {
        ivSearch = (ImageView) mRootView.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivity())
                        .asCustom(new VideoSearchPopupView(getActivity())
                                .setBtnClickListener(new VideoSearchPopupView.BtnClickListener() {
                                    @Override
                                    public void result(int identity, int gender, int qualification,
                                                       String domicilePlace, String currentResidence, String ageRange,
                                                       String heightRange, String jobNatureId, String nationId,
                                                       String haveChildren, int maritalStatus, String monthlyIncome) {
                                        // When the results tab is already current nothing changes;
                                        // otherwise the tab bar and pager are moved to page 1
                                        // separately, and playback is swapped by hand.
                                        if (commonTabLayout.getCurrentTab() == 1) {

                                        } else {
                                            commonTabLayout.setCurrentTab(1);
                                            vpActivityFragment.setCurrentItem(1);

                                            tcVideos.onInitPause();
                                            allVideos.onInitResume();
                                        }

                                        // -1 for the int filters and null for the string filters
                                        // mean "not chosen", and those keys are left out of the
                                        // request.
                                        HashMap<String, String> params = new HashMap<>();
                                        if (identity != -1)
                                            params.put("identity", identity + "");
                                        if (gender != -1)
                                            params.put("gender", gender + "");
                                        if (qualification != -1)
                                            params.put("qualification", qualification + "");
                                        if (domicilePlace != null) {
                                            // The place string is split on " - " into province,
                                            // city and area: "A - B" sends province A and city B,
                                            // "A - B - C" also sends area C, and four or more
                                            // parts send nothing. An empty string splits to one
                                            // empty part, so an empty province is sent.
                                            if (domicilePlace.split(" - ").length == 1)
                                                params.put("domicile_place_province", domicilePlace.split(" - ")[0]);
                                            else if (domicilePlace.split(" - ").length == 2) {
                                                params.put("domicile_place_province", domicilePlace.split(" - ")[0]);
                                                params.put("domicile_place_city", domicilePlace.split(" - ")[1]);
                                            } else if (domicilePlace.split(" - ").length == 3) {
                                                params.put("domicile_place_province", domicilePlace.split(" - ")[0]);
                                                params.put("domicile_place_city", domicilePlace.split(" - ")[1]);
                                                params.put("domicile_place_area", domicilePlace.split(" - ")[2]);
                                            }
                                        }
                                        if (currentResidence != null) {
                                            if (currentResidence.split(" - ").length == 1)
                                                params.put("current_residence_province", currentResidence.split(" - ")[0]);
                                            else if (currentResidence.split(" - ").length == 2) {
                                                params.put("current_residence_province", currentResidence.split(" - ")[0]);
                                                params.put("current_residence_city", currentResidence.split(" - ")[1]);
                                            } else if (currentResidence.split(" - ").length == 3) {
                                                params.put("current_residence_province", currentResidence.split(" - ")[0]);
                                                params.put("current_residence_city", currentResidence.split(" - ")[1]);
                                                params.put("current_residence_area", currentResidence.split(" - ")[2]);
                                            }
                                        }
                                        if (ageRange != null)
                                            params.put("age_range", ageRange);
                                        if (heightRange != null)
                                            params.put("height_range", heightRange);
                                        if (jobNatureId != null)
                                            params.put("job_nature_id", jobNatureId);
                                        if (nationId != null)
                                            params.put("nation_id", nationId);
                                        if (haveChildren != null)
                                            params.put("have_children", haveChildren);
                                        if (maritalStatus != -1)
                                            params.put("marital_status", String.valueOf(maritalStatus));
                                        if (monthlyIncome != null)
                                            params.put("monthly_income", monthlyIncome);
                                        // Every search asks for page 1 with 10 results; the same
                                        // map is later forwarded to the result screen.
                                        params.put("page", String.valueOf(1));
                                        params.put("pagesize", String.valueOf(10));
                                        searchData(params);
                                    }
                                }))
                        .show();
            }
        });
        // 状态栏高度
        statusBar = mRootView.findViewById(R.id.status_bar);
        // ImmersionBar sizes this placeholder view to the status bar height so the content sits
        // below the system bar.
        ImmersionBar.setStatusBarView(this, statusBar);
        tvRqb = (TextView) mRootView.findViewById(R.id.tv_rqb);
        tvTchdp = (TextView) mRootView.findViewById(R.id.tv_tchdp);
        tvHcp = (TextView) mRootView.findViewById(R.id.tv_hcp);
        tvRqb.setOnClickListener(v -> {
            startActivity(RqbActivity.class);
        });
        tvTchdp.setOnClickListener(v -> {
            startActivity(TchdpActivity.class);
        });
        tvHcp.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ShopWebActivity.class);
            // ShopWebActivity reads the page to open from the "url" extra.
            intent.putExtra("url", ApiManager.HAOCHANPIN_URL);
            startActivity(intent);
        });
        commonTabLayout = (CommonTabLayout) mRootView.findViewById(R.id.commonTabLayout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("同城"));
        tabs.add(new TabEntity("视频"));
        commonTabLayout.setTabData(tabs);
        // Starting on tab 1 matches the pager, which is also set to page 1 at the end of initView.
        commonTabLayout.setCurrentTab(1);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpActivityFragment.setCurrentItem(position);
                // The switch reads getCurrentTab() rather than the position argument to choose
                // which player resumes.
                switch (commonTabLayout.getCurrentTab()) {
                    case 0:
                        tcVideos.onInitResume();
                        allVideos.onInitPause();
                        // The 同城 list is loaded by the location event below, for the fix's region.
                        GDMapUtils gdMapUtils = new GDMapUtils();
                        gdMapUtils.startOnceLocation(getActivity(), new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                // Each time tab 0 is chosen a new fix is requested. The stored
                                // fields only feed a later initView; the already-created tcVideos
                                // learns the region only through the tagged EventBus post.
                                province = location.getProvince();
                                city = location.getCity();
                                LocationModel locationModel = new LocationModel();
                                locationModel.setProvince(province);
                                locationModel.setCity(city);
                                EventBus.getDefault().post(locationModel, "locationChanged");
                            }
                        });
                        break;
                    case 1:
                        tcVideos.onInitPause();
                        allVideos.onInitResume();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Receives the province and city values held when initView runs.
        tcVideos = TCVodPlayerFragmentNew.newInstance(province, city);
        allVideos = VodPlayerFragmentNew.newInstance();
        fragments.add(tcVideos);
        fragments.add(allVideos);
        // Setting the limit to the page count keeps both pages' fragments when they are off
        // screen, so switching tabs pauses and resumes players instead of recreating them.
        vpActivityFragment.setOffscreenPageLimit(fragments.size());
        vpActivityFragment.setAdapter(new MainPageAdapter(getChildFragmentManager(), fragments));
        vpActivityFragment.setCurrentItem(1);
    }

    /**
     * Posts the filters to the home search endpoint. On success, if the nested result list has
     * entries, the whole JSON text and the parameter map are passed to SearchResultActivity;
     * otherwise a toast reports no match.
     */
    private void searchData(final HashMap<String, String> params) {
        String url = ApiManager.HOME_SEARCH;
        MyOkHttpUtils.post(url, params).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Expects the response shaped as {"data": {"data": [...]}}; a missing key or
                    // wrong type throws JSONException, which is printed and nothing is shown.
                    if (result.getJSONObject("data").getJSONArray("data").length() > 0) {
                        Bundle bundle = new Bundle();
                        SerializableHashMap serializableHashMap = new SerializableHashMap();
                        serializableHashMap.setHashMap(params);
                        bundle.putString("searchData", result.toString());
                        bundle.putSerializable("params", serializableHashMap);
                        startActivity(SearchResultActivity.class, bundle);
                    } else showToast("未找到匹配用户");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both branches and after a caught exception, so every successful
                // response is printed.
                System.out.println("---- result = " + result);
            }

            @Override
            public void onError(String msg) {
                // The error text from the callback is shown to the user as a toast.
                showToast(msg);
            }
        });
    }

    // 本地播放器被选中,继续播放
    public void onInitResume() {
        // Only the child matching the current tab is resumed; the other player is left as it is.
        switch (commonTabLayout.getCurrentTab()) {
            case 0:
                tcVideos.onInitResume();
                break;
            case 1:
                allVideos.onInitResume();
                break;
        }
    }

    // 本地播放器被关掉,停止播放
    public void onInitPause() {
        // Before the view exists there is nothing playing to pause.
        if (commonTabLayout == null) {
            return;
        }
        // Pauses only the visible page's player; the off-screen one was already paused when its
        // tab was left.
        switch (commonTabLayout.getCurrentTab()) {
            case 0:
                tcVideos.onInitPause();
                break;
            case 1:
                allVideos.onInitPause();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity. Players resume only when its pager is on item 0; any
        // other item returns without touching either child.
        if (!(((MainActivity) getActivity()).getViewPager().getCurrentItem() == 0))
            return;
        // Resumes the same child that onInitResume would choose for the current tab.
        switch (commonTabLayout.getCurrentTab()) {
            case 0:
                tcVideos.onInitResume();
                break;
            case 1:
                allVideos.onInitResume();
                break;
        }
    }
}
