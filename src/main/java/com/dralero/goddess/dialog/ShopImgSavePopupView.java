/*
 * Bottom sheet that displays an image loaded from the string given to setImg and offers cancel and
 * share. Sharing turns the image view into a bitmap and passes it to Utils.shareImage.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.Utils;

/**
 * 展示并分享图片
 */
public class ShopImgSavePopupView extends BottomPopupView {

    /**
     * Kept for the Glide load and the share call; it is the same context that is handed to the
     * superclass.
     */
    private Context context;
    private String shareImg;
    public ShopImgSavePopupView(Context context) {
        super(context);
        this.context = context;
    }

    public ShopImgSavePopupView setImg(String shareImg){
        this.shareImg = shareImg;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView shareImgIv = findViewById(R.id.share_img);
        Glide.with(context).load(shareImg).into(shareImgIv);
        //取消
        findViewById(R.id.shop_img_cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //分享
        findViewById(R.id.shop_img_share_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is drawn from the view at tap time, so it shares what is on screen
                // rather than the source file, and the sheet stays open afterwards.
                Utils.shareImage(context,ImageUtils.view2Bitmap(shareImgIv));
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_shop_img_save_or_share_layout;
    }
}
