/*
 * Shows account totals fetched by one POST to ApiManager.MY_QIANBAO when the activity is created,
 * and opens ChongZhiActivity or TiXianActivity from two buttons. The view fields are filled by the
 * generated binding during ButterKnife.bind, so binding must follow setContentView and precede
 * getInfo. Response values are copied as strings straight into text views and nothing is cached,
 * so the screen shows only what the single request at creation returned.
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

public class QianBaoActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_mgzs)
    TextView tvMgzs;
    @BindView(R.id.tv_red_mg)
    TextView mRedMgTv;
    @BindView(R.id.tv_jinse_mg)
    TextView mJinSeMgTv;
    @BindView(R.id.tv_blue_mg)
    TextView mBlueMgTv;
    @BindView(R.id.tv_mfmg)
    TextView tvMfmg;
    @BindView(R.id.tv_ktx)
    TextView tvKtx;
    @BindView(R.id.tv_ytx)
    TextView tvYtx;
    @BindView(R.id.txmg_num_tv)
    TextView mTxMgNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbao);
        // Binding looks views up in the inflated layout, so it must come after setContentView;
        // before it every @BindView field is still null.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "我的钱包");
        showBack(this);
        getInfo();
    }

    /**
     * Both ids share this handler; the switch on the clicked view's id picks the destination
     * activity.
     */
    @OnClick({R.id.tv_zhongzhi, R.id.tv_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhongzhi:
                startActivity(ChongZhiActivity.class);
                break;
            case R.id.tv_tixian:
                startActivity(TiXianActivity.class);
                break;
        }
    }

    /**
     * Loading is shown first and hidden in both callbacks, so the loading state ends whether the
     * request fails or succeeds.
     */
    private void getInfo() {
        multipleStatusView.showLoading();
        MyOkHttpUtils
                .post(ApiManager.MY_QIANBAO)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        // The error text from the callback is shown as is, and the text views keep
                        // whatever they held before.
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        // Each getString throws JSONException when its key is missing, which skips
                        // every setText after it while earlier ones are already applied. For
                        // example, without "withdrawal_total", tvMgzs and tvKtx are updated but
                        // tvYtx and the rest are not.
                        try {
                            JSONObject data = response.getJSONObject("data");
                            tvMgzs.setText(data.getString("received_flower_total"));
                            tvKtx.setText(data.getString("money"));
                            tvYtx.setText(data.getString("withdrawal_total"));
                            mTxMgNumTv.setText(data.getString("withdrawable_flower"));
                            mRedMgTv.setText(data.getString("red_flower"));
                            mJinSeMgTv.setText(data.getString("gold_flower"));
                            mBlueMgTv.setText(data.getString("blue_flower"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
