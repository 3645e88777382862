package com.dralero.goddess.utils.other;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and, once a page has loaded, makes each of its pictures open
 * full screen through the "imagelistener" bridge (MJavascriptInterface).
 */
public class MyWebViewClient extends WebViewClient {
    private static final String BIND_IMAGES = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}})()";

    public MyWebViewClient(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The pages are the app's own html; script is needed for the bridge above.
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(BIND_IMAGES);
    }
}
