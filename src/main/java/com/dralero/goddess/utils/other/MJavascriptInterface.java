package com.dralero.goddess.utils.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The page's "imagelistener" bridge: MyWebViewClient makes every img of the page call
 * openImage(src) when tapped, and the tapped picture is then shown full screen until tapped again.
 */
public class MJavascriptInterface {
    private final Context context;

    /** imageUrls: the page's picture urls as read from its html; the tapped src is what shows. */
    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
    }

    /** Called from the page's JavaScript (on the WebView's bridge thread). */
    @JavascriptInterface
    public void openImage(String img) {
        new Handler(Looper.getMainLooper()).post(() -> showImage(img));
    }

    private void showImage(String url) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }
}
