/*
 * Shows each JSONObject row as an image that Glide loads from its "image" URL and a name from
 * "name". A missing key throws JSONException at its getString call. The exception is only printed,
 * and the fields after that call are left unset for that row.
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

public class HcpSpAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public HcpSpAdapter(int layoutResId) {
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
