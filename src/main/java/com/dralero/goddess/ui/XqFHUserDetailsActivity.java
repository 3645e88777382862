/*
 * Loads and shows one profile's details. onCreate binds the layout's views, stores the rich_id
 * intent extra in a field, and sets up the status bar, toolbar and back action. It then calls
 * initData, which posts that id to ApiManager.FH_RICHINFO. The reply's data object is copied key
 * by key into twelve TextViews, and multipleStatusView shows a loading state while the request
 * runs. ButterKnife.bind must run before initData, because the callbacks write into the annotated
 * fields that binding fills.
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

import org.json.JSONException;
import org.json.JSONObject;

public class XqFHUserDetailsActivity extends BaseActivity {
    private String rich_id;//  企业家id

    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.zc_tv)
    TextView mZcTv;
    @BindView(R.id.hyzk_tv)
    TextView mHyzkTv;
    @BindView(R.id.edu_tv)
    TextView mEduTv;
    @BindView(R.id.height_tv)
    TextView mHeightTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.minzu_tv)
    TextView mMinZuTv;
    @BindView(R.id.hj_adress_tv)
    TextView mHjAdressTv;
    @BindView(R.id.adress_tv)
    TextView mAdressTv;
    @BindView(R.id.zoyq_tv)
    TextView mZoyqTv;
    @BindView(R.id.hn_tv)
    TextView mHnTv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnxqbm_user_details_layout);
        ButterKnife.bind(this);
        // Read before initData so the request map can use it. If the extra is absent, the value is
        // null and is still put into the map under "rich_id".
        rich_id = getIntent().getStringExtra("rich_id");
        initStatusBar(this, true);
        initToolBar(this, "用户详情");
        showBack(this);
        initData();
    }

    private void initData() {
        // The loading state is shown before the request. Both callbacks hide it before doing
        // anything else, so a parse failure in onSuccess still clears it.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("rich_id", rich_id);
        MyOkHttpUtils.post(ApiManager.FH_RICHINFO, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                System.out.println("---- 企业家报名信息 = " + object.toString());
                try {
                    // The first missing key throws JSONException at that call. Views set before it
                    // show the new values, views after it keep their layout text, and the
                    // exception is printed and a toast tells the user the details did not load.
                    JSONObject jsonObject = object.getJSONObject("data");
                    mSexTv.setText(jsonObject.getString("gender"));
                    mAgeTv.setText(jsonObject.getString("age"));
                    mZcTv.setText(jsonObject.getString("net_assets"));
                    mHyzkTv.setText(jsonObject.getString("marital_status"));
                    mEduTv.setText(jsonObject.getString("qualification"));
                    mHeightTv.setText(jsonObject.getString("height"));
                    mWeightTv.setText(jsonObject.getString("weight"));
                    mMinZuTv.setText(jsonObject.getString("nation"));
                    // Joins three values with hyphens: province "A", city "B" and area "C" give
                    // "A-B-C". The next line does the same with the current_residence keys.
                    mHjAdressTv.setText(jsonObject.getString("domicile_place_province") + "-" + jsonObject.getString("domicile_place_city") + "-" + jsonObject.getString("domicile_place_area"));
                    mAdressTv.setText(jsonObject.getString("current_residence_province") + "-" + jsonObject.getString("current_residence_city") + "-" + jsonObject.getString("current_residence_area"));
                    mZoyqTv.setText(jsonObject.getString("mate_demands"));
                    mHnTv.setText(jsonObject.getString("matchmaker"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("信息获取失败");
                }
            }
        });
    }
}
