/*
 * Builds a ranking screen whose tabs, pages, notice banner and city picker are all filled from the
 * server. onCreate binds views, registers with the default EventBus, sets up the toolbar, then
 * sends three separate POST requests. The notice request sets the banner title and opens its
 * content in a web view on tap. The type request yields one RqbItemFragment and one tab title per
 * entry. The city request keeps the cities array as a JSON string, which the toolbar's right icon
 * needs before it can open a three-level picker.
 */
package com.dralero.goddess.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.fragment.RqbItemFragment;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.dralero.goddess.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RqbActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    SlidingTabLayout commonTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Filled by getType in server order and handed to the adapter, so page i in the pager matches
     * titles[i] in the tab strip.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until getCityData succeeds; the picker click checks it and shows a toast instead
     * of opening.
     */
    private String cityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rqb);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initToolBar(this, "人气榜");
        showBack(this);
        initView();
        // The three requests are independent and may complete in any order; none reads another's
        // result.
        getNotice();
        getType();
        getCityData();
    }

    private void initView() {
        ivToolbarRight.setImageResource(R.mipmap.icon_rqb_ss);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cityData == null){
                    showToast("地区数据获取失败");
                    return;
                }
                // The popup receives the raw JSON text of the cities array exactly as stored by
                // getCityData.
                MyCityPickerPopup popup = new MyCityPickerPopup(RqbActivity.this,cityData);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String s, String s1, String s2) {

                    }
                    @Override
                    public void onCityConfirm(String s, String s1, String s2, View view) {
                        // Only echoes the choice, e.g. picks A, B and C show "A - B - C"; the
                        // selection is not stored.
                        showToast(s + " - " + s1 + " - " + s2);
                    }
                });
                new XPopup.Builder(RqbActivity.this)
                        .asCustom(popup)
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取公告
     */
    private void getNotice() {
        MyOkHttpUtils
                .post(ApiManager.RQB_NOTICE)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            // Expects data.title and data.content; if either is missing a
                            // JSONException is printed and the banner gets no text or click
                            // listener.
                            String title = jsonObject.getJSONObject("data").getString("title");
                            String content = jsonObject.getJSONObject("data").getString("content");
                            tvNotice.setText(title);
                            // Attached only after a successful parse, so content is the string
                            // just read.
                            tvNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title","公告");
                                    // The fixed title and the notice content travel to
                                    // WebViewActivity in one bundle under "title" and "content".
                                    bundle.putString("content",content);
                                    startActivity(WebViewActivity.class,bundle);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取类型
     */
    private void getType() {
        MyOkHttpUtils
                .post(ApiManager.RQB_TYPE)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            // titles and fragments are filled in the same loop so tab i and page i
                            // correspond; a list of 3 entries gives 3 tabs and 3 fragments.
                            String[] titles = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                titles[i] = jsonObject1.getString("name");
                                // Each page is created with its category_id as a string, while
                                // name becomes its tab label.
                                RqbItemFragment rqbItemFragment = RqbItemFragment.newInstance(jsonObject1.getString("category_id"));
                                fragments.add(rqbItemFragment);
                            }
                            // A limit equal to the page count keeps every page's fragment alive,
                            // so switching tabs does not recreate them.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            viewPager.setAdapter(new MainPageAdapter(getFragmentManager(), fragments));
                            // Runs after setAdapter because the tab layout reads the pager's
                            // adapter when it is attached.
                            commonTabLayout.setViewPager(viewPager, titles);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getCityData() {
        OkHttpUtils
                .post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast("获取地区数据失败");
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            // The cities array is turned back into a string; on a request error or
                            // bad JSON cityData stays null.
                            cityData = jsonObject.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the cached city JSON, or null if getCityData has not succeeded.
     */
    public String getCityDataStr() {
        return cityData;
    }
}
