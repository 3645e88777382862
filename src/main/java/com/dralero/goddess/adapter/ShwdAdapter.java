/*
 * Binds one JSON object per list row. It loads the "avatar" URL into a round image with Glide,
 * fills the name and "protect_type" texts, and shows "begin_time" after a fixed label. Tapping the
 * avatar opens UserHomeActivity with the row's "user_id" as an extra. All reads share one try, so
 * a missing key skips every later step for that row, including attaching the click listener.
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

public class ShwdAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ShwdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            helper.setText(R.id.tv_name,item.getString("name"));
            helper.setText(R.id.tv_type,item.getString("protect_type"));
            helper.setText(R.id.tv_time,"守护时间："+item.getString("begin_time"));
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(mContext, UserHomeActivity.class);
                    try {
                        // The activity is still started when "user_id" is absent; the intent then
                        // just carries no extra.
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
