/*
 * Binds a card with a banner image, name, address and star text. The banner is sized to the screen
 * width at a fixed 2.5:1 shape before Glide loads it.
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

public class TchdpAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TchdpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        try {
            ImageView ivImage = helper.getView(R.id.iv_image);
            // mContext must be a BaseActivity, since only JSONException is caught. The width is
            // the screen width minus 30dp in pixels; at 3x density on a 1080px screen that is 1080
            // - 90 = 990.
            int width = (int) (SystemUtils.getScreenWidth((BaseActivity) mContext) - DimenUtils.dp2px(mContext, 30));
            // This keeps a 2.5:1 ratio: 990 / 2.5 = 396 pixels tall. The FrameLayout params assume
            // the image's parent is a FrameLayout.
            int height = (int) (width / 2.5d);
            ivImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            Glide.with(mContext).load(o.getString("image")).into(ivImage);
            helper.setText(R.id.tv_name,o.getString("name"));
            helper.setText(R.id.tv_dz,o.getString("address"));
            helper.setText(R.id.tv_star,o.getString("stars"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
