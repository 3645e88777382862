/*
 * Shows the user agreement: onCreate sets up the screen and starts a POST that asks for the
 * document named user_agreement. On success the HTML in data.content is loaded into the WebView.
 * The image URLs pulled from that same HTML go to a JavaScript bridge registered as imagelistener.
 * On error the loading view is hidden and the message is shown as a toast.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.StringUtils;
import com.dralero.goddess.utils.other.MJavascriptInterface;
import com.dralero.goddess.utils.other.MyWebViewClient;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YHXYActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding has to come after setContentView, because the generated binder looks the views
        // up in the window's decor view.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "用户协议");
        showBack(this);
        // The title and time rows in activity_web are not used on this screen, so they are hidden.
        tvTitle.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        // The loading view stays up until one of the two callbacks hides it.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.YHXY).addParams("name", "user_agreement").build().execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject response) {
                multipleStatusView.hideLoading();
                try {
                    // Every img tag gets block display and full width so pictures fit the screen;
                    // the encoding is passed as its own argument.
                    webView.loadDataWithBaseURL(null,
                            response.getJSONObject("data").getString("content").replace("<img", "<img style=\"display:block;\" width=\"100%\""),
                            "text/html", "UTF-8", null);

                    // js通信接口
                    webView.addJavascriptInterface(new MJavascriptInterface(YHXYActivity.this, StringUtils.returnImageUrlsFromHtml(response.getJSONObject("data").getString("content"))), "imagelistener");
                    webView.setWebViewClient(new MyWebViewClient(YHXYActivity.this));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
