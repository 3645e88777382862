/*
 * Fills a row from a JSON object: name, price after a yen sign, description, and an image that
 * Glide loads from the image field.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VipListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public VipListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        // Keys are read in order inside one try, so a missing key stops the rest. Without
        // description, title and price are set but the image is not loaded.
        try {
            helper.setText(R.id.tv_title,bean.getString("name"));
            helper.setText(R.id.tv_money,"¥"+bean.getString("price"));
            helper.setText(R.id.tv_content,bean.getString("description"));
            Glide.with(mContext).load(bean.getString("image")).into(iv_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
