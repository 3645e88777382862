/*
 * Shows one web page in a WebView, with the toolbar title and the address taken from the "title"
 * and "url" intent extras. The back key first steps back through the WebView's history and only
 * leaves the activity once there is none.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;

/**
 * 显示普通H5页面
 */
public class CommonWebBrowseActivity extends BaseActivity {

	/**
	 * Read from the intent in initView(); it is null if the "url" extra was not supplied.
	 */
	private  String url;
	@BindView(R.id.common_webview)
	WebView mWebView;
	@BindView(R.id.common_webview_progressbar)
	ProgressBar mProgressbar;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes back one page and the key is consumed;
		// otherwise the activity's default handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web_layout);
		// Must run before initView(), which uses mWebView.
		ButterKnife.bind(this);
		initStatusBar(this,true);
		initToolBar(this, getIntent().getStringExtra("title"));
		showBack(this);
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		url = getIntent().getStringExtra("url");
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// A plain WebViewClient makes link taps load inside this WebView rather than handing them
		// to another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(url);
	}
}
