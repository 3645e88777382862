/*
 * Shows another user's profile, read with the user_id intent extra. getUserInfo posts that id to
 * ApiManager.MY_USER_INFO, fills the text views from data.show, builds the two residence lines
 * from data.value, and loads the avatar and background images with Glide. The two image URLs are
 * also kept in headPath and bjtPath. A tap on the avatar or on ll_bjt then opens XPopup's
 * full-screen image viewer on the matching URL. initView hides llWxh and the camera frame before
 * the request starts.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.tv_csny)
    TextView tvCsny;
    @BindView(R.id.iv_bjt)
    ImageView ivBjt;
    @BindView(R.id.tv_gzxz)
    TextView tvGzxz;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_mz)
    TextView tvMz;
    @BindView(R.id.tv_hyzk)
    TextView tvHyzk;
    @BindView(R.id.tv_sfyzv)
    TextView tvSfyzv;
    @BindView(R.id.tv_hjszd)
    TextView tvHjszd;
    @BindView(R.id.tv_xjzd)
    TextView tvXjzd;
    @BindView(R.id.tv_hyfl)
    TextView tvHyfl;
    @BindView(R.id.tv_gxqc)
    TextView tvGxqc;
    @BindView(R.id.tv_xqhn)
    TextView tvXqhn;
    @BindView(R.id.tv_zoyq)
    TextView tvZoyq;
    @BindView(R.id.tv_xgah)
    TextView tvXgah;
    @BindView(R.id.tv_wxh)
    TextView tvWxh;
    @BindView(R.id.tv_ysr)
    TextView tvYsr;
    @BindView(R.id.ll_wxh)
    LinearLayout llWxh;
    @BindView(R.id.fl_xiangji)
    FrameLayout ivXiangji;

    /**
     * Read from the intent extra "user_id", which is null if the extra is absent.
     */
    private String user_id;
    /**
     * Stays at its initial value until a successful response arrives, because onViewClicked reads
     * it when the avatar is tapped.
     */
    private String headPath = "";
    /**
     * Set from background_image in the same response and read when ll_bjt is tapped.
     */
    private String bjtPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        user_id = getIntent().getStringExtra("user_id");
        initStatusBar(this, true);
        initToolBar(this, "用户详情");
        // Runs before the request, so the two hidden views never appear while the profile loads.
        initView();
        showBack(this);
        getUserInfo();
    }

    private void initView() {
        llWxh.setVisibility(View.GONE);
        ivXiangji.setVisibility(View.GONE);
    }

    private void getUserInfo() {
        // Both callbacks hide the loading state, so it ends on either result.
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        MyOkHttpUtils.post(ApiManager.MY_USER_INFO, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String ex) {
                multipleStatusView.hideLoading();
                showToast(ex);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    // getJSONObject and getString throw if a key is missing. The whole fill then
                    // stops at that key and jumps to the catch, and views set before it keep their
                    // new values.
                    JSONObject show = jsonObject.getJSONObject("data").getJSONObject("show");
                    JSONObject value = jsonObject.getJSONObject("data").getJSONObject("value");
                    headPath = show.getString("avatar");
                    bjtPath = show.getString("background_image");
                    Glide.with(UserDetailActivity.this).load(show.getString("avatar")).into(civHead);
                    Glide.with(UserDetailActivity.this).load(show.getString("background_image")).into(ivBjt);
                    tvName.setText(show.getString("name"));
                    tvSex.setText(show.getString("gender"));
                    tvSg.setText(show.getString("height"));
                    tvTz.setText(show.getString("weight"));
                    tvAge.setText(show.getString("age"));
                    tvCsny.setText(show.getString("birthday"));
                    tvGzxz.setText(show.getString("job_nature"));
                    tvXl.setText(show.getString("qualification"));
                    tvMz.setText(show.getString("nation"));
                    tvHyzk.setText(show.getString("marital_status"));
                    tvSfyzv.setText(show.getString("have_children"));
                    // Joins province, city and area with hyphens. For example, the values "P", "C"
                    // and "A" show as "P-C-A".
                    tvXjzd.setText(value.getString("current_residence_province") + "-" + value.getString("current_residence_city") + "-" + value.getString("current_residence_area"));
                    tvHjszd.setText(value.getString("domicile_place_province") + "-" + value.getString("domicile_place_city") + "-" + value.getString("domicile_place_area"));
                    tvHyfl.setText(show.getString("identity_id"));
                    tvGxqc.setText(show.getString("school"));
                    tvXqhn.setText(show.getString("matchmaker"));
                    tvZoyq.setText(show.getString("mate_demands"));
                    tvXgah.setText(show.getString("hobby"));
                    tvYsr.setText(show.getString("monthly_income"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure ends in this single message, whichever key was missing.
                    showToast("信息获取失败");
                }
            }
        });
    }

    /**
     * Both clickable views send their clicks here, and the switch picks the image by view id.
     */
    @OnClick({R.id.civ_head, R.id.ll_bjt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                // The viewer opens from civHead on headPath, the full URL saved on success.
                new XPopup.Builder(this)
                        .asImageViewer(civHead, headPath, new SmartGlideImageLoader())
                        .show();
                break;
            case R.id.ll_bjt:
                // The viewer opens from ivBjt, even though the click comes from the ll_bjt
                // container.
                new XPopup.Builder(this)
                        .asImageViewer(ivBjt, bjtPath, new SmartGlideImageLoader())
                        .show();
                break;
        }


    }
}
