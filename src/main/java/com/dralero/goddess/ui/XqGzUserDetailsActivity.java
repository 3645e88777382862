/*
 * Loads and shows the details of one record. onCreate binds views and sets up the status bar,
 * toolbar and back action, then initData posts the intent's record_id extra to
 * ApiManager.GX_GOVINFO. On success the reply's data object is copied into nine TextViews, and on
 * error the message is shown as a toast. multipleStatusView covers the request with a loading
 * state that both callbacks end.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XqGzUserDetailsActivity extends BaseActivity {
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.height_tv)
    TextView mHeightTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.edu_tv)
    TextView mEduTv;
    @BindView(R.id.dwmc_tv)
    TextView mDwmcTv;
    @BindView(R.id.xjzd_tv)
    TextView mXjzdTv;
    @BindView(R.id.hongniang_tv)
    TextView mHnTv;
    @BindView(R.id.zoyq_tv)
    TextView mZoyqTv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_gz_user_details_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "用户详情");
        showBack(this);
        initData();
    }

    private void initData() {
        multipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The id is read here rather than kept in a field, so initData rereads the launching
        // intent each time it runs. A missing extra puts null into the map.
        String record_id = getIntent().getStringExtra("record_id");
        map.put("record_id", record_id);
        MyOkHttpUtils.post(ApiManager.GX_GOVINFO, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Hidden before parsing, so the loading state ends even when a key is missing.
                multipleStatusView.hideLoading();
                System.out.println("---- 公职人员报名信息 = " + object.toString());
                try {
                    // data must be an object that holds every key read below. The first missing
                    // key throws JSONException, and views after it keep their layout text.
                    JSONObject jsonObject = object.getJSONObject("data");
                    mSexTv.setText(jsonObject.getString("gender"));
                    mAgeTv.setText(jsonObject.getString("age"));
                    mHeightTv.setText(jsonObject.getString("height"));
                    mWeightTv.setText(jsonObject.getString("weight"));
                    mEduTv.setText(jsonObject.getString("qualification"));
                    mDwmcTv.setText(jsonObject.getString("enterprise"));
                    // Hyphen-joined address: "A", "B" and "C" become "A-B-C".
                    mXjzdTv.setText(jsonObject.getString("current_residence_province") + "-" + jsonObject.getString("current_residence_city") + "-" + jsonObject.getString("current_residence_area"));
                    // In this layout mHnTv is bound to R.id.hongniang_tv, not R.id.hn_tv.
                    mHnTv.setText(jsonObject.getString("matchmaker"));
                    mZoyqTv.setText(jsonObject.getString("mate_demands"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("信息获取失败");
                }
            }
        });
    }

}
