/*
 * Shows each JSONObject recommendation as an image that Glide loads from "image" and a name label
 * from "title". A missing "image" key throws before the label is set. The exception is only
 * printed, so the label keeps its earlier text.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainHomeServiceRecommendAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public MainHomeServiceRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView imageView = helper.getView(R.id.adapter_service_recommend_iv);
        try {
            Glide.with(mContext).load(item.getString("image")).into(imageView);
            helper.setText(R.id.adapter_service_recommend_name_tv, item.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
