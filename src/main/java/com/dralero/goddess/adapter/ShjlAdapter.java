/*
 * Binds each sent-gift record to a row with an avatar, a sentence naming receiver_name and
 * gift_name, the flower amount with a suffix, and sending_time. Tapping the row opens
 * UserHomeActivity for receiver_id.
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

public class ShjlAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ShjlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // A fixed prefix comes before receiver_name, then a connector and gift_name. Any
            // missing key skips this text and the money and time that follow.
            helper.setText(R.id.tv_title, "送" + item.getString("receiver_name") + "一个" + item.getString("gift_name"));
            helper.setText(R.id.tv_money, item.getString("flower") + "玫瑰");
            helper.setText(R.id.tv_time, item.getString("sending_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Because this sits after the try, a missing display field does not stop the row from
        // getting a listener. receiver_id is read at tap time, and when it is absent the activity
        // starts with no user_id extra.
        helper.getView(R.id.shjl_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, UserHomeActivity.class);
                try {
                    intent.putExtra("user_id", item.getString("receiver_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
    }
}
