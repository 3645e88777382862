/*
 * Bottom sheet that shares one web link, with a title, a description and a thumbnail, to a social
 * platform chosen from five items. The chained setters store the link data, and each item's
 * ItemClickListener reads those fields at tap time to build the shared page, so setters called
 * before the tap take effect. When sharing starts, a request is posted to the share endpoint; its
 * reply and the share outcome are both ignored.
 */
package com.dralero.goddess.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;

import org.json.JSONObject;

public class SharePopupView extends BottomPopupView {

    /**
     * These are read only when an item is tapped, not in onCreate.
     */
    private String url, title, descr, imgUrl;

    public SharePopupView(Context context) {
        super(context);
    }

    public SharePopupView setUrl(String url) {
        this.url = url;
        return this;
    }

    public SharePopupView setTitle(String title) {
        this.title = title;
        return this;
    }

    public SharePopupView setDescr(String descr) {
        this.descr = descr;
        return this;
    }

    public SharePopupView setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvWx = findViewById(R.id.tv_wx);
        TextView tvPyq = findViewById(R.id.tv_pyq);
        TextView tvQzone = findViewById(R.id.tv_qzone);
        TextView tvQQ = findViewById(R.id.tv_qq);
        TextView tvCancel = findViewById(R.id.tv_qx);
        TextView tvSina = findViewById(R.id.tv_sina);
        tvCancel.setOnClickListener((v) -> {
            dismiss();
        });
        // Each item gets its own listener holding the platform constant it shares to; the rest of
        // the share is the same for all five.
        tvWx.setOnClickListener(new ItemClickListener(SHARE_MEDIA.WEIXIN));
        tvPyq.setOnClickListener(new ItemClickListener(SHARE_MEDIA.WEIXIN_CIRCLE));
        tvQzone.setOnClickListener(new ItemClickListener(SHARE_MEDIA.QZONE));
        tvQQ.setOnClickListener(new ItemClickListener(SHARE_MEDIA.QQ));
        tvSina.setOnClickListener(new ItemClickListener(SHARE_MEDIA.SINA));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    /**
     * 分享的Item点击监听
     */
    private class ItemClickListener implements View.OnClickListener {
        /**
         * Target platform, fixed for each listener when onCreate wires the items.
         */
        private SHARE_MEDIA platform;

        public ItemClickListener(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        @Override
        public void onClick(View v) {
            // The page object is built anew on every tap from the current fields, so repeated taps
            // send the same link.
            UMWeb map= new UMWeb(url);
            map.setTitle(title);
            // The image string is passed to UMImage as a network address and serves as the page
            // thumbnail.
            map.setThumb(new UMImage(getContext(),imgUrl));//传入网络图片字符串
            map.setDescription(descr);
            // The cast requires the popup to be created with an Activity context; any other kind
            // of context throws ClassCastException here.
            new ShareAction((Activity) getContext())
                .setPlatform(platform)
                .withMedia(map)
                .setCallback(new UMShareListener() {
                    @Override public void onStart(SHARE_MEDIA share_media) {
                        // The share is reported to the server as soon as sharing starts, before
                        // its result is known, and both the reply and any error are dropped.
                        MyOkHttpUtils.post(ApiManager.USER_SHARE)
                                .execute(new MyHttpCallback() {
                                    @Override
                                    public void onError(String msg) {
                                    }

                                    @Override
                                    public void onSuccess(JSONObject object) {
                                    }
                                });
                    }
                    @Override public void onResult(SHARE_MEDIA share_media) {
                    }
                    @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }
                    @Override public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
        }
    }

}
