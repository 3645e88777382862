/*
 * Renders HTML passed in the launching intent's content extra inside a WebView, under a toolbar
 * titled from the title extra. Image tags are rewritten to show as full-width blocks. The image
 * URLs found in the unmodified HTML are handed to a JavaScript interface exposed to the page.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.utils.StringUtils;
import com.dralero.goddess.utils.other.MJavascriptInterface;
import com.dralero.goddess.utils.other.MyWebViewClient;
import com.dralero.goddess.view.MultipleStatusView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, getIntent().getStringExtra("title"));
        showBack(this);
        initView();
    }

    private void initView() {
        String html = getIntent().getStringExtra("content");
        // Inserting the attributes right after each "<img" makes every image a block element
        // stretched to the WebView width. For example, <img src=a> becomes <img
        // style="display:block;" width="100%" src=a>.
        html = html.replace("<img", "<img style=\"display:block;\" width=\"100%\"");
        // The markup is loaded from a string rather than fetched, and a null base URL leaves the
        // page at about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // URLs are taken from the original extra, not the rewritten html, so the inserted
        // attributes play no part in extraction.
        String img[] = StringUtils.returnImageUrlsFromHtml(getIntent().getStringExtra("content"));
        // Scripts in the page reach this object under the name imagelistener.
        webView.addJavascriptInterface(new MJavascriptInterface(this,img),"imagelistener");
        webView.setWebViewClient(new MyWebViewClient(this));
    }
}
