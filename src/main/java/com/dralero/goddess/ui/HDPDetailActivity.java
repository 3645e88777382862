/*
 * Shows one store's details (image, name, phone, region and address) fetched from
 * ApiManager.GGYD_DP_DETAIL for the launching intent's "id" extra. onCreate sets the layout,
 * registers with EventBus, binds the views and then calls getDetail. getDetail must follow
 * ButterKnife.bind because it writes to the bound views. The loading state is shown before the
 * request and hidden on both error and success.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HDPDetailActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_dpmc)
    TextView etDpmc;
    @BindView(R.id.et_sjh)
    TextView etSjh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.et_xxdz)
    TextView etXxdz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdp_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "详情");
        showBack(this);
        getDetail();
    }

    private void getDetail() {
        multipleStatusView.showLoading();
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        // The intent's "id" extra is sent as store_id; if the extra is absent, getStringExtra
        // gives null and that null goes into the map.
        objectObjectHashMap.put("store_id",getIntent().getStringExtra("id"));
        MyOkHttpUtils.post(ApiManager.GGYD_DP_DETAIL, objectObjectHashMap)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // The image is sized to full screen width and half that height, e.g.
                            // 1080 px wide gives 1080 by 540; integer division turns 1081 into
                            // 540.
                            int width= (int) SystemUtils.getScreenWidth(HDPDetailActivity.this);
                            ivImage.setLayoutParams(new LinearLayout.LayoutParams(width,width/2));
                            // Each field is read from "data" in turn; a missing key throws at that
                            // line, leaving the views set so far filled and the rest unchanged.
                            Glide.with(HDPDetailActivity.this).load(response.getJSONObject("data").getString("image")).into(ivImage);
                            etDpmc.setText(response.getJSONObject("data").getString("name"));
                            etSjh.setText(response.getJSONObject("data").getString("tel"));
                            // Province, city and area are joined in that order with no separator.
                            tvDz.setText(response.getJSONObject("data").getString("province")+response.getJSONObject("data").getString("city")+response.getJSONObject("data").getString("area"));
                            etXxdz.setText(response.getJSONObject("data").getString("address"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
