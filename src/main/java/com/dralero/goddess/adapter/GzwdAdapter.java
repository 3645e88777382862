package com.dralero.goddess.adapter;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 * 关注我的: one follower per row. A remark the user set for the follower is shown in place of the
 * follower's own name.
 */
public class GzwdAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public GzwdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            String remark = item.getString("remark");
            tvName.setText(TextUtils.isEmpty(remark) ? item.getString("name") : remark);
            tvContent.setText(item.getString("bio"));
            // The avatar opens the follower's home page; a row click (set by the screen) edits the
            // remark.
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    try {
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
