/*
 * Binds one comment row: name, "content" and "createtime" texts and an avatar loaded with Glide.
 * Tapping the avatar opens UserHomeActivity with the commenter's "user_id" as an extra. The reads
 * share one try, so a missing key skips every later step, including attaching the click listener.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.UserHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public VideoPlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);

        try {
            helper.setText(R.id.tv_name,item.getString("name"));
            helper.setText(R.id.tv_content,item.getString("content"));
            helper.setText(R.id.tv_time,item.getString("createtime"));
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(mContext, UserHomeActivity.class);
                    try {
                        // The item is read at click time from the JSON captured at bind. If
                        // "user_id" is absent the activity still starts, with no extra.
                        it.putExtra("user_id",item.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(it);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
