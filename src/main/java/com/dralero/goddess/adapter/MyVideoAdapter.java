/*
 * Binds each video JSON object to a grid cell. The cover image is sized to half the screen width
 * minus a 32dp margin, with height 1.4 times the width. The view count and title are then filled
 * in, and Glide loads the cover.
 */
package com.dralero.goddess.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.BaseActivity;
import com.dralero.goddess.utils.DimenUtils;
import com.dralero.goddess.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public MyVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // The cast means the adapter must be given a BaseActivity as its context. For example, on
        // a 1080px screen where dp2px returns 96 for 32dp, width is (1080 − 96) / 2 = 492.
        int width = (int) (((SystemUtils.getScreenWidth((BaseActivity) mContext) - DimenUtils.dp2px(mContext, 32)) / 2.0F));
        double baseWidth = width;
        // Height is width plus width / 2.5, then truncated, so a width of 492 gives 492 + 196.8 =
        // 688.
        int height = (int) (baseWidth + (baseWidth / 2.5));
        ivImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // A missing views or title shows empty text; a missing cover_image skips the image load.
        try {
            helper.setText(R.id.tv_gkl, item.optString("views"));
            helper.setText(R.id.tv_name, item.optString("title"));
            Glide.with(mContext)
                    .load(item.getString("cover_image"))
                    .into(ivImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
