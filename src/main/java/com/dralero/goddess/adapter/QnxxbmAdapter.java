/*
 * Binds each JSON item to a card showing its title, with Glide loading background_image into the
 * image view.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QnxxbmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public QnxxbmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // A missing title throws before the image view is fetched, so neither the text nor the
        // image is set. A missing background_image still leaves the title in place.
        try {
            helper.setText(R.id.tv_title, item.getString("title"));
            ImageView ivImage = helper.getView(R.id.iv_image);
            Glide.with(mContext)
                    .load(item.getString("background_image"))
                    .into(ivImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
