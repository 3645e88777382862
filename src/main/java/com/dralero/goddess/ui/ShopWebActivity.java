/*
 * Shows a web page in a WebView, loading the address passed in the launching intent's "url" extra.
 * Links that use the WeChat pay or Alipay schemes are handed to an outside app through a view
 * intent instead of loading in the page. The back key steps through the page history before it
 * leaves the screen. A long press on an image opens a popup built from that image's address.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.dialog.ShopImgSavePopupView;

public class ShopWebActivity extends BaseActivity {

    @BindView(R.id.common_webview_progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.common_webview)
    WebView mWebView;
    /**
     * initView replaces this with the intent's "url" extra. getStringExtra returns null when that
     * extra is absent.
     */
    private String url = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history to return to. Otherwise the
        // activity's default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_layout);
        // Binding must come before initView, because initView uses mWebView straight away.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "折扣商城");
        showBack(this);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        // JavaScript and DOM storage are switched on before the first loadUrl, so the start page
        // already has them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String PayScheme = "weixin://wap/pay?";
                String AliPayScheme = "alipays:";
                //微信、支付宝APP支付
                if (url.startsWith(PayScheme) || url.startsWith(AliPayScheme)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(url);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView)v).getHitTestResult();
                int type = result.getType();
                System.out.println("---- type = "+type);
                //type 5即为图片类型
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    //处理长按图片的菜单项  result.getExtra()获取图片url
                    String imgUrl = result.getExtra();
                    System.out.println("---- 图片地址 = "+imgUrl);
                    // The popup gets the image address from getExtra(). Other hit types, such as
                    // links or plain text, open nothing.
                    new XPopup.Builder(ShopWebActivity.this).asCustom(new ShopImgSavePopupView(ShopWebActivity.this).setImg(result.getExtra())).show();
                }
                // Returning false leaves the long press unconsumed, so the view's own long-press
                // handling still runs.
                return false;
            }
        });
    }
}
