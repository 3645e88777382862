/*
 * Shows the user's team summary: a QR code image, the counts of invited and VIP members, and the
 * total rebate, all from one MY_TEAM request made in onCreate. The parsed response is kept in
 * myTeamModel so the invite button can later open InvitePopupView with it. Taps on the member rows
 * open MyTeamUserActivity with isVip 0 or 1, and the earnings row opens MyTeamRecordActivity.
 * Activity results are forwarded to UMShareAPI.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.InvitePopupView;
import com.dralero.goddess.model.MyTeamMode;
import com.dralero.goddess.utils.GsonHelper;

import org.json.JSONObject;

/**
 * @Purpose 我的团队
 * @package com.dralero.goddess.ui
 */
public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.team_invite_price_tv)
    TextView mPriceTv;
    @BindView(R.id.team_invite_num_tv)
    TextView mInviteNumTv;
    @BindView(R.id.team_vip_num_tv)
    TextView mVipNumTv;

    /**
     * Null until the MY_TEAM response arrives. onViewClicked checks it before showing the invite
     * popup, so taps made earlier do nothing.
     */
    private MyTeamMode myTeamModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_layout);
        ButterKnife.bind(this);
        // ImmersionBar adjusts the title bar layout for the status bar.
        ImmersionBar.with(this).titleBar(R.id.my_team_title_llyt).init();
        initData();
    }

    private void initData() {
        MyOkHttpUtils.post(ApiManager.MY_TEAM).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                myTeamModel = GsonHelper.fromJson(jsonObject.toString(), MyTeamMode.class);
                // A code of 1 marks success. Any other code only shows the server's msg and leaves
                // the views as laid out.
                if (myTeamModel.getCode() == 1) {
                    Glide.with(MyTeamActivity.this)
                            .load(myTeamModel.getData().getQrcode())
                            .into(mQrCodeIv);
                    // Each value is turned into text with String.valueOf before setText, whatever
                    // type the model holds it as.
                    mInviteNumTv.setText(String.valueOf(myTeamModel.getData().getTotal_sub()));
                    mPriceTv.setText(String.valueOf(myTeamModel.getData().getTotal_rebate()));
                    mVipNumTv.setText(String.valueOf(myTeamModel.getData().getVip_sub()));
                } else {
                    showToast(myTeamModel.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that a share started from this screen receives its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves all five clickable views and tells them apart by id.
     */
    @OnClick({R.id.my_team_back_iv,
            R.id.team_invite_doto_tv,
            R.id.team_vip_user_llyt,
            R.id.team_invite_user_llyt,
            R.id.team_invite_price_llyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_team_back_iv:
                finish();
                break;
            case R.id.team_invite_user_llyt:
                Intent userIntent = new Intent(MyTeamActivity.this, MyTeamUserActivity.class);
                // MyTeamUserActivity reads isVip to choose its endpoint and title: 0 shows all
                // invited users, 1 shows VIP users.
                userIntent.putExtra("isVip", 0);
                startActivity(userIntent);
                break;
            case R.id.team_vip_user_llyt:
                Intent vipIntent = new Intent(MyTeamActivity.this, MyTeamUserActivity.class);
                vipIntent.putExtra("isVip", 1);
                startActivity(vipIntent);
                break;
            case R.id.team_invite_doto_tv:
                // Ignores taps made before the team data has loaded.
                if (null != myTeamModel) {
                    new XPopup.Builder(this)
                            .asCustom(new InvitePopupView(this)
                                    .setMyTeamMode(myTeamModel))
                            .show();
                }
                break;
            case R.id.team_invite_price_llyt:
                startActivity(new Intent(MyTeamActivity.this, MyTeamRecordActivity.class));
                break;

        }
    }
}
