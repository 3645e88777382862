/*
 * Shows each JSONObject row as an image that Glide loads from its "image" URL and a label from
 * "name". The image load is asked for first, so a row with no "image" key throws before its name
 * is set, and the exception is only printed.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚尚潮
 */
public class HscAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public HscAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);

        try {
            Glide.with(mContext).load(item.getString("image")).into(ivImg);
            tvName.setText(item.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
