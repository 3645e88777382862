/*
 * Binds each JSON item to a row with the poster's avatar, the image nested under content.image,
 * and the name, title and time texts. It also makes the avatar open UserHomeActivity for the
 * item's user_id.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.UserHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PlxxListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public PlxxListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Every read shares one try, so a missing key stops binding at that step. For example, a
        // content object without an image leaves name, title and time unset and attaches no click
        // listener. A recycled row can then keep the previous item's texts and listener.
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            Glide.with(mContext)
                    .load(item.getJSONObject("content").getString("image"))
                    .into(ivImg);
            tvName.setText(item.getString("name"));
            tvContent.setText(item.getString("title"));
            tvTime.setText(item.getString("time"));
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    try {
                        // user_id is read only when the avatar is tapped; if it is missing, the
                        // activity still starts, just without the extra.
                        intent.putExtra("user_id", item.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
