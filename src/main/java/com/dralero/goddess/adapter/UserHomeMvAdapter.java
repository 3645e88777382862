/*
 * Binds a video card: title, "username", star count, an avatar, and a cover image whose height is
 * capped from the screen width. Both images are loaded with Glide.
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

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeMvAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public UserHomeMvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        ImageView coverView = helper.getView(R.id.iv_image);
        // mContext must be an Activity. The cast to int happens first, then integer division: a
        // width of 1080 gives 1080 / 3 * 2 = 720, and 1000 gives 333 * 2 = 666.
        coverView.setMaxHeight((int) SystemUtils.getScreenWidth((Activity) mContext) / 3 * 2);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSc = helper.getView(R.id.tv_sc);
        CircleImageView civHead = helper.getView(R.id.civ_head);

        try {
            // A missing key skips the setters after it, including both image loads.
            tvTitle.setText(o.getString("title"));
            tvName.setText(o.getString("username"));
            tvSc.setText(o.getString("stars"));
            Glide.with(mContext).load(o.getString("avatar")).into(civHead);
            Glide.with(mContext).load(o.getString("cover_image")).into(coverView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
