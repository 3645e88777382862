/*
 * Shows each gift row's name, its "flower" value in the money text view, and its image loaded with
 * Glide.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLiwuAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public VideoLiwuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        try {
            // The image loads last, so a missing text field also leaves the recycled view's old
            // image in place.
            helper.setText(R.id.tv_name,o.getString("name"));
            helper.setText(R.id.tv_money,o.getString("flower"));
            Glide.with(mContext).load(o.getString("image")).into(ivImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
