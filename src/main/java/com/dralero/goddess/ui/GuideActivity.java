/*
 * Shows a swipeable guide banner whose pages are images fetched from ApiManager.PAGE_YD, and moves
 * on to LoginActivity when enter or skip is tapped. onCreate runs initView, setListener and
 * getPics in that order. The order matters because initView sets the layout and finds
 * mBackgroundBanner, which both later steps use. Tapping enter or skip writes "0" through
 * ShareUtils.setIsFirst before leaving.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.bumptech.glide.Glide;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.ShareUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity {

    private BGABanner mBackgroundBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(this, false);
        initView();
        setListener();
        getPics();
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        setContentView(R.layout.activity_guide);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
    }

    /*
     * 设置监听器
     * */
    private void setListener() {
        // The banner finds the enter button and skip text by id and calls the same delegate for
        // either one.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                ShareUtils.setIsFirst("0");
                startActivity(LoginActivity.class);
                // Finishing after starting LoginActivity removes the guide from the back stack, so
                // back from login does not return here.
                finish();
            }
        });
    }

    /*
     * 获取图片列表
     * */
    private void getPics() {
        OkHttpUtils.post()
                .url(ApiManager.PAGE_YD)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Each element of data must carry a "pic" string; a missing key or
                            // non-array data throws JSONException, which is logged, and the banner
                            // gets no pages. With three elements, three ImageViews are built in
                            // order and become three pages.
                            JSONArray data = response.getJSONArray("data");
                            List<View> views = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                ImageView imageView = new ImageView(GuideActivity.this);
                                // FIT_XY stretches each image to fill its page regardless of
                                // aspect ratio.
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(GuideActivity.this)
                                        .load(data.getJSONObject(i).getString("pic"))
                                        .into(imageView);
                                views.add(imageView);
                            }
                            mBackgroundBanner.setData(views);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 使用本地引导图
     * */
    private void processLogic() {
        // 设置数据源
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // Three local mipmap images become the pages, and CENTER_CROP fills each page while
        // keeping aspect ratio and cropping the overflow.
        mBackgroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.spalsh1, R.mipmap.spalsh2, R.mipmap.spalsh3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is reapplied every time the activity resumes.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
