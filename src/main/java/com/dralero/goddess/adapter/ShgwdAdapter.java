/*
 * Binds each gift record to a row with the giver's avatar, a sentence built from giver_name and
 * gift_name, the flower amount with a suffix, and sending_time. Tapping the row opens
 * UserHomeActivity for giver_id.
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

public class ShgwdAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ShgwdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // The title reads giver_name, then a fixed connector, then gift_name. A missing key
            // here also skips the money and time texts.
            helper.setText(R.id.tv_title, item.getString("giver_name") + "送我一个" + item.getString("gift_name"));
            helper.setText(R.id.tv_money, item.getString("flower") + "玫瑰");
            helper.setText(R.id.tv_time, item.getString("sending_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is set outside the try, so the row stays clickable even when a display
        // field is missing. giver_id is read only on click; if it is absent, the activity opens
        // without a user_id extra.
        helper.getView(R.id.shjl_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, UserHomeActivity.class);
                try {
                    intent.putExtra("user_id", item.getString("giver_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
    }
}
