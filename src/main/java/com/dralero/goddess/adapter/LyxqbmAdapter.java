/*
 * Shows each JSONObject row as an image that Glide loads from its "image" URL and a title taken
 * from "title". The image load is asked for before the title is read, so a missing "image" key
 * leaves the title unset, and the exception is only printed.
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

public class LyxqbmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public LyxqbmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        try {
            Glide.with(mContext).load(item.getString("image")).into(ivImage);
            tvTitle.setText(item.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
