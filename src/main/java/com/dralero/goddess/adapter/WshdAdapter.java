/*
 * Fills a row from JSON with avatar, name and begin_time after the 守护时间： prefix. Tapping the
 * avatar opens UserHomeActivity with the row's user_id.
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

public class WshdAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public WshdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject bean) {
        CircleImageView civ_head=helper.getView(R.id.civ_head);
        try {
            Glide.with(mContext).load(bean.getString("avatar")).into(civ_head);
            helper.setText(R.id.tv_name,bean.getString("name"));
            // begin_time is shown as sent, with no date formatting.
            helper.setText(R.id.tv_time,"守护时间："+bean.getString("begin_time"));

            // Attached only after the three fields above parse, and replaced on each bind. It
            // reads user_id at tap time and starts the activity even if that read fails.
            civ_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, UserHomeActivity.class);
                    try {
                        intent.putExtra("user_id",bean.getString("user_id"));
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
