/*
 * Shows each JSONObject row as a title from "name" and an image that Glide loads from the "image"
 * URL. The image may grow no taller than two thirds of the screen width.
 */
package com.dralero.goddess.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HcpListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public HcpListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // The cast applies before the division, so the math is on ints. For example, a width of
        // 1000 gives 1000 / 3 = 333, then 333 * 2 = 666. mContext must be an Activity, or the cast
        // throws.
        int i = (int) SystemUtils.getScreenWidth((Activity) mContext) / 3 * 2;
        imageView.setMaxHeight(i);
        TextView tvTitl = helper.getView(R.id.tv_title);
        try {
            tvTitl.setText(item.getString("name"));
            Glide.with(mContext).load(item.getString("image")).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
