/*
 * Loads and shows one record's details along with a vertical list of images. onCreate binds views,
 * sets up the status bar, toolbar and back action, and prepares the RecyclerView. Then initData
 * posts the intent's record_id extra to ApiManager.SMNX_INFO. On success the text keys of the
 * reply's data object fill eight TextViews, and its image array becomes the list of strings handed
 * to a new GeRenXingXiangZhaoAdapter. multipleStatusView shows loading until either callback runs.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.adapter.GeRenXingXiangZhaoAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.dralero.goddess.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XqSmnvUserDetailsActivity extends BaseActivity {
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
    @BindView(R.id.xjzd_tv)
    TextView mXjzdTv;
    @BindView(R.id.hongniang_tv)
    TextView mHnTv;
    @BindView(R.id.zoyq_tv)
    TextView mZoyqTv;
    @BindView(R.id.gerenxingxiangzhao_rv)
    NoScrollRecyclerView mRecyclerView;
    private GeRenXingXiangZhaoAdapter mAdapter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_smnv_user_details_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "用户详情");
        showBack(this);
        // initView runs first, so the layout manager and animator are in place before onSuccess
        // attaches the adapter.
        initView();
        initData();
    }

    private void initView() {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        // A vertical LinearLayoutManager lays the image items out one per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        multipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        // A missing extra leaves record_id null, and null is what goes into the request map.
        String record_id = getIntent().getStringExtra("record_id");
        map.put("record_id", record_id);
        MyOkHttpUtils.post(ApiManager.SMNX_INFO, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Hidden before parsing, so a missing key cannot leave the loading state on
                // screen.
                multipleStatusView.hideLoading();
                System.out.println("---- 上门女婿报名信息 = " + object.toString());
                try {
                    JSONObject jsonObject = object.getJSONObject("data");
                    mSexTv.setText(jsonObject.getString("gender"));
                    mAgeTv.setText(jsonObject.getString("age"));
                    mHeightTv.setText(jsonObject.getString("height"));
                    mWeightTv.setText(jsonObject.getString("weight"));
                    mEduTv.setText(jsonObject.getString("qualification"));
                    mXjzdTv.setText(jsonObject.getString("current_residence_province") + "-" + jsonObject.getString("current_residence_city") + "-" + jsonObject.getString("current_residence_area"));
                    mHnTv.setText(jsonObject.getString("matchmaker"));
                    mZoyqTv.setText(jsonObject.getString("mate_demands"));
                    // Read after all the text fields. If any text key is missing, JSONException is
                    // thrown first, so no adapter is set and the list stays empty.
                    JSONArray array = jsonObject.getJSONArray("image");
                    List<String> mList = new ArrayList<>();
                    // Copies every element in order: an array of three strings yields a three-item
                    // list, and an empty array yields an empty list with no rows. Each element is
                    // cast directly, so it must be a JSON string.
                    for (int i = 0; i < array.length(); i++) {
                        mList.add((String) array.get(i));
                    }
                    // A new adapter is built from the finished list on each successful reply and
                    // replaces any earlier one.
                    mRecyclerView.setAdapter(new GeRenXingXiangZhaoAdapter(R.layout.adapter_gerenxingxiangzhao_layout, mList));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("信息获取失败");
                }
            }
        });
    }

}
