/*
 * Shows each JSONObject post row: "content" as the title, the poster's "name", the "stars" count,
 * an avatar, and the first entry of "images" as the main picture. The picture's height is capped
 * at two thirds of the screen width.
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainHomeAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public MainHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Integer division after the cast: a width of 1000 gives 333 * 2 = 666. mContext must be
        // an Activity for the cast.
        int i = (int) SystemUtils.getScreenWidth((Activity) mContext) / 3 * 2;
        imageView.setMaxHeight(i);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDzNum = helper.getView(R.id.tv_dianzan);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        try {
            // The array is read first, so a row with no "images" key throws before any text is
            // set.
            JSONArray images = item.getJSONArray("images");
            tvTitle.setText(item.getString("content"));
            tvName.setText(item.getString("name"));
            tvDzNum.setText(item.getString("stars"));
            Glide.with(mContext).load(item.getString("avatar"))
                    .into(civHead);
            // Only index 0 is ever shown. An empty array makes the load use an empty string
            // instead of throwing.
            Glide.with(mContext).load((images.length() > 0 ? images.getString(0) : "")).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
