/*
 * Shows each JSONObject comment row: name, time and content set through chained setText, an
 * avatar, and one of tvNan or tvNv chosen by "gender". Tapping the avatar opens UserHomeActivity
 * with the row's "user_id" as an extra.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.UserHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MlshxDetailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public MlshxDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvNan = helper.getView(R.id.tv_nan);
        TextView tvNv = helper.getView(R.id.tv_nv);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                try {
                    // If "user_id" is missing, the exception is printed, and the activity still
                    // starts without the extra.
                    intent.putExtra("user_id", item.getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
        try {
            // These reads use getString, so one missing key among name, createtime and content
            // stops the chain. The avatar and the badges then keep whatever a recycled view last
            // showed.
            helper.setText(R.id.tv_name, item.getString("name"))
                    .setText(R.id.tv_time, item.getString("createtime"))
                    .setText(R.id.tv_content, item.getString("content"));
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // Only the exact string "男" picks tvNan. A missing "gender" throws here and leaves
            // both badges as they were.
            if ("男".equals(item.getString("gender"))) {
                tvNan.setVisibility(View.VISIBLE);
                tvNv.setVisibility(View.GONE);
            } else {
                tvNv.setVisibility(View.VISIBLE);
                tvNan.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
