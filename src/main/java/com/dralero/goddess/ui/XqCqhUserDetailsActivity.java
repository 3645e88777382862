/*
 * Shows the details of one record, chosen by the "record_id" intent extra, on a read-only screen.
 * onCreate binds the views and sets the image list's layout manager, then initData posts the id to
 * ApiManager.CQH_INFO. On success the fields of the "data" object are written into the text views,
 * and its "image" strings are shown through GeRenXingXiangZhaoAdapter. Errors are shown in a toast
 * and leave the views as the layout defines them.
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

/**
 * 用户详情
 */
public class XqCqhUserDetailsActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_cqh_user_details_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "用户详情");
        showBack(this);
        // initView sets the layout manager before any response arrives, so the adapter that the
        // success callback attaches can lay out at once.
        initView();
        initData();
    }

    private void initView(){
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The default orientation is vertical, so one image goes in each row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initData() {
        multipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        // Null if the extra is absent, and it is put into the map as it is.
        String record_id = getIntent().getStringExtra("record_id");
        map.put("record_id",record_id);
        MyOkHttpUtils.post(ApiManager.CQH_INFO,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String err) {
                multipleStatusView.hideLoading();
                showToast(err);
            }

            @Override
            public void onSuccess(JSONObject res) {
                multipleStatusView.hideLoading();
                System.out.println("---- 拆迁户报名信息 = " + res.toString());
                try {
                    // Views are filled in order. A missing key throws at that point, so the views
                    // before it are set and the later ones, including the images, are not.
                    JSONObject data = res.getJSONObject("data");
                    mSexTv.setText(data.getString("gender"));
                    mAgeTv.setText(data.getString("age"));
                    mHeightTv.setText(data.getString("height"));
                    mWeightTv.setText(data.getString("weight"));
                    mEduTv.setText(data.getString("qualification"));
                    // The three parts are joined with "-". For example, province P, city C and
                    // area A show as "P-C-A".
                    mXjzdTv.setText(data.getString("current_residence_province")+"-"+data.getString("current_residence_city")+"-"+data.getString("current_residence_area"));
                    mHnTv.setText(data.getString("matchmaker"));
                    mZoyqTv.setText(data.getString("mate_demands"));
                    JSONArray image = data.getJSONArray("image");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < image.length(); i++) {
                        // Each element is cast to String, so the array is expected to hold only
                        // strings.
                        list.add((String)image.get(i));
                    }
                    // Every successful response sets a new adapter, built with the item layout and
                    // the list.
                    mRecyclerView.setAdapter(new GeRenXingXiangZhaoAdapter(R.layout.adapter_gerenxingxiangzhao_layout,list));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("信息获取失败");
                }
            }
        });
    }
}
