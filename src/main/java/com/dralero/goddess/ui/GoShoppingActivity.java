/*
 * Shows HTML fetched from the mall endpoint in a WebView, and offers a button that opens
 * ShopWebActivity with a fixed URL. onCreate binds the views, sets up the toolbar and then calls
 * getInfo. getInfo shows the loading state and posts to ApiManager.MALL_PAGE. On a response whose
 * code is 1, it renders the HTML and attaches a JavaScript bridge and a WebView client. The
 * loading indicator is hidden first thing in both the error and success callbacks.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.model.SmallModel;
import com.dralero.goddess.utils.GsonHelper;
import com.dralero.goddess.utils.StringUtils;
import com.dralero.goddess.utils.other.MJavascriptInterface;
import com.dralero.goddess.utils.other.MyWebViewClient;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class GoShoppingActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.go_shopping_tv)
    TextView mGoShopTv;
    @BindView(R.id.webView)
    WebView mContentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_go_shopping_layout);
        // ButterKnife.bind has to follow setContentView because it looks up the annotated views in
        // the inflated layout, and getInfo below uses those fields.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "前往商城");
        showBack(this);
        getInfo();
    }

    private void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.MALL_PAGE)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String error) {
                        multipleStatusView.hideLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        multipleStatusView.hideLoading();
                        try {
                            // Any exception from parsing or from a missing data object is caught
                            // below and only logged, so the WebView stays empty.
                            SmallModel bean = GsonHelper.fromJson(response.toString(), SmallModel.class);
                            if (bean.getCode() == 1) {
                                // Every "<img" gets a block style and 100% width inserted so
                                // images span the WebView, e.g. <img src="a.png"> becomes <img
                                // style="display:block;" width="100%" src="a.png">; a null base
                                // URL gives relative links no base.
                                mContentWeb.loadDataWithBaseURL(null, bean.getData().getMall_page().replace("<img", "<img style=\"display:block;\" width=\"100%\""), "text/html", "utf-8", null);
                                // The image URLs handed to the bridge come from the unmodified
                                // HTML, and page scripts reach the bridge under the name
                                // "imagelistener".
                                mContentWeb.addJavascriptInterface(new MJavascriptInterface(GoShoppingActivity.this, StringUtils.returnImageUrlsFromHtml(bean.getData().getMall_page())), "imagelistener");
                                mContentWeb.setWebViewClient(new MyWebViewClient(GoShoppingActivity.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.go_shopping_tv)
    public void onViewClicked(View view) {
        // The id check limits the action to go_shopping_tv, which starts ShopWebActivity with the
        // HAOCHANPIN_URL value under the "url" extra.
        if (view.getId() == R.id.go_shopping_tv) {
            Intent intent = new Intent();
            intent.setClass(this, ShopWebActivity.class);
            intent.putExtra("url", ApiManager.HAOCHANPIN_URL);
            startActivity(intent);
        }
    }
}
