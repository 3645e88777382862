/*
 * Shows each JSONObject row as a picture, a name, an "advantage" text and an address. The picture
 * is sized to the screen width less 30 dp, at a 2:1 width to height ratio, and Glide loads it from
 * the row's "image" URL.
 */
package com.dralero.goddess.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.BaseActivity;
import com.dralero.goddess.utils.DimenUtils;
import com.dralero.goddess.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HunqingAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public HunqingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvScNum = helper.getView(R.id.tv_content);
        TextView tvAddress = helper.getView(R.id.tv_address);

        // mContext must be a BaseActivity for this cast. For example, with a 1080-pixel screen and
        // dp2px returning 90, the width is 990.
        int screenWidth = (int) (SystemUtils.getScreenWidth((BaseActivity) mContext) -
                DimenUtils.dp2px(mContext, 30));
        // New params replace the layout's own params on every bind, so margins or gravity set in
        // XML do not survive. Using the example above, the height is 990 / 2 = 495.
        ivImage.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth / 2));

        try {
            Glide.with(mContext).load(item.getString("image")).into(ivImage);
            tvName.setText(item.getString("name"));
            tvScNum.setText(item.getString("advantage"));
            tvAddress.setText(item.getString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
