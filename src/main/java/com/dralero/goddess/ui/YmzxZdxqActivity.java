/*
 * Shows one record received as the string extra "data". It parses the extra into a JSONObject,
 * loads its two image URLs with Glide and fills four text views. Tapping tv_ymzxzd forwards the
 * same record as JSON text to YmbmzxActivity.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import org.json.JSONException;
import org.json.JSONObject;

public class YmzxZdxqActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymzxzdxq);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "详情");
        showBack(this);
        try {
            // The extra comes from a row click in YmzxZDActivity. If any key read below is absent,
            // getString throws and every view after it stays unfilled, but data has already been
            // assigned.
            data = new JSONObject(getIntent().getStringExtra("data"));
            Glide.with(this).load(data.getString("portrait")).into(ivImg);
            Glide.with(this).load(data.getString("qrcode")).into(ivEwm);
            tvName.setText(data.getString("name"));
            tvPhone.setText(data.getString("tel"));
            tvWx.setText(data.getString("wechat"));
            tvContent.setText(data.getString("experience"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_ymzxzd)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The parsed object is serialized again, so YmbmzxActivity gets the same keys as this
        // screen did.
        bundle.putString("data", data.toString());
        startActivity(YmbmzxActivity.class, bundle);
    }
}
