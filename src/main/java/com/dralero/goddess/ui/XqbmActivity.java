/*
 * Fetches one summary response and fills seven title and description pairs, keeping each section's
 * raw JSON text for the sign-up screen that section's button opens. onCreate binds the views and
 * then calls initData, which shows a loading state and posts to ApiManager.XQ_ZTLB with no
 * parameters. onSuccess copies each section of data into a *_info field and its two TextViews.
 * onViewClicked puts the matching *_info string into a Bundle under the same key and starts that
 * section's activity. The *_info fields are written only by onSuccess, so a tap before the
 * response arrives, or after a failed request, sends null.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相亲报名
 */
public class XqbmActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate; the title and content pairs that follow match, one
     * pair each, the seven section keys read in onSuccess.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_tc_title)
    TextView tvTcTitle;
    @BindView(R.id.tv_tc_content)
    TextView tvTcContent;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_content)
    TextView tvVipContent;
    @BindView(R.id.tv_fh_title)
    TextView tvFhTitle;
    @BindView(R.id.tv_fh_content)
    TextView tvFhContent;
    @BindView(R.id.tv_qn_title)
    TextView tvQnTitle;
    @BindView(R.id.tv_qn_content)
    TextView tvQnContent;
    @BindView(R.id.tv_ly_title)
    TextView tvLyTitle;
    @BindView(R.id.tv_ly_content)
    TextView tvLyContent;
    @BindView(R.id.tv_smnx_title)
    TextView tvSmnxTitle;
    @BindView(R.id.tv_smnx_content)
    TextView tvSmnxContent;
    @BindView(R.id.tv_cqh_title)
    TextView tvCqhTitle;
    @BindView(R.id.tv_cqh_content)
    TextView tvCqhContent;
    /**
     * JSON text of each section object as received, put into the outgoing Bundle under a key equal
     * to the field's own name; null until onSuccess reaches that section.
     */
    private String tc_info;
    private String vip_info;
    private String fh_info;
    private String qn_info;
    private String ly_info;
    private String smnx_info;
    private String cqh_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqbm);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout and fails if any is missing; initData below relies on these fields already being
        // set.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "相亲报名");
        showBack(this);
        initView();
        initData();
    }

    private void initData() {
        // The indicator is hidden in both callbacks, so the request clears it whether it succeeds
        // or fails.
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.XQ_ZTLB).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                multipleStatusView.hideLoading();
                try {
                    // Sections are read in order inside one try block; if, say, the vip object is
                    // missing, getJSONObject throws there, city stays filled, and vip_info through
                    // cqh_info remain null.
                    tc_info = result.getJSONObject("data").getJSONObject("city").toString();
                    tvTcTitle.setText(result.getJSONObject("data").getJSONObject("city").getString("title"));
                    tvTcContent.setText(result.getJSONObject("data").getJSONObject("city").getString("description"));

                    vip_info = result.getJSONObject("data").getJSONObject("vip").toString();
                    tvVipTitle.setText(result.getJSONObject("data").getJSONObject("vip").getString("title"));
                    tvVipContent.setText(result.getJSONObject("data").getJSONObject("vip").getString("description"));

                    fh_info = result.getJSONObject("data").getJSONObject("rich").toString();
                    tvFhTitle.setText(result.getJSONObject("data").getJSONObject("rich").getString("title"));
                    tvFhContent.setText(result.getJSONObject("data").getJSONObject("rich").getString("description"));

                    qn_info = result.getJSONObject("data").getJSONObject("gov").toString();
                    tvQnTitle.setText(result.getJSONObject("data").getJSONObject("gov").getString("title"));
                    tvQnContent.setText(result.getJSONObject("data").getJSONObject("gov").getString("description"));

                    ly_info = result.getJSONObject("data").getJSONObject("travel").toString();
                    tvLyTitle.setText(result.getJSONObject("data").getJSONObject("travel").getString("title"));
                    tvLyContent.setText(result.getJSONObject("data").getJSONObject("travel").getString("description"));

                    smnx_info = result.getJSONObject("data").getJSONObject("soninlaw").toString();
                    tvSmnxTitle.setText(result.getJSONObject("data").getJSONObject("soninlaw").getString("title"));
                    tvSmnxContent.setText(result.getJSONObject("data").getJSONObject("soninlaw").getString("description"));

                    cqh_info = result.getJSONObject("data").getJSONObject("relocated_households").toString();
                    tvCqhTitle.setText(result.getJSONObject("data").getJSONObject("relocated_households").getString("title"));
                    tvCqhContent.setText(result.getJSONObject("data").getJSONObject("relocated_households").getString("description"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("信息获取失败");
                }
            }
        });
    }

    private void initView() {

    }


    @OnClick({R.id.tv_tc_bm, R.id.tv_vip_bm, R.id.tv_fh_bm, R.id.tv_qn_bm, R.id.tv_ly_bm, R.id.tv_smnx_bm, R.id.tv_cqh_bm})
    public void onViewClicked(View view) {
        // A fresh Bundle per tap carries only the one string for the chosen section; an id outside
        // the seven cases falls through the switch and starts nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_tc_bm:
                bundle.putString("tc_info", tc_info);
                startActivity(TcxxxqhActivity.class, bundle);
                break;
            case R.id.tv_vip_bm:
                bundle.putString("vip_info", vip_info);
                startActivity(VipXqbmActivity.class, bundle);
                break;
            case R.id.tv_fh_bm:
                bundle.putString("fh_info", fh_info);
                startActivity(FhXqbmActivity.class, bundle);
                break;
            case R.id.tv_qn_bm:
                bundle.putString("qn_info", qn_info);
                startActivity(QnXqbmActivity.class, bundle);
                break;
            case R.id.tv_ly_bm:
                bundle.putString("ly_info", ly_info);
                startActivity(LyxqbmActivity.class, bundle);
                break;
            case R.id.tv_smnx_bm:
                bundle.putString("smnx_info", smnx_info);
                startActivity(SmnxListActivity.class, bundle);
                break;
            case R.id.tv_cqh_bm:
                bundle.putString("cqh_info", cqh_info);
                startActivity(CqhListActivity.class, bundle);
                break;
        }
    }
}
