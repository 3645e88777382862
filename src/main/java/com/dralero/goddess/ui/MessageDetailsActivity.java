/*
 * Shows one notice's title, time and content. It posts the message id taken from the launching
 * Intent to the details endpoint, with a loading view shown until the request ends. The response's
 * data object supplies the three texts. The loading view is hidden on both success and error, but
 * no error text is shown to the user.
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

import org.json.JSONObject;

/**
 * 通知详情
 */
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.message_title_tv)
    TextView mMsgTitleTv;
    @BindView(R.id.message_time_tv)
    TextView mMsgTimeTv;
    @BindView(R.id.message_content_tv)
    TextView mMsgContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_layout);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "消息详情");
        showBack(this);
        initView();
        initData();
    }

    /**
     * Runs once from onCreate, after binding, so the status view and text views exist before the
     * callback touches them.
     */
    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("type", "notice");
        // The id must come from the launching Intent under "message_id". getStringExtra returns
        // null when the extra is absent.
        parms.put("message_id", getIntent().getStringExtra("message_id"));
        MyOkHttpUtils.post(ApiManager.MSG_XX_DETAILS, parms).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                // The texts are set in order title, time, content. If a key is missing, the
                // JSONException is caught, and fields after the failing one keep their layout
                // text.
                try {
                    mMsgTitleTv.setText(response.getJSONObject("data").getString("title"));
                    mMsgTimeTv.setText(response.getJSONObject("data").getString("time"));
                    mMsgContentTv.setText(response.getJSONObject("data").getString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                multipleStatusView.hideLoading();
            }
        });
    }

    private void initView() {

    }

}
