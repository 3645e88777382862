/*
 * Shows a seven-day sign-in strip, a running total and an instruction text from a POST to
 * ApiManager.MY_QDXQ, and lets the user sign in with a POST to ApiManager.MY_QD. initView puts rb1
 * to rb7 into radioButtons in order before initData runs, because the response loop indexes that
 * list by position. After a successful sign-in the activity requests the details again, so the
 * strip and button state come from the server rather than being changed locally. It also shows a
 * QdcgPopupView with the returned "flower" value. A second button opens QdjlActivity.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.QdcgPopupView;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QianDaoActivity extends BaseActivity {
    /**
     * Holds the bound radio buttons in display order so response entry i maps to
     * radioButtons.get(i); it stays empty until initView runs.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_6)
    RadioButton rb6;
    @BindView(R.id.rb_7)
    RadioButton rb7;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.tv_yiqiandao)
    TextView tvYiqiandao;
    @BindView(R.id.tv_ljqd)
    TextView tvLjqd;
    @BindView(R.id.tv_qdsm)
    TextView tvQdsm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this, "我的签到");
        showBack(this);
        initView();
        initData();
    }

    /**
     * Must run after ButterKnife.bind, otherwise null references would be added to the list.
     */
    private void initView() {
        radioButtons.add(rb1);
        radioButtons.add(rb2);
        radioButtons.add(rb3);
        radioButtons.add(rb4);
        radioButtons.add(rb5);
        radioButtons.add(rb6);
        radioButtons.add(rb7);


    }

    @OnClick({R.id.tv_qiandao, R.id.tv_ckqdjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qiandao:
                signIn();
                break;
            case R.id.tv_ckqdjl:
                startActivity(QdjlActivity.class);
                break;
        }
    }

    /**
     * Called from onCreate and again after every successful signIn.
     */
    private void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils
                .post(ApiManager.MY_QDXQ)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        // A JSONException at any step stops the rest. For example, a missing
                        // "sign_total" leaves tvLjqd and tvQdsm unchanged even though the strip
                        // was already updated.
                        try {
                            JSONArray list = response.getJSONObject("data").getJSONArray("list");
                            // Stays 0 unless some entry has status 1, whatever its position in the
                            // list.
                            int jintian_qiandao = 0;
                            for (int i = 0; i < list.length(); i++) {
                                int status = list.getJSONObject(i).getInt("status");
                                if (status == 1) {
                                    jintian_qiandao = status;
                                }
                                // Status 2 checks a day, any other value unchecks it.
                                if (i < radioButtons.size()) {
                                    radioButtons.get(i).setChecked(status == 2);
                                }
                            }
                            // Example: statuses [2,2,1,0,0,0,0] check the first two buttons, and
                            // because one entry is 1 they show tvQiandao and hide tvYiqiandao.
                            // With no status 1 the visibilities are reversed.
                            if (jintian_qiandao == 1) {
                                tvQiandao.setVisibility(View.VISIBLE);
                                tvYiqiandao.setVisibility(View.GONE);
                            } else {
                                tvQiandao.setVisibility(View.GONE);
                                tvYiqiandao.setVisibility(View.VISIBLE);
                            }
                            // sign_total is inserted as text in place of %s; a value of "12" puts
                            // 12 into the message.
                            tvLjqd.setText(String.format("您已累计签到%s天", response.getJSONObject("data").getString("sign_total")));
                            tvQdsm.setText(response.getJSONObject("data").getString("sign_instruction"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void signIn() {
        multipleStatusView.showLoading();
        MyOkHttpUtils
                .post(ApiManager.MY_QD)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        // initData shows the loading view again right after it was hidden and
                        // refreshes the strip and button from the server. The popup below opens
                        // without waiting for that refresh.
                        initData();
                        // If "data" or "flower" is missing no popup appears, though the refresh
                        // has already been started.
                        try {
                            new XPopup
                                    .Builder(QianDaoActivity.this)
                                    .asCustom(new QdcgPopupView(QianDaoActivity.this, response.getJSONObject("data").getString("flower")))
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
